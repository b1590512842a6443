/*
 * A two-level holder in which data points to a DataBean with a district id, name and logo URL plus
 * an OrgStatisticsBean. The statistics bean types eight fields as String and the rest as untyped
 * Object, so a consumer must cast or check those values before use. No class here has methods or
 * defaults beyond Java's null.
 */
package org.tordeno.volunteer.bean;

/**
 * 获取详细机构信息
 */

public class FindOrgDetailBean {

    public DataBean data;
    public String code;
    public String msg;
    public Object other;

    public static class DataBean {

        public String districtId;
        public OrgStatisticsBean orgStatistics;
        public String districtName;
        public String logoUrl;

        public static class OrgStatisticsBean {

            public Object statisticsId;
            /**
             * These counts are Strings, so numeric use needs parsing, and a non-numeric value
             * makes Integer.parseInt throw NumberFormatException.
             */
            public String countUser;
            public String countOrg;
            public String countMission;
            public String sumServicetime;
            public String countPolitical;
            public String address;
            public String email;
            public String userName;
            public Object isCurrentYear;
            public Object year;
            public Object population;
            public Object updateTime;
            public Object batch;
            public Object volRate;
            public Object countCyl;
            public Object countNoneCcp;
            public Object countCcp;
            public Object countMasses;
            public Object countMale;
            public Object countFemale;
            public Object countUnknownGender;
            public Object countPass;
            public Object countUnpass;
            public Object countWait;
            public Object countSocialOrg;
            public Object countUserParticipate;
            public Object regionId;
            public Object regionName;
            public Object missionPerOrg;
            public Object timePerUser;
            public Object missionPerOrgCurrentYear;
            public Object timePerUserCurrentYear;
            public Object countUnknownPollitical;
            public Object countMissionConduct;
            /**
             * A separate field from sumHourServiceTime below, because Java field names are
             * case-sensitive, so each holds its own value.
             */
            public Object sumHourServicetime;
            public Object countMissionConductThisYear;
            public Object sumHourServiceTime;
            /**
             * Repeats districtId and districtName from the enclosing DataBean, but as Object
             * rather than String, and the two copies are independent.
             */
            public Object districtId;
            public Object districtName;
            public Object permCode;

        }
    }
}
