/*
 * Three public String fields, all null until set, with no methods.
 */
package org.tordeno.volunteer.bean;

/**
 * 用户填写表单bean
 */

public class CustomFormInputBean {
    public String title;
    public String type;
    public String value;
}
