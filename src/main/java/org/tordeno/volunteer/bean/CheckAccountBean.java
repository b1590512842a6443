/*
 * The nested DataBean also implements Serializable, so the data field does not stop an instance
 * from going through Java serialization.
 */
package org.tordeno.volunteer.bean;

import java.io.Serializable;

/**
 * 判断是否存在的账号bean
 */

public class CheckAccountBean implements Serializable {

    public String msg;
    public String code;
    public Object other;
    public DataBean data;

    /**
     * An explicit no-argument constructor that leaves every field at its Java default of null or
     * zero.
     */
    public CheckAccountBean() {
    }

    public static class DataBean implements Serializable {

        public String account;
        public String mobile;
        public int accountType;
        public String email;

    }
}
