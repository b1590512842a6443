/*
 * Holds code and msg; code "2" makes BaseProtocol report msg as an error.
 */
package org.tordeno.volunteer.bean;

public class SendPhoneCodeBean {


    /**
     * code : 2
     * msg : 申请验证码失败
     */

    public String code;
    public String msg;
}
