/*
 * Login screen that validates the account and password, then logs in with an MD5 password, a
 * device code and a time-based token. A successful login stores the session values and sends a
 * second, signed login-status request. Its reply stores profile data, posts a sticky EventBus
 * message and closes the screen. initView logs out of Unicorn and clears the stored userId, so
 * opening this screen ends any earlier session even if the login is abandoned. The required order
 * is HTTP_LOGIN success, then checkLoginStatus, then HTTP_CHECK_LOGIN_STATUS.
 */
package org.tordeno.volunteer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.activity.AndroidBug5497Workaround;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.ui.EditLayout;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.MD5;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.LoginBean;
import org.tordeno.volunteer.bean.LoginStatusBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

/**
 * 功能描述：登录界面
 */
public class LoginActivity extends BaseActivity{

    public ImageView mIvWechat;
    public ScrollView mScrollView;
    public LinearLayout mContent;
    public TextView mTvNotice;
    public LinearLayout mService;

    private EditLayout elUsername;
    private EditLayout elPassword;
    public ImageView mIvShowPsw;
    public String mUsername;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    public TextView mTvPersonRegister;
    public TextView mTvResetPsw;
    public TextView mTvLogin;
    @BindView(R.id.tv_rejister)
    TextView mTvRejister;

    private CommonProtocol mProtocol = new CommonProtocol();//通用的web服务类
    /**
     * The device IMEI, or a random UUID when the IMEI is empty, chosen again on each login
     * attempt.
     */
    public String mMachineCode;
    public String mToken;
    public String mUserId;

    /**
     * Sets the window fullscreen flag; isFullScreen in initView reads this same flag to decide
     * whether the keyboard workaround is applied.
     */
    @Override
    public int getLayoutRes() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        Global.setStatusBarColor(this, R.color.white);
        ButterKnife.bind(this);
        if (isFullScreen(this))//全屏时修正软键盘遮挡布局的问题
            AndroidBug5497Workaround.assistActivity(this);
        mIvShowPsw = findView(R.id.iv_show_pwd);
        setPageTitle("");
        elUsername = findView(R.id.el_username);
        elPassword = findView(R.id.el_password);

        mTvPersonRegister = findView(R.id.tv_person_register);
        mTvResetPsw = findView(R.id.tv_reset_psw);
        mTvLogin = findView(R.id.tv_login);
        mIvWechat = findView(R.id.iv_wechat);
        mScrollView = findView(R.id.scrollView);
        mContent = findView(R.id.content);
        mTvNotice = findView(R.id.tv_notice);
        mService = findView(R.id.service);
        elUsername.setHint("手机/身份证/邮箱");
        elPassword.setHint("请输入密码");

