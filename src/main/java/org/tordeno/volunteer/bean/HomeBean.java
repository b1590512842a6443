/*
 * Holds a nested response as plain public fields. An outer envelope with code, msg and other wraps
 * a DataBean. DataBean carries four paging counters, a list of RecordsBean entries and ten mission
 * lists, each with its own nested element class. There are no methods, so every read and write is
 * direct field access from other code, and nothing is checked or filled in beyond Java's field
 * defaults: 0 for numbers and null for references. The ten mission classes use the same field
 * names but differ in which fields are Object, String, int, long or double, so each class must be
 * checked before a field is read as a number or as text.
 */
package org.tordeno.volunteer.bean;

import java.util.List;

/**
 * Top-level envelope. The same code, msg and other trio appears again inside DataBean, so two
 * status pairs can be present at once, and nothing here ties the outer pair to the inner one.
 */
public class HomeBean {

    /**
     * Null until assigned. The paging values and every list sit under it, so callers must
     * null-check it before going deeper.
     */
    public DataBean data;
    /**
     * Declared String rather than int, so any comparison against a status value must be a string
     * comparison, and an unset code is null rather than 0.
     */
    public String code;
    public String msg;
    /**
     * Declared Object, so it can hold any reference; reading it as a specific type needs an
     * instanceof check or a cast.
     */
    public Object other;

    /**
     * Static nested class, so it can be created without a HomeBean instance. Each of its eleven
     * lists is null until assigned rather than empty, so looping over one without a null check
     * throws NullPointerException.
     */
    public static class DataBean {

        /**
         * These three repeat the envelope's field names one level down; a reader that checks only
         * the outer code never looks at this one.
         */
        public String code;
        public String msg;
        public Object other;
        /**
         * The four paging counters are int and read 0 if never set, so a zero cannot be told apart
         * from a missing value. Nothing here checks that totalPage agrees with totalRecord and
         * pageSize.
         */
        public int pageIndex;
        public int pageSize;
        public int totalPage;
        public int totalRecord;
        /**
         * RecordsBean has a different shape from the mission classes and no missionId, so these
         * entries cannot be handled by code written for the mission lists.
         */
        public List<RecordsBean> records;
        /**
         * Each mission list below has its own element class even where the fields match, so a
         * helper that accepts one list type will not accept another without a common type or a
         * copy.
         */
        public List<CivilizedEtiquetteMissionsBean> civilizedEtiquetteMissions;
        public List<ConvenienceServicesMissionsBean> convenienceServicesMissions;
        public List<CultureAndSportsMissionsBean> cultureAndSportsMissions;
        public List<EnvironmentalProtectionMissionsBean> environmentalProtectionMissions;
        public List<HelpingThePoorMissionsBean> helpingThePoorMissions;
        /**
         * Elements are HotMissionListBean, whose verifyDatetime is long and verifyUserId is
         * String, unlike HelpingThePoorMissionsBean where both are Object.
         */
        public List<HotMissionListBean> hotMissionList;
        public List<OtherMissionsBean> otherMissions;
        public List<RespectOfAssistiveMissionsBean> respectOfAssistiveMissions;
        public List<SafeGuardMissionsBean> safeGuardMissions;
        public List<YouthServiceMissionsBean> youthServiceMissions;

