/*
 * Declares the app's Retrofit client contract: each annotated method maps one POST endpoint to a
 * Call that the caller runs, and each int constant is a request code kept next to the endpoint it
 * labels. Relative paths resolve against the base URL Retrofit is built with, while methods given
 * a full URL ignore that base. Form-encoded methods send a map or single fields as form fields,
 * and multipart methods send a map of RequestBody parts. The 51 request codes use every value from
 * 0 to 50 exactly once, so 51 is the next free one.
 */
package org.tordeno.volunteer.model.protocol;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Retrofit builds the implementation at runtime from these annotations; nothing is sent until a
 * returned Call is executed or enqueued, and each Call can run only once.
 */
public interface IHttpService {

    /**
     * Two hosts with no path; either works as a base URL because relative endpoint paths are
     * appended after the root.
     */
    String HOST_URL_ZS = "https://app.volunteer-app.example";
    String HOST_URL_CS = "https://testapp.volunteer-app.example";
    /**
     * These bases end in '/account/app/', and the trailing slash is required so Retrofit appends
     * relative paths after 'app/' instead of replacing that segment.
     */
    String HOST_URL_YHT = "https://www.volunteer-portal.example/account/app/";
    String HOST_URL_YHT_CS = "http://203.0.113.10:8080/account/app/";



    /**
     * 获取服务端 Token
     */
    @POST("https://203.0.113.20:8080/browser/0101/crossdomain.js")
    Call<String> getToken();
    /**
     * Request code 0; no endpoint with a phone-code meaning sits next to it, so check the sending
     * code before reusing it.
     */
    static final int HTTP_SEND_PHONECODE = 0; //手机发送验证码
/**
 * Every map entry becomes a form field through its string form; Retrofit rejects a null key or
 * value with an IllegalArgumentException when the request is built.
 */
@FormUrlEncoded
@POST("api/login/userAppLogin.action")
    Call<JsonObject> login(@FieldMap Map<String, Object> map);//手机登录

    /**
     * 请求行政区域列表
     */
    @FormUrlEncoded
    @POST("api/app/district/getDistrictList")
    Call<JsonObject> getOrgDistrictList(@FieldMap Map<String, Object> map);

    /**
     * Three codes for one endpoint, so callers can tell a plain, parent-level or child-level
     * district request apart in the shared result handling.
     */
    static final int HTTP_GET_ORGDISTRICTLIST = 1; //请求行政区域列表
    static final int HTTP_GET_ORGDISTRICTLIST_FIRST = 2; //请求行政区域父列表
    static final int HTTP_GET_ORGDISTRICTLIST_CHILD = 3; //请求行政区域子列表

    /**
     * 更新用户头像
     */
    @Multipart
    @POST("api/app/usMain/uploadPortrait.action")
    Call<JsonObject> uploadImageForUserIcon(@PartMap Map<String, RequestBody> map);

    /**
     * Code for uploadImageForUserIcon; each map key is used as a multipart part name.
     */
    static final int HTTP_GET_USER_ICON = 45;//更新用户头像

    /**
     * 图片上传
     */
    @Multipart
    @POST("api/fileUpload/uploadImage.do")
    Call<JsonObject> uploadMultipleTypeFile(@PartMap Map<String, RequestBody> map);

    /**
     * 文件上传
     */
    @Multipart
    @POST("api/fileUpload/uploadFile.do")
    Call<JsonObject> uploadFile(@PartMap Map<String, RequestBody> map);


    /**
     * The absolute URL overrides any base URL, and the Domain-Name header is sent as a normal
     * request header. A null mobile omits the field rather than failing.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name:yihaotong"})
    @POST("https://www.volunteer-portal.example/account/app/sendCaptcha.do")
    Call<JsonObject> sendCaptcha(@Field("mobile") String mobile);

    /**
     * 获取验证码图片
     */
    @POST("api/common/randomcode/staticimge4regist.action")
    Call<ResponseBody> getRandomcode();

    /**
     * Same path as getRandomcode and also returns the raw body, so the caller must read and close
     * the ResponseBody to free the connection.
     */
    @POST("api/common/randomcode/staticimge4regist.action")
    Call<ResponseBody> getRandomcodePsw();

    /**
     * Unlike the two methods above, this path is parsed as JSON rather than returned as raw bytes.
     */
    @POST("api/common/randomcode/staticimge4Android.action")
    Call<JsonObject> getRandomcodeToImg();

    /**
     * Multipart rather than form-encoded, so values must be wrapped as RequestBody parts.
     */
    @Multipart
    @POST("api/common/randomcode/getStaticImg.action")
    Call<JsonObject> getRandomcodeNum(@PartMap Map<String, RequestBody> map);

