/*
 * Turns typed arguments into String-keyed parameter maps or multipart RequestBody maps, obtains a
 * call object from the inherited getService() and passes it to the inherited enqueue. The caller's
 * IHttpCallback, an IHttpService request constant and the class to parse the response into go with
 * it. Most methods first run their map through getParamsForMap; they drop the string it returns,
 * so what remains of that step is a log line listing the parameter keys. The only shared state is
 * the pageIndex cursor, which the refresh and load-more organisation-list calls must both use on
 * the same instance: the refresh sets it to 1 and each load-more raises it by one before sending.
 */
package org.tordeno.volunteer.model.protocol;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.tordeno.common.util.LogUtil;
import org.tordeno.volunteer.bean.ApplyMissionBean;
import org.tordeno.volunteer.bean.CheckAccountBean;
import org.tordeno.volunteer.bean.CodeSignInBean;
import org.tordeno.volunteer.bean.CustomFormBean;
import org.tordeno.volunteer.bean.FindOrgBean;
import org.tordeno.volunteer.bean.FindOrgDetailBean;
import org.tordeno.volunteer.bean.HandSignInBean;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.bean.HttpResponse;
import org.tordeno.volunteer.bean.LoginBean;
import org.tordeno.volunteer.bean.LoginStatusBean;
import org.tordeno.volunteer.bean.MineBindBean;
import org.tordeno.volunteer.bean.MineInfoBean;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.bean.MineMsgBean;
import org.tordeno.volunteer.bean.MineOrgApplyBean;
import org.tordeno.volunteer.bean.MineOrgBean;
import org.tordeno.volunteer.bean.MisstionDetailBean;
import org.tordeno.volunteer.bean.OrganizationList;
import org.tordeno.volunteer.bean.PhoneCode;
import org.tordeno.volunteer.bean.RadomCodeNumBean;
import org.tordeno.volunteer.bean.RegisterYhtBean;
import org.tordeno.volunteer.bean.SendEmailCodeBean;
import org.tordeno.volunteer.bean.SendPhoneCodeBean;
import org.tordeno.volunteer.bean.ServiceRecordBean;

/**
 * Holds one mutable field, so paging state belongs to a single instance: a load-more issued on a
 * different CommonProtocol than the earlier refresh starts from that instance's own cursor, not
 * from the page already shown.
 */
public class CommonProtocol extends BaseProtocol {
    //下拉刷新
    public static final int PULL_DOWN = 0;
    //上拉加载
    public static final int PULL_UP = 1;
    /**
     * Paging cursor for the organisation list, starting at 1. getOrgDistrictListFirst sets it back
     * to 1 and getOrgDistrictList(callback) increments it before each request, so calling
     * load-more first on a fresh instance asks for page 2. The overloads and other methods that
     * take a pageIndex parameter shadow this field and leave it untouched.
     */
    private int pageIndex = 1;

