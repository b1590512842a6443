/*
 * An outer holder whose data field is a list of DataBean entries. Each entry types only districtId
 * and districtName as String and leaves the rest as Object.
 */
package org.tordeno.volunteer.bean;

import java.util.List;

/**
 * 根据id找到对应的信息FindOrgBean
 */

public class FindOrgBean {

    public String code;
    public String msg;
    public Object other;
    public List<DataBean> data;

    public static class DataBean {

        public String districtId;
        public String districtName;
        public Object districtPid;
        public Object sort;
        public Object districtCode;
        public Object orgRegistHref;
        public Object remark;
        public Object selflevCode;
        public Object haveChild;
        public Object districtLevel;
        /**
         * A wildcard list, so elements can be read only as Object and nothing but null can be
         * added.
         */
        public List<?> childrenId;

    }
}
