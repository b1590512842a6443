package org.tordeno.volunteer.bean;

/**
 * Login reply. code is text, so a success such as "OK" is compared as a string, not a number.
 */
public class LoginBean {
    /**
     * code : OK
     * msg : 登录成功
     * other : null
     * data : {"districtId":"6527","token":"<TOKEN>","userId":"10837","districtName":"新和县","serviceTime":"29"}
     */

    public String code;
    public String msg;
    public Object other;
    public DataBean data;

    public static class DataBean {
        /**
         * districtId : 6527
         * token : <TOKEN>
         * userId : 10837
         * districtName : 新和县
         * serviceTime : 29
         */

        public String districtId;
        /**
         * The ids and serviceTime arrive as quoted JSON strings, so they are String here even when
         * they hold digits.
         */
        public String token;
        public String userId;
        public String districtName;
        public String serviceTime;
    }
}
