package org.tordeno.volunteer.bean;

/**
 * Mirrors a user profile reply: outer code, msg and other, plus a data object whose field names
 * must match the JSON keys exactly, since Gson fills them by name. A key that is absent leaves its
 * field null, or 0 for the int.
 */
public class MineInfoBean {
    /**
     * code : OK
     * msg : 获取成功
     * other : null
     * data : {"city":"330300","address":"某村委","email":"volunteer@mail.example","province":"330000","politicalStatus":"01","area":"330305","mobile":"13900000000","idcardCode":"000000000000000000","speciality":"1","ethnicity":"01","idcardType":1,"censusArea":"177","censusProvince":"177","userId":"10897","userName":"测试 2","censusCity":"177","education":"06","employment":"2","birthday":""}
     */

    public String code;
    public String msg;
    public Object other;
    public DataBean data;

    public static class DataBean {
        /**
         * city : 330300
         * address : 某村委
         * email : volunteer@mail.example
         * province : 330000
         * politicalStatus : 01
         * area : 330305
         * mobile : 13900000000
         * idcardCode : 000000000000000000
         * speciality : 1
         * ethnicity : 01
         * idcardType : 1
         * censusArea : 177
         * censusProvince : 177
         * userId : 10897
         * userName : 测试 2
         * censusCity : 177
         * education : 06
         * employment : 2
         * birthday :
         */

        public String city;
        public String address;
        public String email;
        /**
         * Region and category values such as "330000" or politicalStatus "01" are kept as String,
         * so leading zeros survive.
         */
        public String province;
        public String politicalStatus;
        public String area;
        public String mobile;
        public String idcardCode;
        public String speciality;
        public String ethnicity;
        /**
         * idcardType is the only int here; the JSON sends it as a bare number 1, while every other
         * value is quoted text.
         */
        public int idcardType;
        public String censusArea;
        public String censusProvince;
        public String userId;
        public String userName;
        public String censusCity;
        public String education;
        public String employment;
        public String birthday;
    }
}
