package org.tordeno.volunteer.bean;

import java.util.List;

/**
 * Holds one page of the user's messages. The outer code, msg and other are repeated inside data,
 * which also carries paging counts and the records of that page. Gson fills every level by field
 * name, so any renamed field stops receiving its value. Fields that were null in the sample are
 * typed Object and receive whatever JSON type the server sends.
 */
public class MineMsgBean {
    /**
     * code : OK
     * msg : get success
     * other : null
     * data : {"code":"OK","msg":"get success","other":null,"pageIndex":1,"pageSize":7,"records":[{"id":76280,"bizName":null,"tipsId":"attention","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户关注了你","infoType":15,"createTime":1513053188597,"isRead":1,"validTime":null,"validUrl":null},{"id":76279,"bizName":null,"tipsId":"12131","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户评论了你的活动","infoType":2,"createTime":1513053154640,"isRead":1,"validTime":null,"validUrl":null},{"id":76278,"bizName":null,"tipsId":"18349","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户报名了你的活动","infoType":1,"createTime":1513053108830,"isRead":1,"validTime":null,"validUrl":null},{"id":76277,"bizName":null,"tipsId":"attention","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户关注了你","infoType":15,"createTime":1513053104927,"isRead":1,"validTime":null,"validUrl":null},{"id":76276,"bizName":null,"tipsId":"12131","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户评论了你的活动","infoType":2,"createTime":1513053085078,"isRead":1,"validTime":null,"validUrl":null},{"id":76275,"bizName":null,"tipsId":"18333","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户报名了你的活动","infoType":1,"createTime":1513053074761,"isRead":1,"validTime":null,"validUrl":null},{"id":76274,"bizName":null,"tipsId":"attention","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户关注了你","infoType":15,"createTime":1513053070384,"isRead":1,"validTime":null,"validUrl":null}],"totalRecord":41,"totalPage":6}
     */

    public String code;
    public String msg;
    public Object other;
    public DataBean data;

    /**
     * data repeats code, msg and other from the outer level; BaseProtocol.enqueue checks only the
     * outer code.
     */
    public static class DataBean {
        /**
         * code : OK
         * msg : get success
         * other : null
         * pageIndex : 1
         * pageSize : 7
         * records : [{"id":76280,"bizName":null,"tipsId":"attention","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户关注了你","infoType":15,"createTime":1513053188597,"isRead":1,"validTime":null,"validUrl":null},{"id":76279,"bizName":null,"tipsId":"12131","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户评论了你的活动","infoType":2,"createTime":1513053154640,"isRead":1,"validTime":null,"validUrl":null},{"id":76278,"bizName":null,"tipsId":"18349","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户报名了你的活动","infoType":1,"createTime":1513053108830,"isRead":1,"validTime":null,"validUrl":null},{"id":76277,"bizName":null,"tipsId":"attention","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户关注了你","infoType":15,"createTime":1513053104927,"isRead":1,"validTime":null,"validUrl":null},{"id":76276,"bizName":null,"tipsId":"12131","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户评论了你的活动","infoType":2,"createTime":1513053085078,"isRead":1,"validTime":null,"validUrl":null},{"id":76275,"bizName":null,"tipsId":"18333","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户报名了你的活动","infoType":1,"createTime":1513053074761,"isRead":1,"validTime":null,"validUrl":null},{"id":76274,"bizName":null,"tipsId":"attention","sendId":"50","receiveId":"10829","bizType":1,"content":"某用户关注了你","infoType":15,"createTime":1513053070384,"isRead":1,"validTime":null,"validUrl":null}]
         * totalRecord : 41
         * totalPage : 6
         */

        public String code;
        public String msg;
        public Object other;
        /**
         * Paging numbers come from the server and are not recomputed: in the sample, 41 records at
         * 7 per page give 41 / 7 = 5.86, rounded up to totalPage 6, with pageIndex 1 as the first
         * page.
         */
        public int pageIndex;
        public int pageSize;
        public int totalRecord;
        public int totalPage;
        /**
         * records holds only the current page, 7 entries in the sample, not all 41.
         */
        public List<RecordsBean> records;

        public static class RecordsBean {
            /**
             * id : 76280
             * bizName : null
             * tipsId : attention
             * sendId : 50
             * receiveId : 10829
             * bizType : 1
             * content : 某用户关注了你
             * infoType : 15
             * createTime : 1513053188597
             * isRead : 1
             * validTime : null
             * validUrl : null
             */

            public int id;
            /**
             * bizName, validTime and validUrl are Object because the sample only showed null; a
             * string arrives as a String, a number as a Double and an object as a map-like
             * structure.
             */
            public Object bizName;
            /**
             * tipsId is a String because it holds either a word such as "attention" or digits such
             * as "12131".
             */
            public String tipsId;
            public String sendId;
            public String receiveId;
            public int bizType;
            public String content;
            public int infoType;
            /**
             * createTime must be long: sample values such as 1513053188597 exceed int's upper
             * limit of 2147483647.
             */
            public long createTime;
            /**
             * isRead is an int flag, 1 for every record in the sample.
             */
            public int isRead;
            public Object validTime;
            public Object validUrl;
        }
    }
}