        /**
         * Apart from the ids, counters and dates, most fields here are Object, including address,
         * latitude, longitude and the three missionImg fields, so they can hold null or a value of
         * any type. The int and long fields cannot be null and read 0 when unset.
         */
        public static class HelpingThePoorMissionsBean {
            public Object address;
            /**
             * The long fields in this class (addtime, applyDeadline, createDatetime, endDate,
             * startDate) read 0L when unset. Fields declared Object, such as applyStartTime,
             * deadline and finishDatetime, stay null instead.
             */
            public long addtime;
            /**
             * applyAccepted, applyPersonInneed and applyPersonUpperlimit are all int here. Nothing
             * compares them, so a count above the limit is stored as given.
             */
            public int applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public Object area;
            /**
             * browseCount and praiseNum are int here but Object in some sibling classes, so code
             * that sums them across lists must handle both shapes.
             */
            public int browseCount;
            public int checkOnMode;
            public Object checkRang;
            public Object city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public Object country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public Object email;
            public long endDate;
            public Object finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public Object isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            /**
             * Object, so a coordinate arrives boxed or as null; a caller needs a cast before doing
             * arithmetic, unlike the classes that declare it double.
             */
            public Object latitude;
            public Object longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public Object missionClass;
            /**
             * int, so a missing id reads 0. Code that looks missions up by id cannot tell that
             * from a real id of 0.
             */
            public int missionId;
            /**
             * The three image fields are Object here, so using one as a URL or path string needs a
             * cast or toString.
             */
            public Object missionImgB;
            public Object missionImgM;
            public Object missionImgS;
            /**
             * missionStateName is String, state is int and stateName is Object; nothing here
             * derives one from another, so they can disagree.
             */
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public int praiseNum;
            public Object progress;
            public Object province;
            public String qqNumber;
            /**
             * String in this class but Object in HotMissionListBean, so the same field name needs
             * different handling depending on the list it came from.
             */
            public String randomImage;
            public Object regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            /**
             * int here and in several siblings, but Object in YouthServiceMissionsBean,
             * ConvenienceServicesMissionsBean and OtherMissionsBean.
             */
            public int serviceType;
            public Object shareNum;
            public long startDate;
            /**
             * Kept as its own String next to the long startDate. No code here computes one from
             * the other, so the two can hold unrelated values.
             */
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            /**
             * This and the verify fields below are Object here; other classes make verifyDatetime
             * long and verifyUserId String.
             */
            public Object userServiceTime;
            public Object verifyDatetime;
            public Object verifyUserId;
            public Object volEnsure;
        }

        /**
         * Same field names as HelpingThePoorMissionsBean, but latitude and longitude are double
         * and the three missionImg fields are String.
         */
        public static class CultureAndSportsMissionsBean {
            public Object address;
            public long addtime;
            public int applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public Object area;
            public int browseCount;
            public int checkOnMode;
            public Object checkRang;
            public Object city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public Object country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public Object email;
            public long endDate;
            public Object finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public Object isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            /**
             * double, so an unset coordinate reads 0.0 and null cannot be stored. A point truly at
             * 0.0 looks the same as a missing one.
             */
            public double latitude;
            public double longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public Object missionClass;
            public int missionId;
            /**
             * String here, so the image fields can be used as text without a cast; null is still
             * possible when unset.
             */
            public String missionImgB;
            public String missionImgM;
            public String missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public int praiseNum;
            public Object progress;
            public Object province;
            public String qqNumber;
            public String randomImage;
            public Object regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public int serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            public Object verifyDatetime;
            public Object verifyUserId;
            public Object volEnsure;
        }

        /**
         * Several fields change type compared with the earlier classes. applyAccepted, praiseNum
         * and serviceType are Object. checkRang, isInternal, missionClass and regionId are int.
         * address, area, city, country, province, email and volEnsure are String.
         */
        public static class YouthServiceMissionsBean {
            public String address;
            public long addtime;
            /**
             * Object here, unlike int in most siblings, so it may be null and needs a cast before
             * arithmetic.
             */
            public Object applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public String area;
            public int browseCount;
            public int checkOnMode;
            /**
             * int, so an unset value reads 0; in most sibling classes checkRang is Object and
             * stays null.
             */
            public int checkRang;
            public String city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public String country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public String email;
            public long endDate;
            public Object finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public int isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            /**
             * Object again, unlike the double used in CultureAndSportsMissionsBean, so coordinates
             * from this list may be null.
             */
            public Object latitude;
            public Object longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public int missionClass;
            public int missionId;
            public String missionImgB;
            public String missionImgM;
            public String missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public Object praiseNum;
            public Object progress;
            public String province;
            public String qqNumber;
            public String randomImage;
            /**
             * int, so the region reads 0 when unset; in HelpingThePoorMissionsBean regionId is
             * Object.
             */
            public int regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public Object serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            public Object verifyDatetime;
            public Object verifyUserId;
            public String volEnsure;
        }

