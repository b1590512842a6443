/*
 * Holds a response whose data is a list of DataBean entries, each with regionId, regionPid, level,
 * sort, names and codes as plain public fields. There are no methods, so all access is direct.
 */
package org.tordeno.volunteer.bean;

import java.util.List;

public class HomeCityBean {

    public String code;
    public String msg;
    public String other;
    public List<DataBean> data;

    public static class DataBean {

        public String code;
        public long createTime;
        public int delFlag;
        public int level;
        public Object modifyTime;
        public Object modifyUser;
        public String name;
        public String permCode;
        public int regionId;
        public int regionPid;
        public String regionType;
        public Object remark;
        public int sort;
    }
}
