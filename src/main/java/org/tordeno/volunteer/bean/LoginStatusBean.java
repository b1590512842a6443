package org.tordeno.volunteer.bean;

public class LoginStatusBean {
    /**
     * code : OK
     * msg : 登录成功
     * data : {"serviceTime":"54756","userId":"50","userName":"张三","portrain":null}
     */

    public String code;
    public String msg;
    public DataBean data;

    /**
     * serviceTime and userId are quoted strings in the reply, so they are kept as String.
     */
    public static class DataBean {
        /**
         * serviceTime : 54756
         * userId : 50
         * userName : 张三
         * portrain : null
         */

        public String serviceTime;
        public String userId;
        public String userName;
        /**
         * portrain can arrive as JSON null, which leaves the field null.
         */
        public String portrain;
    }
}
