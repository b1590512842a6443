/*
 * The nested DataBean declares no fields, so data carries no readable values.
 */
package org.tordeno.volunteer.bean;

/**
 * 手动签到bean
 */

public class HandSignInBean {

    public DataBean data;
    public String code;
    public String msg;
    public Object other;

    public static class DataBean {
    }
}
