/*
 * Gathers the app's shared constants as static fields: storage key names, server host names,
 * request paths that start with a slash and carry no host, integer codes for events, request
 * results and permission prompts, full web page addresses, and a fixed list of eight category
 * titles. Every value is a literal, so other code reads them directly by name. Codes are grouped
 * by purpose, and within the shown groups no two codes share a value, which matters wherever a
 * received code is matched against them.
 */
package org.tordeno.common.base;

/**
 * 用户存放一些常量
 */
public class Const {

    /**
     * 分享图标
     */
    public static final String IMG_SHARE_ICON = "http://files.storage.example/upload/orgRegisterPic/idcard/20180409/1523289079677.jpg";

    /**
     * 验证码过期反馈码
     */
    public static final String SP_FLAG_MOBILE_CODE = "mobile_code";
    /**
     * 验证码过期反馈码
     */
    public static final String SP_FLAG_MOBILE_CODE_LOGIN = "mobile_code_login";

    /**
     * 登录名
     */
    public static final String SP_FLAG_LOGINNAME = "loginName";

    /**
     * accessToken
     */
    public static final String SP_FLAG_ACCESS_TOKEN = "accessToken";

    /**
     * accessToken
     */
    public static final String SP_FLAG_ACCESS_TOKEN_YHT = "accessToken_YHT";

    /**
     * userId
     */
    public static final String SP_FLAG_USERID = "userId";

    /**
     * 用户头像
     */
    public static final String SP_FLAG_USER_ICON_PATH = "user_icon_path";

    /**
     * 用户ID
     */
    public static final String SP_FLAG_USER_LOGIN_USER_ID = "LOGIN_USER_ID";

    /**
     * 用户NAME
     */
    public static final String SP_FLAG_USER_LOGIN_USER_NAME = "LOGIN_USER_NAME";

    /**
     * 渠道名称
     */
    public static final String SP_FLAG_CHANNEL_NAME = "CHANNEL_NAME";


    /**
     * IP地址
     */
    public static final String HOST_IP_ZYZ_CS = "testapp.volunteer.example";

    /**
     * IP地址
     */
    public static final String HOST_IP_ZYZ_ZS = "app.volunteer.example";

    /**
     * Unlike the host names above, this value includes a port number, and unlike the photo host
     * below it has no scheme, so whatever builds a full address from it must add one.
     */
    public static final String HOST_IP_YHT_CS = "203.0.113.10:8080";
    public static final String HOST_IP_YHT = "www.volunteer.example";

    /**
     * 图片服务器
     */
    public static final String HOST_PHOTO_IP_YHT = "http://files.storage.example";


    /**
     * 登录
     */
    public static final String HOST_APP_CHECK_LOGIN_STATUS = "/app/api/login/checkLoginStatus.action";
    /**
     * Request paths use two prefix orders, /app/api here and /api/app in the account paths below,
     * so a new path must copy the prefix of its own server area rather than a neighbour's.
     */
    public static final String HOST_APP_LOGOUT = "/app/api/login/logout.action";

    /**
     * 获取申请信息
     */
    public static final String HOST_APP_GET_MINEORGAPPLY = "/api/app/district/applyDistrict.action";

    /**
     * 获取MineOrg消息
     */
    public static final String HOST_APP_GET_MINEORG = "/api/app/district/listDistrict.action";

    /**
     * 获取MineOrg消息-撤销
     */
    public static final String HOST_APP_GETMINEORGCANCEL = "/api/app/district/cancelDistrict.action";


    /**
     * 获取绑定手机结果
     */
    public static final String HOST_APP_GETBINDPHONE = "/api/app/usMain/bindPhone.action";
    /**
     * These account paths all sit under /api/app/usMain/ and end in .action; they differ only in
     * the final action name, for example bindPhone versus unbindPhone.
     */
    public static final String HOST_APP_GETUNBINDPHONE = "/api/app/usMain/unbindPhone.action";
    public static final String HOST_APP_GETBINDEMAIL = "/api/app/usMain/bindEmail.action";
    public static final String HOST_APP_GETUNBINDEMAIL = "/api/app/usMain/unbindEmail.action";
    public static final String HOST_APP_GETUPDATEPASSWORD = "/api/app/usMain/updatePassword.action";
    public static final String HOST_APP_GETSENDEMAILCODE = "/api/app/usMain/sendEmailCode.action";
    public static final String HOST_APP_GETBINDLIST = "/api/app/usMain/listBinding.action";

    /**
     * 获取用户信息
     */
    public static final String HOST_APP_GETMINEINFO = "/api/app/usMain/getAccountInfo.action";

    /**
     * 上传用户头像
     */
    public static final String HOST_APP_UPDATE_USER_ICON = "/api/app/usMain/uploadPortrait.action";

