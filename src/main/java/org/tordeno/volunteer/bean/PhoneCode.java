/*
 * Reply whose text sits in message, which BaseProtocol reads when code is "-1".
 */
package org.tordeno.volunteer.bean;

public class PhoneCode {

    /**
     * code : 1
     * message : 申请验证码成功，有效时间60分钟
     */
    public String code;
    public String message;
}
