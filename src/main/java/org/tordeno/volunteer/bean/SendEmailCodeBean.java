package org.tordeno.volunteer.bean;

public class SendEmailCodeBean {


    /**
     * code : OK
     * msg : 发送成功
     * data : 2327
     * other : null
     */

    public String code;
    public String msg;
    /**
     * data holds a quoted number such as "2327", so it is kept as a String.
     */
    public String data;
    public Object other;
}
