package org.tordeno.volunteer.bean;

import java.util.List;

public class MineOrgBean {


    /**
     * code : OK
     * msg : 查询成功
     * other : null
     * data : [{"districtId":"6506","districtName":"精伦","status":"0"}]
     */

    public String code;
    public String msg;
    public Object other;
    /**
     * data is a JSON array in this reply, so it is a List.
     */
    public List<DataBean> data;

    /**
     * status arrives as a quoted digit such as "0" and stays String.
     */
    public static class DataBean {
        /**
         * districtId : 6506
         * districtName : 精伦
         * status : 0
         */

        public String districtId;
        public String districtName;
        public String status;
    }
}
