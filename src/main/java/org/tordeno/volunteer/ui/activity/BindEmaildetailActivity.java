/*
 * Binds an email address to the signed-in user in two steps. The resend text requests a
 * verification code for the typed address, and the commit button sends the address with the
 * entered code. A successful code request starts a 45-second countdown driven by a Handler that
 * posts itself again every second and re-enables the resend text when it runs out. A successful
 * bind posts an event with the response and closes the screen from either dialog button. The user
 * id and token read in initView sign both requests.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import org.greenrobot.eventbus.EventBus;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.ui.EditLayout;
import org.tordeno.common.util.FormatCheckUtils;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.SendEmailCodeBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

public class BindEmaildetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.et_email)
    EditLayout mEtEmail;
    @BindView(R.id.el_input_sms_code)
    EditLayout mElInputSmsCode;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    public TextView mBvResend;

    CommonProtocol mProtocol = new CommonProtocol();
    public String mUserId;
    public String mToken;
    public String mEmail;
    public String mCode;

    private static final int WHAT_COUNT_DOWN = 0;
    /**
     * Countdown length in seconds. It is also the value that second is reset to when a countdown
     * ends.
     */
    private static final int MAX_VALUE = 45;

    /**
     * Each message either advances the countdown, which schedules the next tick, or ends it once
     * second drops below 1. Example: starting from 45, the text shows 45s down to 1s, then the
     * next message restores the resend label and enables it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_COUNT_DOWN:
                    if (second < 1) {
                        mBvResend.setText("重新发送");
                        mBvResend.setEnabled(true);
                        second = MAX_VALUE;
                    } else {
                        countDown();
                    }
                    break;
            }
        }
    };
    /**
     * Shared between countDown, which shows and then decrements it, and the handler, which resets
     * it.
     */
    private int second = MAX_VALUE;
    @Override
    public int getLayoutRes() {
        return R.layout.acitivity_bind_email_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mBvResend = findView(R.id.tv_resend);
        mEtEmail.setHint("请输入绑定邮箱");
        mElInputSmsCode.setHint("请输入验证码");
        mUserId = SharedPreUtil.getString(this, "userId", "");
        mToken = SharedPreUtil.getString(this, "accessToken", "");
        mEmail = mEtEmail.getText().toString().trim();
    }

    @Override
    public void initListener() {
        mBvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Only warns, and only when focus changes while the address is non-empty and badly formed.
     * Commit's check tests emptiness alone.
     */
    @OnFocusChange(R.id.et_email)
    public void OnFocusChange(View view) {
        switch (view.getId()) {
            case R.id.et_email:
                if (!TextUtils.isEmpty(mEtEmail.getText().toString())) {
                    if (!FormatCheckUtils.isEmail(mEtEmail.getText().toString())) {
                        showToast("输入的邮箱格式不正确！");
                    }
                }
                break;
        }
    }
    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:

                if (check()) {
                    commit();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void commit() {
        String email = mEtEmail.getText().toString().trim();
        String code = mElInputSmsCode.getText().toString().trim();
        String sign = getSign("/api/app/usMain/bindEmail.action", mUserId, mToken);
        mProtocol.getBindEmail(this, mUserId, email, code, sign);
    }

    /**
     * The email is checked first, so an empty email hides a missing code. The format of neither
     * value is checked here.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mEtEmail.getText().toString().trim())) {
            showToast("邮箱不能为空");
            return false;
        } else if (TextUtils.isEmpty(mElInputSmsCode.getText().toString().trim())) {
            showToast("验证码不能为空");
            return false;
        }else{
            return true;
        }
    }

    /**
     * Empty input and a bad format are rejected before any request. The progress dialog opened
     * after the request is closed by either onHttpSuccess or onHttpError.
     */
    private void sendCode() {
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast("邮箱不能为空哦");
            return;
        } else if (!TextUtils.isEmpty(email) && !FormatCheckUtils.isEmail(email)) {
            showToast("输入的邮箱格式不正确");
            return;
        }
        getsendEmailCodeDatas(email);
        showProgressDialog("正在发送验证码");
    }

    private void getsendEmailCodeDatas(String email) {
        String sign = getSign("/api/app/usMain/sendEmailCode.action", mUserId, mToken);
        mProtocol.getSendEmailCode(this,mUserId,email,sign);

    }


    /**
     * Disables resend so no second code can be requested until the handler re-enables it at the
     * end of the countdown.
     */
    private void onGetSmsCodeSuccess() {
        mBvResend.setEnabled(false);
        countDown();
    }

    /**
     * Shows the current value and then decrements it, so the first tick reads 45s. It queues the
     * next tick one second later.
     */
    private void countDown() {
        mBvResend.setText("重新发送（" + second-- + "s）");
        mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
        // Removes any pending countdown tick so the handler stops touching views after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if (reqType == IHttpService.HTTP_GET_SEND_EMAIL_CODE) {
            dismissProgressDialog();
            showToast("验证码已发送到您的邮箱，请查收邮件读取验证码！");
            onGetSmsCodeSuccess();
            SendEmailCodeBean bean= (SendEmailCodeBean) msg.obj;
            mCode= bean.code;
        }
        if(reqType == IHttpService.HTTP_GET_BIND_EMAIL){
            // The response object travels with the event under the phone-binding constant. Both
            // dialog buttons close the screen.
            EventBus.getDefault().post(new EventMsg(Const.WHAT_EVENT_BIND_PHONE_OK, msg.obj));
            showDialog("", ((SendEmailCodeBean)msg.obj).msg, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }
    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // A failed request of any type closes the progress dialog.
        dismissProgressDialog();
    }
}
