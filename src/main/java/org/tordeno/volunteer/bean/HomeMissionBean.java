/*
 * Holds an envelope with code, msg and other plus a list of DataBean entries. Unlike the mission
 * classes elsewhere, startDate and endDate are String here, and the int counters read 0 when
 * unset.
 */
package org.tordeno.volunteer.bean;

import java.util.List;

public class HomeMissionBean {

    public String code;
    public String msg;
    public Object other;
    public List<DataBean> data;

    public static class DataBean {

        public Object applydeadline;
        public String cDatetime;
        public Object applystarttime;
        public String endDate;
        public int praiseNum;
        public Object random;
        public int isCustomForm;
        public String startDate;
        public int missionId;
        public Object summary;
        public Object missiontype;
        public int pageNo;
        public int count;
        public String isApply;
        public int browseCount;
        public String subject;
        public Object venueaddress;
        public String districtName;
        public String mission_image;
    }
}
