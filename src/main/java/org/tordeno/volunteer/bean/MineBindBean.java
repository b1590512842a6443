/*
 * Holds the reply for a user's phone and email bindings as plain public fields that Gson fills
 * from the JSON body by matching field names. The outer code and msg decide success in
 * BaseProtocol.enqueue, and data nests one holder per channel.
 */
package org.tordeno.volunteer.bean;

public class MineBindBean {
    /**
     * code : OK
     * msg : 获取成功
     * other : null
     * data : {"phoneBind":{"status":"false","account":"13800000000"},"emailBind":{"status":"false","account":"user@mail.example"}}
     */

    public String code;
    public String msg;
    public Object other;
    public DataBean data;

    public static class DataBean {
        /**
         * phoneBind : {"status":"false","account":"13800000000"}
         * emailBind : {"status":"false","account":"user@mail.example"}
         */

        public PhoneBindBean phoneBind;
        public EmailBindBean emailBind;

        public static class PhoneBindBean {
            /**
             * status : false
             * account : 13800000000
             */

            public String status;
            public String account;
        }

        public static class EmailBindBean {
            /**
             * status : false
             * account : user@mail.example
             */

            public String status;
            public String account;
        }
    }
}