        //设置密码显示类型
        elPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Prefills the account last saved as loginName after a successful login.
        String userName = SharedPreUtil.getString(Global.mContext,
                "loginName", "");
        if (!TextUtils.isEmpty(userName)) {
            elUsername.setText(userName);
        }
        Unicorn.logout();//注销七鱼帐号
        SharedPreUtil.saveString(Global.mContext, "userId", "");//清空userid
    }

    /**
     * Masks the window flags and is true only if the fullscreen bit is set.
     */
    public boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    @Override
    public void initListener() {
        mTvPersonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toIntent(RegisterActivity.class);
                MobclickAgent.onEvent(LoginActivity.this, "register");
            }
        });
        mTvResetPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toIntent(ForgetPswActivity.class);//忘记密码
            }
        });
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
                MobclickAgent.onEvent(LoginActivity.this, "login");
            }
        });
        mIvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("下个版本即将开放哦");
            }
        });
        mIvShowPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by exact equality with the visible-password variation. The starting type
                // is CLASS_TEXT plus PASSWORD, which is not equal, so the first tap shows the
                // password, the second hides it and the third shows it again.
                if(elPassword.getInputType()!=InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {//显示密码
                    //如果选中，显示密码

                    elPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvShowPsw.setImageResource(R.drawable.icon_scan);
                } else {
                    //否则隐藏密码

                    elPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mIvShowPsw.setImageResource(R.drawable.icon_scan2);
                }

                // Changing the input type can move the cursor, so it is put back after the last
                // character; this step is skipped when the field is empty.
                String pwd = elPassword.getText().toString();
                if(!TextUtils.isEmpty(pwd)){
                    elPassword.setSelection(pwd.length());
                }
            }
        });
    }

    private void toIntent(Class aClass) {
        Intent i = new Intent(this, aClass);
        startActivity(i);
    }

    @Override
    public void initData() {
    }

    /**
     * Both fields are trimmed, and the account is checked before the password, so only one toast
     * appears per tap.
     */
    private void login() {
        mUsername = elUsername.getText().trim();
        String password = elPassword.getText().trim();
        if (TextUtils.isEmpty(mUsername)) {
            showToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else {
            String accessTokenForYHT;

            //获取IMEI作为设备识别码，取不到时改用随机UUID
            mMachineCode = getMachineCode();
            if (TextUtils.isEmpty(mMachineCode)) {
                mMachineCode = UUID.randomUUID().toString();
            }
            LogUtil.d("uuid:" + mMachineCode);
            showProgressDialog("正在登录...");
            // The token is derived from the current time, so each attempt sends a new value. It is
            // saved as accessToken_YHT before the request goes out.
            accessTokenForYHT = getAccessTokenForYht(mMachineCode);
            SharedPreUtil.saveString(this,
                    "accessToken_YHT", accessTokenForYHT);

            //密码MD5后连同设备识别码和一号通token一起登录
            mProtocol.login(LoginActivity.this, mUsername,
                    MD5.getMessageDigest(password.getBytes()), "1",
                    mMachineCode, accessTokenForYHT);
        }
    }


    /**
     * 获取设备号作为唯一标识
     */
    private String getMachineCode() {
        // May return an empty string; login() then falls back to a UUID.
        return RxDeviceTool.getIMEI(LoginActivity.this);
    }

    /**
     * 一号通登录的 参数 token值 MD5 加密 【machineCode + 当前时间毫秒所得字符串.getBytes()】
     */
    private String getAccessTokenForYht(String machineCode) {
        // For example, a machine code "abc" at time 1000 gives the MD5 of the bytes of "abc1000".
        long curTimeMills = RxTimeTool.getCurTimeMills();
        LogUtil.d("当前时间：" + curTimeMills);
        String accessTokenForYHT = MD5.getMessageDigest((machineCode + String.valueOf(curTimeMills)).getBytes());
        return accessTokenForYHT;
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if (reqType == IHttpService.HTTP_LOGIN) {

            // Closes the dialog shown in login(); the screen stays open until the status check
            // replies.
            dismissProgressDialog();

            final LoginBean bean = (LoginBean) msg.obj;
            SharedPreUtil.saveString(Global.mContext,
                    "userId", bean.data.userId);//记录登录用户
            SharedPreUtil.saveString(Global.mContext,
                    "loginName", mUsername);//保存用户登录用户名，输入框中默认显示上次输入值
            SharedPreUtil.saveString(Global.mContext,
                    "districtId", bean.data.districtId);
            SharedPreUtil.saveString(Global.mContext,
                    "accessToken", bean.data.token);

            // accessToken_YHT stays the token sent with the login above: logout is signed with it
            String brand=Build.MODEL;
            SharedPreUtil.saveString(Global.mContext,
                    "mobile_code_login", brand);//登录用的机型

            LogUtil.d("userId:" + bean.data.userId + "---districtName" + bean.data.districtName);

            // Marks the result as OK now; the screen is closed only in the status-check branch
            // below.
            setResult(RESULT_OK);

            MobclickAgent.onEvent(LoginActivity.this, "loginOk");

            // The check uses the id from this reply rather than any stored value, and the token it
            // reads was saved just above.
            checkLoginStatus(bean.data.userId);// 发起 检查 登录状态的功能
        } else if (reqType == IHttpService.HTTP_CHECK_LOGIN_STATUS) {//检查登录状态的结果
            LoginStatusBean checkLoginStatusBean = (LoginStatusBean) msg.obj;
            // Stores profile values for other screens; LOGIN_USER_NAME is the account text the
            // user typed, not the server name.
            SharedPreUtil.saveString(Global.mContext, "userName", checkLoginStatusBean.data.userName);
            SharedPreUtil.saveString(Global.mContext, "serviceTime", checkLoginStatusBean.data.serviceTime);
            SharedPreUtil.saveString(Global.mContext, "user_icon_path", checkLoginStatusBean.data.portrain);
            SharedPreUtil.saveString(Global.mContext, "LOGIN_USER_NAME", mUsername);
            SharedPreUtil.saveString(Global.mContext, "LOGIN_USER_ID", checkLoginStatusBean.data.userId);
            LogUtil.d("登录页面" + mUserId + "--用户名" + checkLoginStatusBean.data.userName + "时长" + checkLoginStatusBean.data.serviceTime+"登录用户名："+mUsername);
            // A sticky post lets subscribers that register after this screen closes still receive
            // the login result.
            EventMsg msg1 = new EventMsg(Const.WHAT_EVENT_GET_LOGIN_OK, checkLoginStatusBean);
            EventBus.getDefault().postSticky(msg1);//发送粘性的登录状态消息
            finish();

        }
    }

    private void checkLoginStatus(String userId) {
        mToken=SharedPreUtil.getString(this,
                "accessToken", "");
        // mUserId is only written to the log; the request and the sign use the userId argument.
        mUserId=SharedPreUtil.getString(this,"userId", "");
        String sign = getSign("/app/api/login/checkLoginStatus.action", userId,mToken);
        mProtocol.checkLoginStatus(LoginActivity.this, userId, sign);
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // Only a failed login closes the progress dialog here; a failed status check leaves the
        // screen open, and any error message is left to super.
        if (reqType == IHttpService.HTTP_LOGIN) {
            dismissProgressDialog();
        }
    }

    /**
     * Back closes the screen; tv_rejister opens the administrator login instead.
     */
    @OnClick({R.id.iv_back, R.id.tv_rejister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rejister://管理员登录
                toIntent(AdminsLoginActivity.class);
                MobclickAgent.onEvent(LoginActivity.this, "adminLogin");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Closes any open progress dialog when the screen is destroyed before a reply arrives.
        dismissProgressDialog();
        super.onDestroy();
    }
}
