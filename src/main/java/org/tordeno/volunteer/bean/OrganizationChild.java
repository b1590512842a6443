package org.tordeno.volunteer.bean;

import java.util.List;

/**
 * Holds one page of child organizations under a parent, with paging counts and a list of records.
 * Gson fills it by field name from a reply whose code is "OK"; the sample's sum key has no field
 * and is dropped. Unlike OrganizationList, this type is not Serializable and its records carry
 * address and remark.
 */
public class OrganizationChild {
    /**
     * sum :
     * records : [{"regionId":400100,"permCode":"0/51/400100/","address":null,"districtId":"445200","districtPid":"445000","countMission":3606,"isorg":1,"districtLevel":4,"permNo":"1-51-400100","remark":null,"serviceType":4,"countUser":19,"districtName":"揭阳市","isShowindex":0,"status":0,"haveChild":1,"createTime":1452525780000,"delFlag":0,"sort":1}]
     * code : OK
     * msg : 获取成功
     * pageIndex : 1
     * pageSize : 30
     * totalPage : 0
     * totalRecord : 13
     */

    public String code;
    public String msg;
    public int pageIndex;
    public int pageSize;
    /**
     * totalPage and totalRecord arrive independently; the sample has totalPage 0 with totalRecord
     * 13, so don't derive one from the other.
     */
    public int totalPage;
    public int totalRecord;
    public List<RecordsBean> records;

    /**
     * Each record pairs districtId with districtPid, both Strings holding digit codes, and carries
     * counters such as countMission and countUser as ints.
     */
    public static class RecordsBean {
        /**
         * regionId : 400100
         * permCode : 0/51/400100/
         * address : null
         * districtId : 445200
         * districtPid : 445000
         * countMission : 3606
         * isorg : 1
         * districtLevel : 4
         * permNo : 1-51-400100
         * remark : null
         * serviceType : 4
         * countUser : 19
         * districtName : 揭阳市
         * isShowindex : 0
         * status : 0
         * haveChild : 1
         * createTime : 1452525780000
         * delFlag : 0
         * sort : 1
         */

        public int regionId;
        /**
         * permCode is a slash-separated path string such as "0/51/400100/", kept as text.
         */
        public String permCode;
        /**
         * address and remark were null in the sample and stay null when the server omits them.
         */
        public String address;
        public String districtId;
        public String districtPid;
        public int countMission;
        public int isorg;
        public int districtLevel;
        public String permNo;
        public String remark;
        public int serviceType;
        public int countUser;
        public String districtName;
        public int isShowindex;
        public int status;
        public int haveChild;
        /**
         * createTime is long because values such as 1452525780000 exceed int range.
         */
        public long createTime;
        public int delFlag;
        public int sort;
    }
}