    /**
     * Walks the entries once, writing the first as ?key=value and each later one as &key=value,
     * and collects the keys separated by commas. For a map holding a=1 and b=x it returns ?a=1&b=x
     * and logs a,b, but with a HashMap the order follows the map's iteration order rather than the
     * order of the put calls. A null map yields an empty string and logs an empty key list.
     */
    public static String getParamsForMap(Map params) {
        StringBuilder paramsStr = new StringBuilder();
        StringBuilder keysStr = new StringBuilder();
        if(params!=null){
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // The separator depends on whether a ? has been written yet, which is false only
                // before the first entry. A ? inside a key or value cannot change this, because
                // the leading one is already present. Keys and values go through
                // StringBuilder.append(Object), so a null value becomes the text null and nothing
                // is escaped.
                paramsStr.append(paramsStr.indexOf("?") == -1 ? "?" : "&").append(key).append("=").append(value);
                keysStr.append(keysStr.length() == 0 ? "" : ",").append(key);
            }
        }
        // Only the keys reach the log, so values passed in maps, such as the password in login or
        // getRegisterYHT, do not appear in this line. TAG is not declared in this class and comes
        // from the superclass.
        LogUtil.d(TAG, "请求参数："+keysStr.toString());
        return paramsStr.toString();
    }

    /**
     * 上传图片  同时多类型接口
     */
    public void uploadMultipleTypeFile(IHttpCallback callback, Map<String, RequestBody> params) {
        //拼接参数
        getParamsForMap(params);
        // The RequestBody map goes to getParamsForMap only for its key log. The response is parsed
        // as the generic HttpResponse, while the two image uploads below parse into
        // SendEmailCodeBean.
        super.enqueue(super.getService().uploadMultipleTypeFile(params), callback, IHttpService.HTTP_GET_UPDATE_IDPHOTO, HttpResponse.class);
    }
    /**
     * 上传图片  用户头像
     */
    public void uploadImageForUserIcon(IHttpCallback callback, Map<String, RequestBody> params) {
        //拼接参数
        getParamsForMap(params);
        // Same flow as the multi-type upload, with its own request code HTTP_GET_USER_ICON and
        // SendEmailCodeBean as the response type.
        super.enqueue(super.getService().uploadImageForUserIcon(params), callback, IHttpService.HTTP_GET_USER_ICON, SendEmailCodeBean.class);
    }

    /**
     * 登记活动  报备上传图片
     */
    public void uploadImageForReport(IHttpCallback callback, Map<String, RequestBody> params) {
        //拼接参数
        getParamsForMap(params);
        // The report image upload follows the same pattern; the map's keys are logged, and the
        // bodies are handed to the service unchanged.
        super.enqueue(super.getService().uploadImageForReport(params), callback, IHttpService.HTTP_GET_IMAGE_REPORT, SendEmailCodeBean.class);
    }

    /**
     * 获取手机验证码
     *
     * @param callback
     * @param mobile
     */
    public void getPhoneCode(IHttpCallback callback, String mobile) {
        // The mobile number goes to sendCaptcha as a direct argument, so no map is built and
        // nothing is logged. getSendCodeToMobile further down also sends an image code, a source
        // value and a flag.
        super.enqueue(super.getService().sendCaptcha(mobile), callback, IHttpService.HTTP_SEND_PHONECODE, PhoneCode.class);
    }

    /**
     * 注册YHT用户
     *
     * @param callback
     * @param mobile
     * @param password
     * @param captcha
     * @param nickname
     */
    public void getRegisterYHT(IHttpCallback callback, String mobile, String password, String captcha, String nickname) {

        // The registration map carries exactly four keys: mobile, password, captcha and nickname.
        // Any of them may be null, since HashMap accepts null values and nothing here checks them.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("captcha", captcha);
        map.put("nickname", nickname);
        getParamsForMap(map);

        super.enqueue(super.getService().getRegisterYHT(map), callback, IHttpService.HTTP_GET_GET_REGISTERYHT, RegisterYhtBean.class);
    }

    /**
     * 请求组织列表  刷新列表
     *
     * @param callback
     */
    public void getOrgDistrictListFirst(IHttpCallback callback) {
        // The reset happens before the map is built, so this request always asks for page 1. Only
        // pageIndex is sent, with no district filter or page size, unlike the four-argument
        // overload.
        pageIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        getParamsForMap(map);
        super.enqueue(super.getService().getOrgDistrictList(map), callback, IHttpService.HTTP_GET_ORGDISTRICTLIST_FIRST, OrganizationList.class);
    }
    /**
     * 请求组织列表 加载列表
     *
     * @param callback
     */
    public void getOrgDistrictList(IHttpCallback callback) {
        // The cursor is incremented before sending, and nothing in this class lowers it when a
        // request fails. After a refresh leaves it at 1, two load-more calls send 2 and then 3,
        // whatever their outcome.
        pageIndex = pageIndex+1;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        getParamsForMap(map);
        super.enqueue(super.getService().getOrgDistrictList(map), callback, IHttpService.HTTP_GET_ORGDISTRICTLIST, OrganizationList.class);
    }
    /**
     * 请求组织列表
     *
     * @param callback
     */
    public void getOrgDistrictList(IHttpCallback callback,String districtParentId,int pageSize,int pageIndex) {
        // The pageIndex parameter hides the field, so this overload neither reads nor moves the
        // shared cursor. It passes the same code, HTTP_GET_ORGDISTRICTLIST, to enqueue as the
        // load-more call, while the refresh call passes HTTP_GET_ORGDISTRICTLIST_FIRST.
        Map<String, Object> map = new HashMap<>();
        map.put("districtParentId", districtParentId);
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        getParamsForMap(map);
        super.enqueue(super.getService().getOrgDistrictList(map), callback, IHttpService.HTTP_GET_ORGDISTRICTLIST, OrganizationList.class);
    }
    /**
     * 搜索组织列表
     *
     * @param callback
     */
    public void getSearchDistrictJson(IHttpCallback callback, String districtName,int pageSize,int pageIndex) {
        // The search variant sends districtName with caller-supplied paging and its own request
        // code, HTTP_GET_ORGDISTRICTLIST_KEYWORD, yet parses into the same OrganizationList type
        // as the list calls. Its pageIndex parameter shadows the field.
        Map<String, Object> map = new HashMap<>();
        map.put("districtName", districtName);
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        getParamsForMap(map);
        super.enqueue(super.getService().getSearchDistrictJson(map), callback, IHttpService.HTTP_GET_ORGDISTRICTLIST_KEYWORD, OrganizationList.class);
    }

    /**
     *	获取首页热门
     *
     * @param callback
     */
    public void getHomeHot(IHttpCallback callback,String districtId) {
        // The districtId goes straight to getHomeHot as an argument, without a map or key logging.
        super.enqueue(super.getService().getHomeHot(districtId), callback, IHttpService.HTTP_GET_HOME, HomeBean.class);
    }


    /**
     *	获取志愿活动列表
     *
     * @param callback
     */
    public void getHomeMissionTypeList(IHttpCallback callback,String missionType,int pageSize,int currentPage
            ,String venue,String order,String keyWord,String districtId) {
        // All seven values are put even when empty or null. Paging here uses the key currentPage,
        // while the organisation list calls use pageIndex.
        Map<String, Object> map = new HashMap<>();
        map.put("missionType", missionType);
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        map.put("order", order);
        map.put("keyWord", keyWord);
        map.put("venue", venue);
        map.put("districtId", districtId);
        getParamsForMap(map);
        super.enqueue(super.getService().getHomeMissionTypeList(map), callback, IHttpService.HTTP_GET_HOME_MISSTION_TYPE_LIST, HomeMissionBean.class);
    }

    /**
     * A shorthand that fills missionType, order, keyWord and districtId with empty strings and
     * keeps only venue and paging from the caller. The full overload therefore still sends all
     * seven keys, four of them empty.
     */
    public void getHomeMissionTypeList(IHttpCallback callback, String venue,int pageSize,int currentPage) {
        getHomeMissionTypeList( callback,  "",  pageSize,  currentPage
                , venue, "", "", "");

    }

    /**
     * 获取城市下拉下一级
     *
     * @param callback
     */
    public void getHomeCityChild(IHttpCallback callback,String regionId) {
        // The regionId argument is stored under the key regionName, so the key sent differs from
        // the parameter's name.
        Map<String, Object> map = new HashMap<>();
        map.put("regionName", regionId);
        getParamsForMap(map);
        super.enqueue(super.getService().getHomeCityChild(map), callback, IHttpService.HTTP_GET_HOME_CITY_CHILD, HomeCityBean.class);
    }

    public void getHomeCity(IHttpCallback callback) {
        // Takes no parameters, so no map is built and no key log is written.
        super.enqueue(super.getService().getHomeCity( ), callback, IHttpService.HTTP_GET_HOME_CITY, HomeCityBean.class);
    }

    /**
     * 登录
     *
     * @param callback
     * @param userName
     * @param password
     * @param loginType
     * @param machineCode
     * @param accessToken
     */
    public void login(IHttpCallback callback, String userName, String password, String loginType, String machineCode, String accessToken) {

        // Builds five keys from the arguments as given; loginType, machineCode and accessToken are
        // passed through without being checked here.
        Map<String, Object> map = new HashMap<>();
        map.put("userName", userName);
        map.put("password", password);
        map.put("loginType", loginType);
        map.put("machineCode", machineCode);
        map.put("accessToken", accessToken);
        getParamsForMap(map);

        super.enqueue(super.getService().login(map), callback, IHttpService.HTTP_LOGIN, LoginBean.class);
    }

    /**
     * 检查登录状态
     *
     * @param callback
     * @param userId
     * @param sign
     */
    public void checkLoginStatus(IHttpCallback callback, String userId, String sign) {
        // userId and sign go to the service as direct arguments, so this call writes no key log.
        super.enqueue(super.getService().checkLoginStatus(userId, sign), callback, IHttpService.HTTP_CHECK_LOGIN_STATUS, LoginStatusBean.class);
    }

    /**
     * 活动详情
     *
     * @param callback
     * @param missionId
     * @param userId
     * @param sign
     */
    public void getmissionDetail(IHttpCallback callback,int missionId, String userId, String sign) {
        // missionId is an int and is boxed to Integer in the map; getParamsForMap renders it as
        // its decimal text.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("missionId", missionId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getmissionDetail(map), callback, IHttpService.HTTP_GET_MISSION_DETAIL, MisstionDetailBean.class);
    }

    /**
     * 活动申请报名
     *
     * @param callback
     * @param userId
     * @param missionId
     * @param flag
     * @param customFormInfo
     * @param sign
     */
    public void applyMission(IHttpCallback callback, String userId,int missionId, String flag, String customFormInfo, String sign) {
        // customFormInfo is sent as the single string the caller built; this method neither
        // inspects nor encodes it. The flag here is a String, while getMyMission takes its flag as
        // an int.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("missionId", missionId);
        map.put("flag", flag);
        map.put("customFormInfo", customFormInfo);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().applyMission(map), callback, IHttpService.HTTP_APPLY_MISSION, ApplyMissionBean.class);
    }

    /**
     * 我的活动
     *
     * @param callback
     * @param userId
     * @param currentPage
     * @param flag
     * @param sign
     */
    public void getMyMission(IHttpCallback callback, String userId, int currentPage, int flag, String sign) {
        // The four keys include currentPage for paging, and both ints are boxed into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("flag", flag);
        map.put("userId", userId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getMyMission(map), callback, IHttpService.HTTP_MINE_MISSTION, MineMissitionBean.class);

    }

    /**
     * 组织列表
     *
     * @param callback
     * @param currentPage
     * @param regionId
     * @param order
     * @param keyWord
     * @param districtPid（平台id）
     * @param pageSize
     */
    public void getOrg(IHttpCallback callback, int currentPage,String regionId, String order, String keyWord, String districtPid,int pageSize) {

        // regionId and districtPid are put first and are present on both branches below.
        Map<String, Object> map = new HashMap<>();
        map.put("regionId", regionId);
        map.put("districtPid", districtPid);
        // TextUtils.isEmpty is true for null or an empty string. With order set to, say, abc, the
        // map gets order and no districtName; with order null or empty, it gets districtName set
        // to 广东 and no order key.
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        } else {
            map.put("districtName", "广东");
        }
        // keyWord, currentPage and pageSize are sent on both branches, so the map has six keys
        // either way.
        map.put("keyWord", keyWord);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        getParamsForMap(map);

        super.enqueue(super.getService().getOrg(map), callback, IHttpService.HTTP_GET_ORG, FindOrgBean.class);
    }

    /**
     * 组织详情
     */
    public void getOrgDetail(IHttpCallback callback, String districtId) {
        // Sends a single districtId key and parses the reply into FindOrgDetailBean.
        Map<String, Object> map = new HashMap<>();
        map.put("districtId", districtId);
        getParamsForMap(map);
        super.enqueue(super.getService().getOrgDetail(map), callback, IHttpService.HTTP_GET_ORG_DETAIL, FindOrgDetailBean.class);
    }

    /**
     * 验证码签到
     */
    public void getCodeSignIn(IHttpCallback callback, String userId, String missionId, String admin_longitude,
                              String admin_latitude, String mark, String signrandstamp, String sign) {
        // Here missionId is a String, while getHandSignIn takes an int. The coordinate keys carry
        // an admin_ prefix, and mark and signrandstamp are added beside the usual userId and sign.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("missionId", missionId);
        map.put("admin_longitude", admin_longitude);
        map.put("admin_latitude", admin_latitude);
        map.put("mark", mark);
        map.put("signrandstamp", signrandstamp);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getCodeSignIn(map), callback, IHttpService.HTTP_GET_CODE_SIGNIN, CodeSignInBean.class);
    }

    /**
     * 手动签到
     */
    public void getHandSignIn(IHttpCallback callback, String userId, int missionId, String longitude, String latitude, String sign) {
        // The manual sign-in sends plain longitude and latitude keys and boxes the int missionId.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("missionId", missionId);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getHandSignIn(map), callback, IHttpService.HTTP_GET_HAND_SIGNIN, HandSignInBean.class);
    }
    /**
     * 获取我的消息
     */
    public void getMineMsg(IHttpCallback callback, String userId, int infoType,int pageIndex,
                           int pageSize, String bizType, String sign) {
        // The pageIndex parameter shadows the field, so loading messages never moves the
        // organisation-list cursor.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("infoType", infoType);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("bizType", bizType);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getMineMsg(map), callback, IHttpService.HTTP_GET_MINE_MSG, MineMsgBean.class);
    }
    /**
     * 我的组织团队
     */
    public void getMineOrg(IHttpCallback callback, String userId, String sign) {
        // Only userId and sign are sent; the same two-key shape recurs in getBindList,
        // getunBindEmail, getUnbindPhone and getMineInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getMineOrg(map), callback, IHttpService.HTTP_GET_MINE_ORG, MineOrgBean.class);
    }
    /**
     * 申请组织
     */
    public void getMineOrgApply(IHttpCallback callback, String userId, String districtId, String sign) {
        // Apply and cancel take the same three parameters and parse into the same
        // MineOrgApplyBean. They differ only in the service method and in the request code passed
        // to enqueue.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("districtId", districtId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getMineOrgApply(map), callback, IHttpService.HTTP_GET_MINE_ORG_APPLY, MineOrgApplyBean.class);
    }
    /**
     * 取消申请
     */
    public void getMineOrgCancel(IHttpCallback callback, String userId, String districtId, String sign) {
        // Same map as the apply call; only HTTP_GET_MINE_ORG_CANCEL and getMineOrgCancel tell the
        // two apart.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("districtId", districtId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getMineOrgCancel(map), callback, IHttpService.HTTP_GET_MINE_ORG_CANCEL, MineOrgApplyBean.class);
    }
    /**
     * 绑定列表
     */
    public void getBindList(IHttpCallback callback, String userId, String sign) {
        // Parses the reply into MineBindBean, unlike the bind and unbind calls, which use
        // SendEmailCodeBean.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getBindList(map), callback, IHttpService.HTTP_GET_MINE_BIND, MineBindBean.class);
    }
    /**
     * 获取邮箱认证码
     */
    public void getSendEmailCode(IHttpCallback callback, String userId, String email, String sign) {
        // The email address is sent with the user's id and sign. The code that getBindEmail sends
        // travels separately, in its own call.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("email", email);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getSendEmailCode(map), callback, IHttpService.HTTP_GET_SEND_EMAIL_CODE, SendEmailCodeBean.class);
    }
    /**
     * 绑定邮箱
     */
    public void getBindEmail(IHttpCallback callback, String userId, String email, String code, String sign) {
        // Adds the code key to the email request's fields, and the reply is parsed into
        // SendEmailCodeBean like several other account calls.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("email", email);
        map.put("code", code);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getBindEmail(map), callback, IHttpService.HTTP_GET_BIND_EMAIL, SendEmailCodeBean.class);
    }
    /**
     * 解绑邮箱
     */
    public void getunBindEmail(IHttpCallback callback, String userId, String sign) {
        // Unbinding needs no email value, only userId and sign.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getunBindEmail(map), callback, IHttpService.HTTP_GET_UN_BIND_EMAIL, SendEmailCodeBean.class);
    }



    /**
     * 获取图形验证码
     */
    public void getRandomcodeNum(IHttpCallback callback,Map<String, RequestBody> params) {
        // The RequestBody map is passed straight through without getParamsForMap, so this call
        // writes no key log.
        super.enqueue(super.getService().getRandomcodeNum(params), callback, IHttpService.HTTP_GET_RADOM_CODE_NUM, RadomCodeNumBean.class);
    }
    /**
     * 获取手机验证码
     */
    public void getSendCodeToMobile(IHttpCallback callback, String mobile, String imgCode,String srcRef,String flag) {
        // The four values are sent as given, including imgCode; nothing here checks that
        // getCheckImgCode ran first.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("imgCode", imgCode);
        map.put("srcRef", srcRef);
        map.put("flag", flag);

        getParamsForMap(map);
        super.enqueue(super.getService().getSendCodeToMobile(map), callback, IHttpService.HTTP_GET_SEND_PHONE_CODE, SendPhoneCodeBean.class);
    }
    /**
     * 请求取消验证码
     */
    public void getCancelVerifyCode(IHttpCallback callback) {

        // Takes no parameters and writes no key log; the reply is parsed into SendEmailCodeBean.
        super.enqueue(super.getService().getCancelVerifyCode(), callback, IHttpService.HTTP_GET_CANCEL_VERIFY_CODE, SendEmailCodeBean.class);
    }
    /**
     * 绑定手机
     */
    public void getBindPhone(IHttpCallback callback, String userId, String phone, String code, String sign) {
        // Mirrors getBindEmail with phone in place of email and its own request code.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("phone", phone);
        map.put("code", code);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getBindPhone(map), callback, IHttpService.HTTP_GET_BIND_PHONE, SendEmailCodeBean.class);
    }
    /**
     * 解绑手机
     */
    public void getUnbindPhone(IHttpCallback callback, String userId, String sign) {
        // Mirrors getunBindEmail: only userId and sign, with its own service method.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getUnbindPhone(map), callback, IHttpService.HTTP_GET_UN_BIND_PHONE, SendEmailCodeBean.class);
    }
    /**
     * 修改密码
     */
    public void getUpdatePassword(IHttpCallback callback, String userId, String oldPassword,String newPassword,String confirmPassword,String sign) {
        // All three passwords are sent as given; nothing here compares newPassword with
        // confirmPassword or with oldPassword.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        map.put("confirmPassword", confirmPassword);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getUpdatePassword(map), callback, IHttpService.HTTP_GET_UPDATE_PSW, SendEmailCodeBean.class);
    }
    /**
     * 获取图片 图形验证码
     */
    public void getRandomcodeToImg(IHttpCallback callback) {
        // Takes no parameters and, like getRandomcodeNum, parses into RadomCodeNumBean.
        super.enqueue(super.getService().getRandomcodeToImg(), callback, IHttpService.HTTP_GET_GET_RANDOM_CODE_TOIMG, RadomCodeNumBean.class);
    }
    /**
     * 获取我的信息
     */
    public void getMineInfo(IHttpCallback callback, String userId, String sign) {
        // Reads the profile with the same two keys that the bind list uses, and parses into
        // MineInfoBean.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getMineInfo(map), callback, IHttpService.HTTP_GET_MINE_INFO, MineInfoBean.class);
    }
    /**
     * 修改我的信息
     */
    public void getModifyMineInfo(IHttpCallback callback, String userId, String sign,String userName,String mobile,
                                  String email,int politicalStatus,String employment,int education,String ethnicity,
                                  String speciality,String birthday,String censusProvince,String censusCity,
                                  String censusArea,String province,String city,String area,String address,String mode,String accessToken,
                                  String censusCountry,String country,String idcardCode,int idcardType,
                                  int censusRegionId,int regionId) {
        // Every one of the 26 arguments after the callback is put under a key of the same name,
        // including any nulls. The five ints, such as politicalStatus and education, are boxed.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        map.put("userName", userName);
        map.put("mobile", mobile);
        map.put("email", email);
        map.put("politicalStatus", politicalStatus);
        map.put("employment", employment);
        map.put("education", education);
        map.put("ethnicity", ethnicity);
        map.put("speciality", speciality);
        map.put("birthday", birthday);
        map.put("censusProvince", censusProvince);
        map.put("censusCity", censusCity);
        map.put("censusArea", censusArea);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("mode", mode);
        map.put("accessToken", accessToken);


        map.put("censusCountry", censusCountry);
        map.put("country", country);
        map.put("idcardCode", idcardCode);
        map.put("idcardType", idcardType);
        map.put("censusRegionId", censusRegionId);
        map.put("regionId", regionId);

        // With 26 keys the log line is long, but it still shows only the key names.
        getParamsForMap(map);
        // The reply to a profile update is parsed into SendPhoneCodeBean, the type the
        // registration checks below also use.
        super.enqueue(super.getService().getModifyMineInfo(map), callback, IHttpService.HTTP_GET_MODIFY_MINE_INFO, SendPhoneCodeBean.class);
    }
    /**
     * 注册验证imgcode
     */
    public void getCheckImgCode(IHttpCallback callback, String imgCode) {
        // Sends the image code alone, with no user id or sign.
        Map<String, Object> map = new HashMap<>();
        map.put("imgCode", imgCode);
        getParamsForMap(map);
        super.enqueue(super.getService().getCheckImgCode(map), callback, IHttpService.HTTP_GET_CHECK_IMGCODE, SendPhoneCodeBean.class);
    }
    /**
     * 注册验证账号
     */
    public void getCheckAccount(IHttpCallback callback, String loginName,String inputVerifyCode) {
        // Sends the login name together with the verify code the user typed.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("inputVerifyCode", inputVerifyCode);
        getParamsForMap(map);
        super.enqueue(super.getService().getCheckAccount(map), callback, IHttpService.HTTP_GET_CHECK_ACCOUNT, CheckAccountBean.class);
    }
    /**
     * 注册验证idcardCode
     */
    public void getCheckIdcardCode(IHttpCallback callback, String idcardCode) {
        // Sends the identity card code alone; the same key name also appears in getModifyMineInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("idcardCode", idcardCode);
        getParamsForMap(map);
        super.enqueue(super.getService().getCheckIdcardCode(map), callback, IHttpService.HTTP_GET_CHECK_IDCARDCODE, SendPhoneCodeBean.class);
    }
    /**
     * 注册验证email
     */
    public void getSendEmailCodePsw(IHttpCallback callback, String email) {
        // Sends only the email key. getSendEmailCode, by contrast, also needs userId and sign.
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        getParamsForMap(map);
        super.enqueue(super.getService().getSendEmailCodePsw(map), callback, IHttpService.HTTP_GET_SEND_EMAIL_CODEPSW, SendEmailCodeBean.class);
    }
    /**
     * 注册验证CheckEmail
     */
    public void getCheckEmailPsw(IHttpCallback callback, String email,String code) {
        // Pairs the email with the code the user received and parses into SendPhoneCodeBean.
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        getParamsForMap(map);
        super.enqueue(super.getService().getCheckEmailPsw(map), callback, IHttpService.HTTP_GET_CHECK_EMAILPSW, SendPhoneCodeBean.class);
    }
    /**
     * 注册验证mobile
     */
    public void getCheckMobile(IHttpCallback callback, String mobile,String code) {
        // The mobile counterpart of getCheckEmailPsw, sending mobile and code.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        getParamsForMap(map);
        super.enqueue(super.getService().getCheckMobile(map), callback, IHttpService.HTTP_GET_CHECK_MOBILE, SendPhoneCodeBean.class);
    }
    /**
     * 注册修改密码
     */
    public void getUpdatePsw(IHttpCallback callback,String password) {
        // Only the new password is sent, with no userId or sign. The request code
        // HTTP_GET_UPDATE_PSW_forg differs from the HTTP_GET_UPDATE_PSW used by getUpdatePassword.
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        getParamsForMap(map);
        super.enqueue(super.getService().getUpdatePsw(map), callback, IHttpService.HTTP_GET_UPDATE_PSW_forg, SendPhoneCodeBean.class);
    }

    /**
     * 注销
     */
    public void getLogout(IHttpCallback callback,String userId, String accessToken, String sign) {
        // accessToken is sent alongside userId and sign, as login and getModifyMineInfo also send
        // it.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("accessToken", accessToken);
        map.put("sign", sign);
        getParamsForMap(map);
        super.enqueue(super.getService().getLogout(map), callback, IHttpService.HTTP_GET_LOGOUT, SendEmailCodeBean.class);
    }
    /**
     * 活动报备
     */
    public void getReport(IHttpCallback callback,String userId, String sign, String reportObjectId,
                          String reportModule, String reportReason, int isNick, String filePath) {
        // isNick is an int and is boxed. filePath is sent as a plain string; this method uploads
        // no file itself.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        map.put("reportObjectId", reportObjectId);
        map.put("reportModule", reportModule);
        map.put("reportReason", reportReason);
        map.put("isNick", isNick);
        map.put("filePath", filePath);
        getParamsForMap(map);
        super.enqueue(super.getService().getReport(map), callback, IHttpService.HTTP_GET_REPORT, SendEmailCodeBean.class);

    }
    /**
     * 服务记录
     */
    public void getServiceDetail(IHttpCallback callback, String userId, String sign,int missionId,int pageIndex,int pageSize) {
        // The pageIndex parameter shadows the field; missionId and the paging ints are boxed into
        // the map.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        map.put("missionId", missionId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        getParamsForMap(map);
        super.enqueue(super.getService().getServiceDetail(map), callback, IHttpService.HTTP_GET_SERVICE_DETAIL, ServiceRecordBean.class);
    }
    /**
     * 活动报名自定义表单
     */
    public void getApplyCustomForm(IHttpCallback callback, String userId, String sign,int missionId,String flag) {
        // The flag here is a String, as in applyMission, and the reply is parsed into
        // CustomFormBean.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sign", sign);
        map.put("missionId", missionId);
        map.put("flag", flag);
        getParamsForMap(map);
        super.enqueue(super.getService().getApplyCustomForm(map), callback, IHttpService.HTTP_GET_APPLY_CUSTOMFORM, CustomFormBean.class);
    }

    /**
     * 上传
     */
    public void uploadFile(IHttpCallback callback,Map<String, RequestBody> params) {
        // Like getRandomcodeNum, the RequestBody map skips getParamsForMap, so this upload writes
        // no key log. The reply is parsed into HttpResponse.
        super.enqueue(super.getService().uploadFile(params), callback, IHttpService.HTTP_UPLOAD_FILE, HttpResponse.class);

    }
}
