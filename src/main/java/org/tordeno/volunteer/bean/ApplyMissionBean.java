/*
 * Holds four public fields, two of them untyped Object, with no logic.
 */
package org.tordeno.volunteer.bean;

/**
 * 报名活动成功后bean
 */

public class ApplyMissionBean {

    public Object data;
    public String msg;
    public String code;
    public Object other;
}
