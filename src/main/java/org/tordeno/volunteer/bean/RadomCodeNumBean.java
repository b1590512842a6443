package org.tordeno.volunteer.bean;

public class RadomCodeNumBean {


    /**
     * code : OK
     * msg : 生成成功
     * data : ac7a2docde7002
     * other : null
     */

    public String code;
    public String msg;
    /**
     * data is a plain string here, not a nested object.
     */
    public String data;
    public Object other;
}
