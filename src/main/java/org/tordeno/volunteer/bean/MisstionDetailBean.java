package org.tordeno.volunteer.bean;

import java.io.Serializable;

/**
 * Both this class and its DataBean are Serializable. Java serialization fails if any field value
 * it reaches is not Serializable.
 */
public class MisstionDetailBean implements Serializable{

    /**
     * code : OK
     * msg : 查询成功
     * other : null
     * data : {"isDisabledApply":false,"contactName":"哈哈哈","disabledApplyReason":null,"subject":"测试创建的活动---1208----2005","remark":null,"summary":null,"creater":null,"state":null,"createDatetime":"2017-12-08 20:05:48","isCustomForm":"0","venueaddress":"某省某市某区某街道某基地","applyPersonUpperlimit":5000,"contactPhone":"12345678900","count":0,"latitude":0,"mission_image":"","endDate":"2017-12-08 20:20:00","applyString":"1,,","longitude":0,"districtName":null,"detailInfo":"<p>测试创建的活动---1208----2005<img class=\"image_new\" src=\"/emp/sysadmin/upload-image/20171208/1512734724258008015.png\" alt=\"\" \/><\/p>","applydeadline":null,"startDate":"2017-12-08 20:05:00","isAllowJoin":null,"missionId":18352,"missiontype":null,"random":null,"isJoined":null,"praiseNum":1,"count":0,"browseCount":860}
     */

    public String code;
    public String msg;
    public Object other;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * isDisabledApply : false
         * contactName : 哈哈哈
         * disabledApplyReason : null
         * subject : 测试创建的活动---1208----2005
         * remark : null
         * summary : null
         * creater : null
         * state : null
         * createDatetime : 2017-12-08 20:05:48
         * isCustomForm : 0
         * venueaddress : 某省某市某区某街道某基地
         * applyPersonUpperlimit : 5000
         * contactPhone : 12345678900
         * count : 0
         * latitude : 0
         * mission_image :
         * endDate : 2017-12-08 20:20:00
         * applyString : 1,,
         * longitude : 0
         * districtName : null
         * detailInfo : <p>测试创建的活动---1208----2005<img class="image_new" src="/emp/sysadmin/upload-image/20171208/1512734724258008015.png" alt="" /></p>
         * applydeadline : null
         * startDate : 2017-12-08 20:05:00
         * isAllowJoin : null
         * missionId : 18352
         * missiontype : null
         * random : null
         * isJoined : null
         * praiseNum : 1
         * count : 0
         * browseCount : 860
         */

        public boolean isDisabledApply;
        public String contactName;
        public String disabledApplyReason;
        public String subject;
        public String remark;
        public String summary;
        public Object state;
        /**
         * createDatetime, startDate and endDate are text in the form yyyy-MM-dd HH:mm:ss.
         */
        public String createDatetime;
        /**
         * isCustomForm arrives as the string "0". Gson converts a numeric string into this int,
         * but a non-numeric value makes parsing fail.
         */
        public int isCustomForm;
        public String venueaddress;
        public int applyPersonUpperlimit;
        /**
         * contactPhone stays a String so that leading zeros and the full digit count are kept.
         */
        public String contactPhone;
        public int count;
        /**
         * latitude and longitude are doubles, and the sample sends 0 for both.
         */
        public double latitude;
        /**
         * mission_image can be an empty string rather than null.
         */
        public String mission_image;
        public String endDate;
        /**
         * applyString is comma-separated text such as "1,,", so splitting it can give empty slots.
         */
        public String applyString;
        public double longitude;
        /**
         * Fields the sample sends as null are typed Object. When a reply fills them, Gson stores a
         * String, a Double or a map.
         */
        public Object districtName;
        public String detailInfo;
        public Object applydeadline;
        public String startDate;
        public Object isAllowJoin;
        public int missionId;
        public Object missiontype;
        public Object random;
        public Object isJoined;
        public int praiseNum;
        public int browseCount;
    }
}
