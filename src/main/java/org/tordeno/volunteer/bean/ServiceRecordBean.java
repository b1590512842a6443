package org.tordeno.volunteer.bean;

import java.util.List;

/**
 * Holds a user's service log for a mission: a summary with district, mission name and total
 * serviceTime, plus one log entry per check-in. Gson maps keys to fields by exact name, so the
 * underscore-prefixed fields match keys such as "_checkOnDate". In the sample, serviceTime is 0
 * while entries still carry minutes, so the total is not a sum of the list.
 */
public class ServiceRecordBean {
    /**
     * code : OK
     * msg : 获取成功
     * data : {"districtName":"","logList":[{"isUpdated":1,"_startDatetime":"","serviceMinute":1003,"userId":"12131","_checkOnDate":"2017-11-26","_endDatetime":"","missionServiceLogId":14650790},{"isUpdated":1,"_startDatetime":"2017-11-20 08:00","serviceMinute":2990,"userId":"12131","_checkOnDate":"2017-11-17","_endDatetime":"2017-11-20 17:00","missionServiceLogId":14522247},{"isUpdated":1,"_startDatetime":"2017-11-16 08:00","serviceMinute":480,"userId":"12131","_checkOnDate":"2017-11-16","_endDatetime":"2017-11-16 17:00","missionServiceLogId":14522246}],"missionName":"","serviceTime":0}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * districtName :
         * logList : [{"isUpdated":1,"_startDatetime":"","serviceMinute":1003,"userId":"12131","_checkOnDate":"2017-11-26","_endDatetime":"","missionServiceLogId":14650790},{"isUpdated":1,"_startDatetime":"2017-11-20 08:00","serviceMinute":2990,"userId":"12131","_checkOnDate":"2017-11-17","_endDatetime":"2017-11-20 17:00","missionServiceLogId":14522247},{"isUpdated":1,"_startDatetime":"2017-11-16 08:00","serviceMinute":480,"userId":"12131","_checkOnDate":"2017-11-16","_endDatetime":"2017-11-16 17:00","missionServiceLogId":14522246}]
         * missionName :
         * serviceTime : 0
         */

        public String districtName;
        public String missionName;
        /**
         * serviceTime is an int; an empty string "" in place of a number would make Gson fail,
         * which BaseProtocol reports as an error.
         */
        public int serviceTime;
        /**
         * Each element is one check-in record; an empty array leaves an empty list, and an absent
         * key leaves null.
         */
        public List<LogListBean> logList;

        /**
         * Time fields are plain Strings, and _startDatetime and _endDatetime may be empty, as in
         * the first sample entry, which still has serviceMinute 1003.
         */
        public static class LogListBean {
            /**
             * isUpdated : 1
             * _startDatetime :
             * serviceMinute : 1003
             * userId : 12131
             * _checkOnDate : 2017-11-26
             * _endDatetime :
             * missionServiceLogId : 14650790
             */

            public int isUpdated;
            public String _startDatetime;//签到时间
            public int serviceMinute;//服务时长
            public String userId;
            public String _checkOnDate;
            public String _endDatetime;//签退时间
            /**
             * missionServiceLogId is an int; the sample ids such as 14650790 sit well inside int
             * range.
             */
            public int missionServiceLogId;
        }
    }
}
