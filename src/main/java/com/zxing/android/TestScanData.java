package com.zxing.android;

/**
 * Parses two sample sign-in QR payloads and prints the fields extracted from each.
 */
public class TestScanData {
    public static void main(String[] args) {
        String result1 = "https://wxcs.example/mission/attendance/signIn.do?admin_longitude=116.641132&admin_latitude=23.417469&admin_accuracy=null&admin_speed=null&missionId=2718215&mark=0";
        getResult(result1);
        String result2 = "https://wxcs.example/mission/attendance/signIn.do?admin_longitude=116.641132&admin_latitude=23.417469&admin_accuracy=null&admin_speed=null&missionId=2718215&mark=1&signrandstamp=4377";
        getResult(result2);
    }

    /**
     * Accepts a payload only if it has longitude, latitude and missionId keys and a "mark=0" or
     * "mark=1" pair. Each value is the text between the key's '=' and the next '&'. For result1
     * this gives missionId 2718215, longitude 116.641132, latitude 23.417469 and mark 0.
     */
    public static void getResult(String result) {
        // 判断二维码是否是管理员生成的
        if(result.contains("admin_longitude=") && result.contains("admin_latitude=") && result.contains("missionId=") && (result.contains("mark=0") || result.contains("mark=1"))){
            System.out.println("二维码结果：" + result);
            String s1 = result;
            String s2 = "missionId=";
            int anindex = s1.indexOf(s2);
            String s3 = s1.substring(anindex, result.length());
            String s21 = "=";
            String e21 = "&";
            int anindex21 = s3.indexOf(s21);
            int anindexe21 = s3.indexOf(e21);
            String mS4missionId = s3.substring(anindex21+1, anindexe21);
            System.out.println("s3:"+s3+"  截取时id："+mS4missionId);

            String s1longitude = result;
            String s2longitude = "admin_longitude=";
            int anindexlongitude = s1longitude.indexOf(s2longitude);
            String s3longitude = s1.substring(anindexlongitude, result.length());
            String s21longitude = "=";
            String e21longitude = "&";
            int anindex21longitude = s3longitude.indexOf(s21longitude);
            int anindexe21longitude = s3longitude.indexOf(e21longitude);
            String s4longitude = s3longitude.substring(anindex21longitude+1, anindexe21longitude);

            String s1latitude = result;
            String s2latitude = "admin_latitude=";
            int anindexlatitude = s1latitude.indexOf(s2latitude);
            String s3latitude = s1.substring(anindexlatitude, result.length());
            String s21latitude = "=";
            String e21latitude = "&";
            int anindex21latitude = s3latitude.indexOf(s21latitude);
            int anindexe21latitude = s3latitude.indexOf(e21latitude);
            String s4latitude = s3latitude.substring(anindex21latitude+1, anindexe21latitude);

            String s1mark = result;
            String s2mark = "mark=";
            int anindexmark = s1mark.indexOf(s2mark);
            // The mark is read as exactly one character, at offset 5 past "mark=" (5 being the
            // key's length).
            String s3mark = s1mark.substring(anindexmark+5, anindexmark+6);

            String s4signrandstamp = "";
            // The signrandstamp is optional and stays empty when absent.
            if (result.contains("signrandstamp=")) {
                String s1signrandstamp = result;
                String s2signrandstamp = "signrandstamp=";
                int anindexsignrandstamp = s1signrandstamp.indexOf(s2signrandstamp);
                String s3signrandstamp = s1.substring(anindexsignrandstamp, result.length());
                String s21signrandstamp = "=";
                String e21signrandstamp = "&";
                int anindex2signrandstamp = s3signrandstamp.indexOf(s21signrandstamp);
                int anindexe2signrandstamp = s3signrandstamp.indexOf(e21signrandstamp);
                // When no '&' follows, the value runs to the end of the string, e.g. 4377 in
                // result2.
                if(anindexe2signrandstamp == -1){
                    anindexe2signrandstamp = s3signrandstamp.length();
                }
                s4signrandstamp = s3signrandstamp.substring(anindex2signrandstamp+1, anindexe2signrandstamp);
            }

            System.out.println("missionId："+mS4missionId+"  经度："+s4longitude+"  纬度："+s4latitude + "  mark："+s3mark + "  signrandstamp："+s4signrandstamp);
        }else {
            System.out.println("非管理员生成的二维码！请联系管理员哦");
        }
    }
}