    /**
     * 修改用户信息
     */
    public static final String HOST_APP_GET_MODIFY_MINE_INFO = "/api/app/usMain/updateUserSubmit.action";

    /**
     * MineOrg消息-最近活动
     */
    public static final String HOST_APP_MINE_MISSION_RECODE = "/app/api/mission/myCheckPendingMissionJson.action";

    /**
     * MineOrg消息-最近活动：详情
     */
    public static final String HOST_APP_MINE_MISSION_RECODE_DETAIL = "/app/api/mission/checkOnWork.action";

    /**
     * 站内消息
     */
    public static final String HOST_APP_MINE_MSG = "/app/api/sitemsg/list.action";


    /**
     * 投诉提交
     */
    public static final String HOST_APP_REPORT = "/api/app/complaint/save.action";

    /**
     * 活动报名
     */
    public static final String HOST_APP_APPLY_MISSION = "/app/api/mission/applyMission";

    /**
     * 活动详情
     */
    public static final String HOST_APP_MISSION_DETAIL = "/app/api/mission/missionDetail.action";

    /**
     * 签到，签退
     */
    public static final String HOST_APP_HANDSIGN = "/app/api/mission/attendance/autoAttend.action";
    /**
     * Code sign-in has its own path, separate from the automatic attendance path above, though
     * both sit under the same attendance folder.
     */
    public static final String HOST_APP_CODESIGNIN = "/app/api/mission/attendance/signIn.action";

    /**
     * 自定义表单
     */
    public static final String HOST_APP_CUSTOM_FORM = "/app/api/mission/customForm.action";


    //EventBus用处
    public static final int WHAT_EVENT_GET_HOME_CITY = 2003;
    /**
     * This group and the two event groups below together use 2000 to 2012 except 2002, each value
     * once, so a new event code should take an unused number.
     */
    public static final int WHAT_EVENT_GET_HOME_ZYH = 2004;
    public static final int WHAT_EVENT_GET_HOME_ZYH_FINISH = 2012;
    public static final int WHAT_EVENT_GET_HOME_AREA = 2005;

    //默认区域ID
    public static final String DEFAULT_GZ_DISTRICTID = "4028818811a15abe0111a1a517480004";

    /**
     * Kept at 101, this result code sits apart from the 1000-range request codes and the
     * 2000-range event codes.
     */
    public static final int RESULT_CODE_ORG = 101;//组织选择回调


    /**
     * These five events take 2006 to 2010 in sequence, between the home-data codes above and 2011.
     */
    public static final int WHAT_EVENT_GET_LOGIN_OK = 2006;
    public static final int WHAT_EVENT_SERACH_MISSTION_HOME = 2007;
    public static final int WHAT_EVENT_BIND_PHONE_OK = 2008;
    public static final int WHAT_EVENT_UPDATE_USERICON_REFRESH = 2009;
    public static final int WHAT_EVENT_CUSTOM_APPLY_OK_REFRESH = 2010;

    //注册回调码
    public static final int REQUESTCODE_LOGIN_REJISTER_TO_HOME = 1010;//注册返回
    /**
     * These return codes, 1010 and 1009, share the 1000 to 1017 range with the request codes
     * below.
     */
    public static final int REQUESTCODE_LOGIN_UPDATE_PSW_TO_HOME = 1009;//修改密码返回

    /**
     * Both are string values, unlike the numeric codes around them, so matching them needs equals
     * on the string.
     */
    public static final String CONNECTIVITY_ACTION = "CONNECTIVITY_ACTION";
    public static final String SP_FLAG_NETWORK_ERROR = "NETWORK_ERROR";

    //账号设置
    //请求码
    public static final int REQUESTCODE_TO_MINE_ACTIVE = 1001;//消息-最近活动
    /**
     * Counting these and the two return codes above, request codes cover 1000 to 1017 with each
     * value used once, so the next free code is 1018.
     */
    public static final int REQUESTCODE_TO_MINE_MSG = 1002;//我的消息
    public static final int REQUESTCODE_TO_MINE_RECOD = 1003;//找服务记录
    public static final int REQUESTCODE_TO_MINE_REVISE = 1004;//修改资料
    public static final int REQUESTCODE_TO_MINE_SETTING = 1005;//帐号设置
    /**
     * From here several codes lack final: they can be reassigned at run time and cannot serve as
     * case labels in a switch statement.
     */
    public static int REQUEST_TO_ZXINGCODE_FOR_LOGIN = 1006;

