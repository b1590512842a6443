/*
 * The form text sits two levels down, under data, then missionInfo, then customForm. missionId
 * appears as an int at both levels.
 */
package org.tordeno.volunteer.bean;

/**
 * 活动自定义表单bean
 */

public class CustomFormBean {

    public DataBean data;
    public String code;
    public String msg;
    public Object other;

    public static class DataBean {
        public int missionId;
        public MissionInfoBean missionInfo;
        public Object flag;

        public static class MissionInfoBean {
            public String customForm;
            public int missionId;

        }
    }
}