        /**
         * Matches HelpingThePoorMissionsBean except that randomImage is Object, verifyDatetime is
         * long and verifyUserId is String.
         */
        public static class HotMissionListBean {
            public Object address;
            public long addtime;
            public int applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public Object area;
            public int browseCount;
            public int checkOnMode;
            public Object checkRang;
            public Object city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public Object country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public Object email;
            public long endDate;
            public Object finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public Object isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            public Object latitude;
            public Object longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public Object missionClass;
            public int missionId;
            public Object missionImgB;
            public Object missionImgM;
            public Object missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public int praiseNum;
            public Object progress;
            public Object province;
            public String qqNumber;
            public Object randomImage;
            public Object regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public int serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            /**
             * long, so an unset value reads 0L rather than null as in the classes that declare it
             * Object.
             */
            public long verifyDatetime;
            public String verifyUserId;
            public Object volEnsure;
        }

        /**
         * Like HelpingThePoorMissionsBean, but finishDatetime and verifyDatetime are long,
         * latitude and longitude are double, and verifyUserId is String. The missionImg fields
         * stay Object.
         */
        public static class CivilizedEtiquetteMissionsBean {
            public Object address;
            public long addtime;
            public int applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public Object area;
            public int browseCount;
            public int checkOnMode;
            public Object checkRang;
            public Object city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public Object country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public Object email;
            public long endDate;
            /**
             * long, so an unset value reads 0L; most sibling classes declare finishDatetime as
             * Object.
             */
            public long finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public Object isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            public double latitude;
            public double longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public Object missionClass;
            public int missionId;
            public Object missionImgB;
            public Object missionImgM;
            public Object missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public int praiseNum;
            public Object progress;
            public Object province;
            public String qqNumber;
            public String randomImage;
            public Object regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public int serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            public long verifyDatetime;
            public String verifyUserId;
            public Object volEnsure;
        }

        /**
         * Close to YouthServiceMissionsBean, but applyAccepted, praiseNum and isNormal are int and
         * checkRang is Object. Only missionImgB is String, while missionImgM and missionImgS are
         * Object.
         */
        public static class ConvenienceServicesMissionsBean {
            public String address;
            public long addtime;
            public int applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public String area;
            public int browseCount;
            public int checkOnMode;
            public Object checkRang;
            public String city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public String country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public String email;
            public long endDate;
            public Object finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public int isInternal;
            public int isMidStudent;
            /**
             * int, so it reads 0 when unset; every other class in this file declares isNormal as
             * Object, where it would stay null.
             */
            public int isNormal;
            public int isSecond;
            public Object joinNum;
            public Object latitude;
            public Object longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public int missionClass;
            public int missionId;
            public String missionImgB;
            /**
             * Object while missionImgB just above is String, so the three image sizes need
             * different handling in this class.
             */
            public Object missionImgM;
            public Object missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public int praiseNum;
            public Object progress;
            public String province;
            public String qqNumber;
            public String randomImage;
            public int regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public Object serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            public Object verifyDatetime;
            public Object verifyUserId;
            public String volEnsure;
        }

        /**
         * applyDeadline is Object here, while every other mission class in this file declares it
         * long. regionId is int, the missionImg fields are String, and finishDatetime and
         * verifyDatetime are long.
         */
        public static class SafeGuardMissionsBean {
            public Object address;
            public long addtime;
            public int applyAccepted;
            /**
             * Object, so it may be null; code that compares it with a long deadline from another
             * list needs a cast and a null check first.
             */
            public Object applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public Object area;
            public int browseCount;
            public int checkOnMode;
            public Object checkRang;
            public Object city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public Object country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public Object email;
            public long endDate;
            /**
             * long here, as in CivilizedEtiquetteMissionsBean; elsewhere finishDatetime is Object.
             */
            public long finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public Object isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            public double latitude;
            public double longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public Object missionClass;
            public int missionId;
            public String missionImgB;
            public String missionImgM;
            public String missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public int praiseNum;
            public Object progress;
            public Object province;
            public String qqNumber;
            public String randomImage;
            public int regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public int serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            public long verifyDatetime;
            public String verifyUserId;
            public Object volEnsure;
        }