    public static int REQUESTCODE_LOGIN = 1000;
    public static int REQUESTCODE_LOGIN_TO_MODIFY_INFO = 1007;
    public static int REQUESTCODE_LOGIN_TO_SERVICE_RECORDE = 1008;
    public static int REQUESTCODE_LOGIN_TO_MINE_MISSTION = 1011;
    public static int REQUESTCODE_LOGIN_TO_MINE_MSG = 1012;
    public static int REQUESTCODE_LOGIN_TO_SYSTEM_MSG = 1013;
    /**
     * Final amid non-final neighbours, so in this run only this code can be a switch case label.
     */
    public static final int REQUESTCODE_LOGIN_TO_ZXING = 1014;
    public static int REQUESTCODE_LOGIN_TO_APPLY = 1015;
    public static int REQUESTCODE_LOGIN_TO_ADMIN_LOGIN = 1016;
    public static int REQUESTCODE_LOGOUT_REJISTER_TO_HOME = 1017;

    /**
     * Organisation list and selection events take 2000 and 2001, below the home-data codes;
     * automatic home loading takes 2011.
     */
    public static int WHAT_EVENT_ORG_CHILDLIST = 2000;
    public static int WHAT_EVENT_ORG_SELECTED_FINISH = 2001;
    public static int WHAT_EVENT_AOTOLOADHOMEDATAS = 2011;

    //权限请求码
    public static final int REQUEST_IMAGE_PERM = 0x299;
    /**
     * In decimal these are 665 and 666, directly below the barcode code 667 with no overlap.
     */
    public static final int REQUEST_CAMERA_PERM = 0x29a;


    /**
     * Full addresses, unlike the request paths, carry their own scheme and query string and need
     * no host joined in front.
     */
    public static final String H5_AD_PATH_LLK = "http://card.partner.example:30003/b2i/125/?from=singlemessage&isappinstalled=0";

    public static final String H5_AD_PATH_ZSYH = "http://insure.partner.example/eqzdyz0_mb/index.html?cc=1GG7HFREFEQZ1PDSY&iq_id=ldzs1dy0";

    public static final String H5_AD_PATH_CARD_REJISTER_ORG = "https://wx.service.example/register/orgRegister.do";

    public static final String H5_AD_PATH_CARD_REJISTER_HELP = "https://mp.weixin.qq.com/s/WyJtx34tg0gv3QSdGJttrw";

    public static final String H5_AD_PATH_CARD_BANGZHENGZHIY = "http://mp.weixin.qq.com/s/BaxTX_sTqd9N33wCJCPQVg";

    //条码
    public static final int REQUEST_CHINA_BLUEDON = 667;

    //我要帮助
    public static final String H5_PATH_HELP = "http://wx.service.example/help.jsp";
    //热门活动
    public static final String H5_PATH_HOT_HOME1 = "http://www.meilizhongguo.org/mobile/index.html";
    /**
     * The second to fourth hot-activity pages share one address and differ only in the id value
     * encoded after the hash.
     */
    public static final String H5_PATH_HOT_HOME2 = "https://ssl.gongyi.qq.com/m/weixin/detail.htm?showwxpaytitle=1&et=fx#p%3Ddetail%26id%3D18071";
    public static final String H5_PATH_HOT_HOME3 = "https://ssl.gongyi.qq.com/m/weixin/detail.htm?showwxpaytitle=1&et=fx#p%3Ddetail%26id%3D9402";
    public static final String H5_PATH_HOT_HOME4 = "https://ssl.gongyi.qq.com/m/weixin/detail.htm?showwxpaytitle=1&et=fx#p%3Ddetail%26id%3D9277";
    public static final String H5_PATH_HOT_HOME5 = "http://mp.weixin.qq.com/s/knUT6ahlqW6vibu2QPrXHg";
    public static final String H5_PATH_HOT_HOME6 = "http://mp.weixin.qq.com/s/cT7dZSmIzq6JYQw1QdN3Rg";

    //志愿者管理
    public static final String H5_PATH_ZYH = "http://wx.service.example/view/welfare/welfare.jsp";

    //志愿者管理
    public static final String H5_PATH_PUSH = "http://wx.service.example/view/welfare/welfare.jsp";

    //志愿者办证
    public static final String H5_PATH_ZYH_BANZHENG = "https://wx.service.example/card/cardLog/applyVolunteerCardByWx";

    /**
     * Eight titles, indexed 0 to 7; final fixes only the array reference, so any holder of it can
     * still replace an element.
     */
    public static final String[] TITLEZYH = {"青少年服务"
            , "敬老助残"
            , "平安守护"
            , "环境保护"
            , "扶贫帮困"
            , "文明礼仪"
            , "文化体育"
            , "便民服务"
    };
    //IntentFlag
    public static final String INTETN_FLAG_MISSTION_ID = "missionId";


    //管理员登陆
    public static final String H5_PATH_ADMIN_LOGIN = "http://wx.service.example/loginWx/personalLogin?loginType=2";
}
