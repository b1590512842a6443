/*
 * Holds a paged response as plain public fields. The envelope wraps a DataBean with four paging
 * counters and a list of RecordsBean entries. The record fields reuse the names of HomeBean's
 * mission classes but make their own type choices. Values cannot be copied between the two without
 * checking each field's type.
 */
package org.tordeno.volunteer.bean;

import java.util.List;

public class HomeMissionTypeBean {

    public String code;
    public DataBean data;
    public String msg;
    public Object other;

    public static class DataBean {

        public String code;
        public String msg;
        public Object other;
        /**
         * int counters that read 0 when never set. Nothing checks them against each other or
         * against the size of records.
         */
        public int pageIndex;
        public int pageSize;
        public int totalPage;
        public int totalRecord;
        /**
         * Null until assigned rather than empty, so iterating it needs a null check.
         */
        public List<RecordsBean> records;

        /**
         * Unlike HomeBean's mission classes, deadline, dealflag and progress are int here, so they
         * read 0 when unset, and districtName is String. browseCount and startDateStr are Object,
         * where HomeBean uses int and String.
         */
        public static class RecordsBean {

            public String address;
            public long addtime;
            public Object applyAccepted;
            public long applyDeadline;
            public int applyPersonInneed;
            public int applyPersonUpperlimit;
            public Object applyStartTime;
            public String area;
            /**
             * Object here, unlike int in every HomeBean mission class, so counting views needs a
             * cast and a null check.
             */
            public Object browseCount;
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
            public Object dailPhone;
            /**
             * int, so an unset value reads 0, while the long applyDeadline above is a separate
             * field that nothing here keeps in step.
             */
            public int deadline;
            public int dealflag;
            public Object detailInfo;
            public String districtId;
            public String districtName;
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
             * double, so unset coordinates read 0.0 and cannot be null.
             */
            public double latitude;
            public double longitude;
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
            public int progress;
            public String province;
            public String qqNumber;
            public Object randomImage;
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
            /**
             * Object while startDate is long; the two are set independently and can disagree.
             */
            public Object startDateStr;
            public int state;
            public Object stateName;
            public String subject;
            public String summary;
            public Object userServiceTime;
            public Object verifyDatetime;
            public Object verifyUserId;
            public String volEnsure;
        }
    }
}