    /**
     * No parameters, so no form encoding is declared and the POST has an empty body.
     */
    @POST("common/verifycode/cancelVerifyCode.action")
    Call<JsonObject> getCancelVerifyCode();

    /**
     * Codes 31 and 32 carry the same description, but their values differ, so they still tell
     * their responses apart.
     */
    static final int HTTP_GET_RADOM_CODE_NUM = 31;//获取图片验证码数字(给定数字)
    static final int HTTP_GET_GET_RANDOM_CODE_TOIMG = 32;//获取图片验证码数字(给定数字)
    /**
     * Value 27 sits among the 30s here; codes are not ordered by where they are declared.
     */
    static final int HTTP_GET_CANCEL_VERIFY_CODE = 27;//验证码失败后清除验证码

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("app/api/findPassword/checkMobile.action")
    Call<JsonObject> getCheckMobile(@FieldMap Map<String, Object> map);

    /**
     * The forgot-password flow spans the endpoints down to getUpdatePsw, all under
     * app/api/findPassword except the image-code check, which is under common/verifycode.
     */
    @FormUrlEncoded
    @POST("app/api/findPassword/sendEmailCode.action")
    Call<JsonObject> getSendEmailCodePsw(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/api/findPassword/checkAccount.action")
    Call<JsonObject> getCheckAccount(@FieldMap Map<String, Object> map);

    /**
     * Shares the common/verifycode prefix with getCancelVerifyCode and getSendCodeToMobile.
     */
    @FormUrlEncoded
    @POST("common/verifycode/checkImgCode.action")
    Call<JsonObject> getCheckImgCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/api/findPassword/checkIdcardCode.action")
    Call<JsonObject> getCheckIdcardCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/api/findPassword/checkEmail.action")
    Call<JsonObject> getCheckEmailPsw(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/api/findPassword/updatePsw.action")
    Call<JsonObject> getUpdatePsw(@FieldMap Map<String, Object> map);


    /**
     * Forgot-password codes; they range 30 to 40 with 4 mixed in, so check for collisions by
     * value, not by position.
     */
    static final int HTTP_GET_SEND_EMAIL_CODEPSW = 38;//忘记密码获取邮箱
    static final int HTTP_GET_CHECK_ACCOUNT = 36;//检测账号
    static final int HTTP_GET_CHECK_IMGCODE = 35;//检测图片验证码
    static final int HTTP_GET_CHECK_IDCARDCODE = 37;//验证身份证
    static final int HTTP_GET_UPDATE_IDPHOTO = 4;//验证上传身份证
    static final int HTTP_GET_CHECK_EMAILPSW = 39;//查看邮箱是否正确
    static final int HTTP_GET_UPDATE_PSW = 30;//修改密码 --忘记密码
    static final int HTTP_GET_CHECK_MOBILE = 40;//检测手机号码


    //注册
    @FormUrlEncoded
    @POST("https://www.volunteer-portal.example/account/app/register.do")
    Call<JsonObject> getRegisterYHT(@FieldMap Map<String, Object> map);

    //修改密码
    @FormUrlEncoded
    @POST("api/app/usMain/updatePassword.action")
    Call<JsonObject> getUpdatePassword(@FieldMap Map<String, Object> map);

    //发送手机验证码
    @FormUrlEncoded
    @POST("common/verifycode/sendCodeToMobileByAPP.action")
    Call<JsonObject> getSendCodeToMobile(@FieldMap Map<String, Object> map);

    /**
     * Code for getSearchDistrictJson, the keyword variant of the district list.
     */
    static final int HTTP_GET_ORGDISTRICTLIST_KEYWORD = 43;//使用关键词查询区域

    /**
     * 使用关键词搜索区域列表
     */
    @FormUrlEncoded
    @POST("api/app/district/getDistrictListByName.action")
    Call<JsonObject> getSearchDistrictJson(@FieldMap Map<String, Object> map);
    //注册
    static final int HTTP_GET_GET_REGISTERYHT = 42;
    /**
     * This is the forgot-password update (getUpdatePsw). HTTP_GET_UPDATE_PSW is the code of the
     * signed-in user's password change (getUpdatePassword).
     */
    static final int HTTP_GET_UPDATE_PSW_forg = 41;//修改密码 --忘记密码

    /**
     * Code 9 belongs to the login request declared near the top.
     */
    static final int HTTP_LOGIN = 9;

    //登陆者个人信息
    @FormUrlEncoded
    @POST("api/app/usMain/getAccountInfo.action")
    Call<JsonObject> getMineInfo(@FieldMap Map<String, Object> map);

    //修改登陆者个人信息提交
    @FormUrlEncoded
    @POST("api/app/usMain/updateUserSubmit.action")
    Call<JsonObject> getModifyMineInfo(@FieldMap Map<String, Object> map);

    //判断是否登录
    @FormUrlEncoded
    @POST("app/api/login/checkLoginStatus.action")
    Call<JsonObject> checkLoginStatus(@Field("userId") String userId,
                                      @Field("sign") String sign);
    //登出
    @FormUrlEncoded
    @POST("app/api/login/logout.action")
    Call<JsonObject> getLogout(@FieldMap Map<String, Object> map);

    /**
     * The logout code 44 and the login-status code 10 are far apart in value though declared
     * together.
     */
    static final int HTTP_GET_LOGOUT = 44;//登出
    static final int HTTP_CHECK_LOGIN_STATUS = 10;


    /**
     * Codes for getMineInfo and getModifyMineInfo.
     */
    static final int HTTP_GET_MINE_INFO = 33;//我的信息
    static final int HTTP_GET_MODIFY_MINE_INFO = 34;//修改我的信息

    //获取登陆者绑定的账户信息：手机、邮箱
    @FormUrlEncoded
    @POST("api/app/usMain/listBinding.action")
    Call<JsonObject> getBindList(@FieldMap Map<String, Object> map);
    //绑定邮箱
    @FormUrlEncoded
    @POST("api/app/usMain/bindEmail.action")
    Call<JsonObject> getBindEmail(@FieldMap Map<String, Object> map);

    /**
     * Code for getBindEmail.
     */
    static final int HTTP_GET_BIND_EMAIL = 23;//绑定邮箱
    //发送邮箱验证码
    @FormUrlEncoded
    @POST("api/app/usMain/sendEmailCode.action")
    Call<JsonObject> getSendEmailCode(@FieldMap Map<String, Object> map);

    //解绑邮箱
    @FormUrlEncoded
    @POST("api/app/usMain/unbindEmail.action")
    Call<JsonObject> getunBindEmail(@FieldMap Map<String, Object> map);
    //解绑电话
    @FormUrlEncoded
    @POST("api/app/usMain/unbindPhone.action")
    Call<JsonObject> getUnbindPhone(@FieldMap Map<String, Object> map);

     //绑定电话
    @FormUrlEncoded
    @POST("api/app/usMain/bindPhone.action")
    Call<JsonObject> getBindPhone(@FieldMap Map<String, Object> map);

    /**
     * Codes for the binding endpoints; 22 to 29 are spread across several groups, so this block
     * alone does not show every value in that range.
     */
    static final int HTTP_GET_UN_BIND_EMAIL = 24;//解绑邮箱
    static final int HTTP_GET_SEND_EMAIL_CODE = 22;//发送邮箱验证码
    static final int HTTP_GET_SEND_PHONE_CODE = 26;//发送手机号码验证码
    static final int HTTP_GET_BIND_PHONE = 28;//绑定手机号码
    static final int HTTP_GET_MINE_BIND = 25;//绑定查询
    static final int HTTP_GET_UN_BIND_PHONE = 29;//解绑手机号码

    //获取我的消息列表
    @FormUrlEncoded
    @POST("app/api/sitemsg/list.action")
    Call<JsonObject> getMineMsg(@FieldMap Map<String, Object> map);

    //获取我的组织列表
    @FormUrlEncoded
    @POST("api/app/district/listDistrict.action")
    Call<JsonObject> getMineOrg(@FieldMap Map<String, Object> map);

    //加入组织
    @FormUrlEncoded
    @POST("api/app/district/applyDistrict.action")
    Call<JsonObject> getMineOrgApply(@FieldMap Map<String, Object> map);

    //退出组织
    @FormUrlEncoded
    @POST("api/app/district/cancelDistrict.action")
    Call<JsonObject> getMineOrgCancel(@FieldMap Map<String, Object> map);

    /**
     * Consecutive codes 18 to 21 in the same order as the four message and organisation methods
     * above.
     */
    static final int HTTP_GET_MINE_MSG = 18;//获取我的消息列表
    static final int HTTP_GET_MINE_ORG = 19;//获取我的组织列表
    static final int HTTP_GET_MINE_ORG_APPLY = 20;//加入组织
    static final int HTTP_GET_MINE_ORG_CANCEL = 21;//退出组织

    /**
     * 首页接口.
     */
    //获取首页通告
    @FormUrlEncoded
    @POST("api/app/index/getHotMission.action")
    Call<JsonObject> getHomeHot(@Field("districtId") String districtId);

    /**
     * Code for getHomeHot, which sends only the districtId field.
     */
    static final int HTTP_GET_HOME = 5;//获取首页通告

    /**
     * 首页接口.
     */
    //获取首页服务类型列表
    @FormUrlEncoded
    @POST("api/app/index/searchMissionJson.action")
    Call<JsonObject> getHomeMissionTypeList(@FieldMap Map<String, Object> map);

    //获取我的服务列表
    @FormUrlEncoded
    @POST("app/api/mission/myCheckPendingMissionJson.action")
    Call<JsonObject> getMyMission(@FieldMap Map<String, Object> map);

    /**
     * Code for the home mission-type list; getMyMission has its own code, 13, further down.
     */
    static final int HTTP_GET_HOME_MISSTION_TYPE_LIST = 6;//获取首页服务类型列表

    /**
     * 首页接口.
     */
    //获取区域列表
    @POST("api/app/region/getRegionList.action")
    Call<JsonObject> getHomeCity();

    /**
     * Same path as getHomeCity, but sends form fields, so the server gets filtering parameters.
     */
    @FormUrlEncoded
    @POST("api/app/region/getRegionList.action")
    Call<JsonObject> getHomeCityChild(@FieldMap Map<String, Object> map);

    /**
     * Code 7 is for the no-argument region list and code 8 for the variant with fields.
     */
    static final int HTTP_GET_HOME_CITY = 7;//获取首页城市
    static final int HTTP_GET_HOME_CITY_CHILD = 8;//获取首页城市按照区域


    /**
     * 机构.
     */
    //请求机构列表
    @FormUrlEncoded
    @POST("api/app/district/org/searchOrgSbumitJson.action")
    Call<JsonObject> getOrg(@FieldMap Map<String, Object> map);

    //请求机构信息和通知
    @FormUrlEncoded
    @POST("api/app/district/org/countMessage.action")
    Call<JsonObject> getOrgDetail(@FieldMap Map<String, Object> map);

    /**
     * Codes for getOrg and getOrgDetail.
     */
    static final int HTTP_GET_ORG = 14;//请求机构列表
    static final int HTTP_GET_ORG_DETAIL = 15;//请求机构信息和通知

    /**
     * 任务.
     */
    //请求服务内容详情
    @FormUrlEncoded
    @POST("app/api/mission/missionDetail.action")
    Call<JsonObject> getmissionDetail(@FieldMap Map<String, Object> map);

    //用数字代码签到
    @FormUrlEncoded
    @POST("app/api/mission/attendance/signIn.action")
    Call<JsonObject> getCodeSignIn(@FieldMap Map<String, Object> map);

    //手动服务签到
    @FormUrlEncoded
    @POST("app/api/mission/attendance/autoAttend.action")
    Call<JsonObject> getHandSignIn(@FieldMap Map<String, Object> map);

    //服务在岗详情
    @FormUrlEncoded
    @POST("app/api/mission/checkOnWork.action")
    Call<JsonObject> getServiceDetail(@FieldMap Map<String, Object> map);

    //申请服务
    @FormUrlEncoded
    @POST("app/api/mission/applyMission")
    Call<JsonObject> applyMission(@FieldMap Map<String, Object> map);


    //上传举报图片
    @Multipart
    @POST("api/fileUpload/uploadFileForApp.action")
    Call<JsonObject> uploadImageForReport(@PartMap Map<String, RequestBody> map);

    //上传举报
    @FormUrlEncoded
    @POST("api/app/complaint/save.action")
    Call<JsonObject> getReport(@FieldMap Map<String, Object> map);

    //查询报名自定义表单列表
    @FormUrlEncoded
    @POST("app/api/mission/customForm.action")
    Call<JsonObject> getApplyCustomForm(@FieldMap Map<String, Object> map);

    /**
     * Mission and report codes range over 11 to 17 and 46 to 50, and 50 is the highest value in
     * the interface.
     */
    static final int HTTP_GET_SERVICE_DETAIL = 48;//服务在岗详情
    static final int HTTP_GET_CODE_SIGNIN = 16;//用数字代码签到
    static final int HTTP_GET_HAND_SIGNIN = 17;//手动签到
    static final int HTTP_GET_APPLY_CUSTOMFORM = 49;//查询报名自定义表单列表
    static final int HTTP_APPLY_MISSION = 12;//申请服务
    static final int HTTP_MINE_MISSTION = 13;//请求个人任务
    static final int HTTP_GET_MISSION_DETAIL = 11;//请求服务内容详情
    static final int HTTP_GET_REPORT = 46;//提交举报
    static final int HTTP_UPLOAD_FILE = 50;//上传图片
    static final int HTTP_GET_IMAGE_REPORT = 47;//上传举报图片

}
