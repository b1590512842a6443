/*
 * Shares title and type with CustomFormInputBean but carries remark, not value.
 */
package org.tordeno.volunteer.bean;

/**
 * 活动自定义表单item
 */

public class CustomFormItemBean {

    public String title;
    public String type;
    public String remark;

}
