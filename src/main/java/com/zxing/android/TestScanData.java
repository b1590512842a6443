/*
 * Test harness that runs two sample attendance QR strings through the parser and prints what it
 * pulls out. getResult first accepts a string only if it holds longitude, latitude, missionId and
 * a mark of 0 or 1; otherwise it prints a rejection message. It then cuts each field from its
 * "name=" up to the next "&".
 */
package com.zxing.android;

public class TestScanData {
    public static void main(String[] args) {
        String result1 = "https://wxcs.example/mission/attendance/signIn.do?admin_longitude=116.641132&admin_latitude=23.417469&admin_accuracy=null&admin_speed=null&missionId=2718215&mark=0";
        getResult(result1);
        String result2 = "https://wxcs.example/mission/attendance/signIn.do?admin_longitude=116.641132&admin_latitude=23.417469&admin_accuracy=null&admin_speed=null&missionId=2718215&mark=1&signrandstamp=4377";
        getResult(result2);
    }

    /**
     * Each field is read from its "name=" key up to the following "&". For result1 this gives
     * missionId "2718215", longitude "116.641132", latitude "23.417469" and mark "0".
     */
    public static void getResult(String result) {
        // 判断二维码是否是管理员生成的
        if(result.contains("admin_longitude=") && result.contains("admin_latitude=") && result.contains("missionId=") && (result.contains("mark=0") || result.contains("mark=1"))){
            System.out.println("二维码结果：" + result);
            String missionIdPart = result.substring(result.indexOf("missionId="));
            String missionId = missionIdPart.substring(missionIdPart.indexOf("=")+1, missionIdPart.indexOf("&"));
            System.out.println("s3:"+missionIdPart+"  截取时id："+missionId);

            String longitudePart = result.substring(result.indexOf("admin_longitude="));
            String longitude = longitudePart.substring(longitudePart.indexOf("=")+1, longitudePart.indexOf("&"));

            String latitudePart = result.substring(result.indexOf("admin_latitude="));
            String latitude = latitudePart.substring(latitudePart.indexOf("=")+1, latitudePart.indexOf("&"));

            int markIndex = result.indexOf("mark=");
            // Takes exactly the one character after "mark=", which the check above limits to "0"
            // or "1".
            String mark = result.substring(markIndex+5, markIndex+6);

            // Stays empty when the key is absent, as in result1.
            String signrandstamp = "";
            if (result.contains("signrandstamp=")) {
                String signrandstampPart = result.substring(result.indexOf("signrandstamp="));
                int end = signrandstampPart.indexOf("&");
                // signrandstamp can be the last parameter, as in result2, where there is no "&"
                // after it; the value then runs to the end of the string, giving "4377".
                if(end == -1){
                    end = signrandstampPart.length();
                }
                signrandstamp = signrandstampPart.substring(signrandstampPart.indexOf("=")+1, end);
            }

            System.out.println("missionId："+missionId+"  经度："+longitude+"  纬度："+latitude + "  mark："+mark + "  signrandstamp："+signrandstamp);
        }else {
            System.out.println("非管理员生成的二维码！请联系管理员哦");
        }
    }
}
