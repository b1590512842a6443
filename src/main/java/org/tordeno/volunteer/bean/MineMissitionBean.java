/*
 * Holds a list of missions for the current user; data is a JSON array, so Gson builds one DataBean
 * per element. Entries can be serialized on their own, unlike the outer wrapper.
 */
package org.tordeno.volunteer.bean;

import java.io.Serializable;
import java.util.List;

public class MineMissitionBean {
    /**
     * code : OK
     * msg : 查询成功
     * other : null
     * data : [{"missionId":18349,"missionImg":"","startDate":"2017-12-08 00:00:00","districtName":"高新区（含白家庄区）","subject":"测试创建的活动---1208----1857","endDate":"2017-12-08 00:00:00","checkOnMode":1,"userServiceTime":0}]
     */

    public String code;
    public String msg;
    public Object other;
    public List<DataBean> data;

    /**
     * Serializable lets a single entry be written with Java serialization apart from the
     * non-serializable outer class.
     */
    public static class DataBean implements Serializable{
        /**
         * missionId : 18349
         * missionImg :
         * startDate : 2017-12-08 00:00:00
         * districtName : 高新区（含白家庄区）
         * subject : 测试创建的活动---1208----1857
         * endDate : 2017-12-08 00:00:00
         * checkOnMode : 1
         * userServiceTime : 0
         */

        public int missionId;
        public String missionImg;
        public String startDate;
        public String districtName;
        public String subject;
        public String endDate;
        public int checkOnMode;
        public int userServiceTime;
        /**
         * checkAttendType has no key in the sample reply, so it stays null unless the server sends
         * it.
         */
        public String checkAttendType;
    }
}
