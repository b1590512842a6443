/*
 * Holds one page of organizations as paging counts plus records, filled by Gson by field name.
 * Both the wrapper and its records are Serializable, so a page or a single record can be written
 * out with Java serialization. Unlike OrganizationChild, records here carry isrecommend and have
 * no address or remark fields.
 */
package org.tordeno.volunteer.bean;

import java.io.Serializable;
import java.util.List;

public class OrganizationList implements Serializable{
    /**
     * sum :
     * records : [{"isrecommend":0,"createTime":1394340880000,"districtId":"441800","districtPid":"441300","delFlag":0,"districtLevel":4,"haveChild":1,"countUser":2093,"districtName":"清远市","countMission":9136,"isorg":1,"regionId":16771,"permNo":"1-15-16771","serviceType":4,"permCode":"0/44/16771/","sort":6,"isShowindex":0,"status":0}]
     * code : OK
     * msg : 获取成功
     * pageIndex : 1
     * pageSize : 30
     * totalPage : 0
     * totalRecord : 1
     */

    public String code;
    public String msg;
    public int pageIndex;
    public int pageSize;
    public int totalPage;
    /**
     * As in OrganizationChild, totalPage comes from the server as sent; the sample shows 0
     * alongside totalRecord 1.
     */
    public int totalRecord;
    public List<RecordsBean> records;

    /**
     * Serializable as well; otherwise serializing the wrapper would fail on the list entries.
     */
    public static class RecordsBean implements Serializable{
        /**
         * isrecommend : 0
         * createTime : 1394340880000
         * districtId : 441800
         * districtPid : 441300
         * delFlag : 0
         * districtLevel : 4
         * haveChild : 1
         * countUser : 2093
         * districtName : 清远市
         * countMission : 9136
         * isorg : 1
         * regionId : 16771
         * permNo : 1-15-16771
         * serviceType : 4
         * permCode : 0/44/16771/
         * sort : 6
         * isShowindex : 0
         * status : 0
         */

        public int isrecommend;
        /**
         * createTime needs long: 1394340880000 is far above int's 2147483647 limit.
         */
        public long createTime;
        public String districtId;
        public String districtPid;
        public int delFlag;
        public int districtLevel;
        public int haveChild;
        public int countUser;
        public String districtName;
        public int countMission;
        public int isorg;
        public int regionId;
        public String permNo;
        public int serviceType;
        /**
         * permCode stays text because it is a slash path such as "0/44/16771/".
         */
        public String permCode;
        public int sort;
        public int isShowindex;
        public int status;
    }
}