        /**
         * Same field types as HelpingThePoorMissionsBean except latitude and longitude, which are
         * double.
         */
        public static class RespectOfAssistiveMissionsBean {
            public Object address;
            public long addtime;
            public int applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public Object area;
            public int browseCount;
            public int checkOnMode;
            public Object checkRang;
            public Object city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public Object country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public Object email;
            public long endDate;
            public Object finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public Object isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            /**
             * double, so an unset coordinate reads 0.0 and never null.
             */
            public double latitude;
            public double longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public Object missionClass;
            public int missionId;
            public Object missionImgB;
            public Object missionImgM;
            public Object missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public int praiseNum;
            public Object progress;
            public Object province;
            public String qqNumber;
            public String randomImage;
            public Object regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public int serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            public Object verifyDatetime;
            public Object verifyUserId;
            public Object volEnsure;
        }

        /**
         * Same field types as RespectOfAssistiveMissionsBean except verifyDatetime, which is long,
         * and verifyUserId, which is String.
         */
        public static class EnvironmentalProtectionMissionsBean {
            public Object address;
            public long addtime;
            public int applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public Object area;
            public int browseCount;
            public int checkOnMode;
            public Object checkRang;
            public Object city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public Object country;
            public long createDatetime;
            public String createUserId;
            public Object dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public Object email;
            public long endDate;
            public Object finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public Object isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            public double latitude;
            public double longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public Object missionClass;
            public int missionId;
            public Object missionImgB;
            public Object missionImgM;
            public Object missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public int praiseNum;
            public Object progress;
            public Object province;
            public String qqNumber;
            public String randomImage;
            public Object regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public int serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            /**
             * long, so it reads 0L when unset, unlike the Object form in
             * RespectOfAssistiveMissionsBean.
             */
            public long verifyDatetime;
            public String verifyUserId;
            public Object volEnsure;
        }

        /**
         * Matches YouthServiceMissionsBean except that applyAccepted is int and dailPhone is
         * String. Every other mission class in this file declares dailPhone as Object.
         */
        public static class OtherMissionsBean {
            public String address;
            public long addtime;
            /**
             * int here but Object in YouthServiceMissionsBean, so the two lists need different
             * handling for this count.
             */
            public int applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public String area;
            public int browseCount;
            public int checkOnMode;
            public int checkRang;
            public String city;
            public Object cityid;
            public Object collectNum;
            public Object commentCustomize;
            public String contactName;
            public String contactPhone;
            public String country;
            public long createDatetime;
            public String createUserId;
            /**
             * String only in this class; elsewhere it is Object and needs a cast to read as text.
             */
            public String dailPhone;
            public Object deadline;
            public Object dealflag;
            public Object detailInfo;
            public String districtId;
            public Object districtName;
            public String email;
            public long endDate;
            public Object finishDatetime;
            public int isCustomForm;
            public int isDeleted;
            public int isInternal;
            public int isMidStudent;
            public Object isNormal;
            public int isSecond;
            public Object joinNum;
            public Object latitude;
            public Object longitude;
            public Object makeupAddTime;
            public Object makeupId;
            public Object makeupStatus;
            public String managerName;
            public int missionClass;
            public int missionId;
            public String missionImgB;
            public String missionImgM;
            public String missionImgS;
            public String missionStateName;
            public Object missionSubtype;
            public int missionType;
            public String missionTypeName;
            public String modifyUserName;
            public Object ownLevel;
            public int parentChildExper;
            public Object praiseNum;
            public Object progress;
            public String province;
            public String qqNumber;
            public String randomImage;
            public int regionId;
            public String remark;
            public Object secondAuditDistrictId;
            public Object secondReason;
            public Object selection;
            public Object selfMissionId;
            public String serviceObject;
            public Object serviceType;
            public Object shareNum;
            public long startDate;
            public String startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            public Object verifyDatetime;
            public Object verifyUserId;
            public String volEnsure;
        }

        /**
         * A flat set of ids, type codes and one content string, unrelated in shape to the mission
         * classes. id, bizType, infoType and isRead are int and read 0 when unset; validTime and
         * validUrl are Object and stay null.
         */
        public static class RecordsBean {

            public Object bizName;
            public int bizType;
            public String content;
            /**
             * long, so it reads 0L when unset; no code here converts it to a date.
             */
            public long createTime;
            public int id;
            public int infoType;
            public int isRead;
            /**
             * receiveId, sendId and tipsId are String while id is int, so these ids cannot be
             * compared with id without conversion.
             */
            public String receiveId;
            public String sendId;
            public String tipsId;
            public Object validTime;
            public Object validUrl;
        }
    }
}
