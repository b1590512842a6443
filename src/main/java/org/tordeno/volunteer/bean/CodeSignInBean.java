/*
 * A three-level holder in which the outer object carries data, code and msg, DataBean adds strings
 * and a nested MissionServiceLogBean, and that log bean holds only primitives and strings. No
 * class here has methods, so values are set and read directly.
 */
package org.tordeno.volunteer.bean;

/**
 * 扫码签到bean
 */

public class CodeSignInBean {

    public DataBean data;
    public String code;
    public String msg;

    public static class DataBean {

        /**
         * Typed as String, while the nested log's missionServiceLogId is an int, so comparing the
         * two needs a conversion.
         */
        public String missionServiceLogId;
        public MissionServiceLogBean missionServiceLog;
        public String subject;
        public String title;
        public String str1;
        public String userName;

        public static class MissionServiceLogBean {

            public int missionServiceLogId;
            public int missionId;
            public long checkOnDate;
            public int checkOnMode;
            public int serviceMinute;
            public long startDatetime;
            public int trainingMinute;
            public String enterId;
            public int isUpdated;
            public String userId;
            /**
             * Primitive doubles, so an unset coordinate reads as 0.0, the same as a real zero.
             */
            public double latitude;
            public double longitude;
            public String address;
            public double adminLatitude;
            public double adminLongitude;

        }
    }
}
