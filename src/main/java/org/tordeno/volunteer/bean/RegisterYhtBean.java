package org.tordeno.volunteer.bean;

/**
 * code is an int here, unlike the String code in the other beans.
 */
public class RegisterYhtBean {


    /**
     * code : 1
     * msg : 成功
     * accesstoken : <ACCESS_TOKEN>
     */

    public int code;
    public String msg;
    public String accesstoken;
}
