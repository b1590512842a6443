/*
 * Runs a password-recovery screen that works by phone or, when the launching intent sets
 * "isEmail", by email. A slider puzzle must be matched first, which triggers a server request
 * whose response stores a random code in mCode and sets isCode. sendCode then asks the server to
 * send an SMS or email code and starts a resend countdown driven by mHandler and second. commit
 * checks the typed account and code against the server, and onHttpSuccess opens
 * ForgetPswUpdateActivity when that check passes.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.swipecaptcha.RxSwipeCaptcha;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.ui.EditLayout;
import org.tordeno.common.util.FormatCheckUtils;
import org.tordeno.volunteer.bean.RadomCodeNumBean;
import org.tordeno.volunteer.bean.SendEmailCodeBean;
import org.tordeno.volunteer.bean.SendPhoneCodeBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

public class ForgetPswPhoneActivity extends BaseActivity {
    /**
     * Countdown length in seconds; second starts here and is reset here after each countdown ends.
     */
    private static final int MAX_VALUE = 45;
    /**
     * Message id used by mHandler for each one-second countdown tick.
     */
    private static final int WHAT_COUNT_DOWN = 0;
    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    //滑块
    public SeekBar mDragBar;
    //提示拼接
    public RxSwipeCaptcha mSwipeCaptchaView;
    //换一换
    public Button mBtnChange;
    public EditLayout mElName;
    /**
     * Read from the "isEmail" intent extra, defaulting to false; it selects email or phone
     * wording, format checks and requests throughout.
     */
    public boolean mIsEmail;
    @BindView(R.id.el_input_sms_code)
    EditLayout mElInputSmsCode;
    @BindView(R.id.bv_resend)
    TextView mBvResend;
    /**
     * Random code from the HTTP_GET_GET_RANDOM_CODE_TOIMG response; sendCode refuses to send while
     * it is empty and passes it with the SMS request.
     */
    public String mCode;
    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * Set only by the HTTP_GET_GET_RANDOM_CODE_TOIMG response, which follows a matched captcha.
     * commit() refuses to submit until it is true.
     */
    private boolean isCode = false;
    /**
     * Passed unchanged as an argument of the SMS send request in sendCode.
     */
    private String path = "https://app.volunteer.example/common/verifycode/sendCodeToMobile.action";
    /**
     * Each WHAT_COUNT_DOWN message is one tick, and countDown schedules the next one a second
     * later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_COUNT_DOWN:
                    // Because countDown shows second before decrementing it, the label runs from
                    // 45 down to 1, and the tick after 1 sees 0 and ends the countdown.
                    if (second < 1) {
                        cancleVerifyCode();
                        mBvResend.setText("重新发送");
                        mBvResend.setEnabled(true);
                        // Restores the start value so the next onGetSmsCodeSuccess counts from 45
                        // again.
                        second = MAX_VALUE;
                    } else {
                        countDown();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private int second = MAX_VALUE;

    @Override
    public int getLayoutRes() {
        return R.layout.acitivity_username_phone;
    }

    @Override
    public void initView() {

        // Read before any view setup so the title and hint below can follow the mode.
        mIsEmail = getIntent().getBooleanExtra("isEmail", false);
        // Fields annotated with BindView stay null until this bind, and the listeners set later
        // use mBtnCommit, mBvResend and mElInputSmsCode.
        ButterKnife.bind(this);
        mSwipeCaptchaView = findView(R.id.swipeCaptchaView);
        mDragBar = findView(R.id.dragBar);
        mBtnChange = findView(R.id.btnChange);
        mElName = findView(R.id.el_name);
        if (mIsEmail) {
            setPageTitle("邮箱找回密码");
            mElName.setHint("请输入邮箱");
        } else {
            setPageTitle("手机号找回密码");
            mElName.setHint("请输入手机号码");
        }
        //初始化拼图验证码
        initDrgCode();
    }

    @Override
    public void initListener() {
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        // Draws a new puzzle and re-enables the slider that matchSuccess disabled, with progress
        // back at zero.
        mBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeCaptchaView.createCaptcha();
                mDragBar.setEnabled(true);
                mDragBar.setProgress(0);

            }
        });
        mBvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });

        // The clear button is hidden whether focus is gained or lost.
        mElInputSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mElInputSmsCode.hideClearBtn();
                } else {
                    mElInputSmsCode.hideClearBtn();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    private void initDrgCode() {

        mSwipeCaptchaView.setOnCaptchaMatchCallback(new RxSwipeCaptcha.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha) {
                // A local match only; the server request that follows is what sets mCode and
                // isCode.
                RxToast.success(ForgetPswPhoneActivity.this, "验证通过！网络校验中", Toast.LENGTH_SHORT).show();
                initRamdomCodeToImg();
                // Disabled so the matched puzzle cannot be dragged again until the change button
                // resets it.
                mDragBar.setEnabled(false);

            }

            @Override
            public void matchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
                Log.d("zxt", "matchFailed() called with: rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
                RxToast.error(ForgetPswPhoneActivity.this, "滑动验证失败:拖动滑块将悬浮头像正确拼合", Toast.LENGTH_SHORT).show();
                // After a failed match the puzzle and slider return to the start so the user can
                // retry.
                rxSwipeCaptcha.resetCaptcha();
                mDragBar.setProgress(0);
            }
        });

        mDragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Sets the bar's maximum to the captcha's swipe range, so each progress value from
                // onProgressChanged maps directly to a swipe position.
                mDragBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // Releasing the slider is what triggers the match check, which ends in one of the
                // two callbacks above.
                mSwipeCaptchaView.matchCaptcha();
            }
        });
        mSwipeCaptchaView.setImageResource(R.drawable.banner_zz);
        mSwipeCaptchaView.createCaptcha();
    }

    private void initRamdomCodeToImg() {
        mProtocol.getRandomcodeToImg(this);
    }

    /**
     * Checks run in order: empty account, then server captcha state, then empty code; only when
     * all pass does it call the email or mobile check request, whose result arrives in
     * onHttpSuccess or onHttpError.
     */
    private void commit() {
        String phone = mElName.getText().toString().trim();
        String smsCode = mElInputSmsCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast(mIsEmail ? "邮箱不能为空请重新输入" : "手机号号不能为空");
        } else {
            if (TextUtils.isEmpty(phone) && mIsEmail) {
                showToast("邮箱不能为空请重新输入");
            }
            // isCode is true only after a matched puzzle's server response and is cleared again
            // after a successful check, so each commit needs its own verified puzzle.
            if (!isCode) {
                showToast("网络校验失败，请重置滑块拼接图形验证");
            } else {
                if (TextUtils.isEmpty(smsCode) && !mIsEmail) {
                    showToast("短信验证码不能为空");
                } else if (TextUtils.isEmpty(smsCode) && mIsEmail) {
                    showToast("邮箱验证码不能为空，请查收邮件输入正确验证码！");
                } else if (mIsEmail && isCode) {
                    //接口请求
                    mProtocol.getCheckEmailPsw(this, phone, smsCode);

                } else {
                    //接口请求
                    mProtocol.getCheckMobile(this, phone, smsCode);

                }
            }
        }
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        // The base class runs first, then each response type is handled by its own if block.
        super.onHttpSuccess(reqType, msg);
        if (reqType == IHttpService.HTTP_GET_SEND_PHONE_CODE) {
            SendPhoneCodeBean phoneCode = (SendPhoneCodeBean) msg.obj;
            // Both send-code responses close the dialog shown by sendCode and start the resend
            // countdown.
            dismissProgressDialog();
            onGetSmsCodeSuccess();
            showToast(phoneCode.msg);
        }
        if (reqType == IHttpService.HTTP_GET_SEND_EMAIL_CODEPSW) {
            SendEmailCodeBean phoneCode = (SendEmailCodeBean) msg.obj;
            dismissProgressDialog();
            onGetSmsCodeSuccess();
            showToast(phoneCode.msg);

        }
        if (reqType == IHttpService.HTTP_GET_GET_RANDOM_CODE_TOIMG) {
            RadomCodeNumBean phoneCode = (RadomCodeNumBean) msg.obj;
            mCode = phoneCode.data;
            isCode = true;
            showToast("网络校验成功");

        }
        if (reqType == IHttpService.HTTP_GET_CHECK_MOBILE){
            // Clearing isCode means a later commit needs a freshly verified puzzle.
            isCode = false;
            Intent intent = new Intent(this, ForgetPswUpdateActivity.class);
            startActivity(intent);
        }
        if (reqType == IHttpService.HTTP_GET_CHECK_EMAILPSW) {
            isCode = false;
            Intent intent = new Intent(this, ForgetPswUpdateActivity.class);
            startActivity(intent);
        }
    }

  @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // The progress dialog is dismissed for every failed request, but only the request types
        // listed below show the server's error text.
        dismissProgressDialog();

        if (reqType == IHttpService.HTTP_GET_CHECK_IMGCODE) {
            showToast(error);

        }
        if (reqType == IHttpService.HTTP_GET_CHECK_ACCOUNT) {
            showToast(error);
        }
        if (reqType == IHttpService.HTTP_GET_SEND_PHONE_CODE) {
            showToast(error);

        }
        if (reqType == IHttpService.HTTP_GET_SEND_EMAIL_CODEPSW) {
            showToast(error);

        }
        if (reqType == IHttpService.HTTP_GET_CHECK_MOBILE) {
            showToast(error);

        }
        if (reqType == IHttpService.HTTP_GET_CHECK_EMAILPSW) {
            showToast(error);
        }


    }


    /**
     * Validation stops at the first failing branch: empty input, then phone or email format from
     * FormatCheckUtils, then a missing captcha code; the email path sends only the address, while
     * the phone path also sends mCode.
     */
    private void sendCode() {
        String phone = mElName.getText().toString().trim();
        if (TextUtils.isEmpty(phone) && !mIsEmail) {
            showToast("手机号码不能为空哦");
        } else if (TextUtils.isEmpty(phone) && mIsEmail) {
            showToast("邮箱不能为空哦");
        } else if (TextUtils.isEmpty(phone) && mIsEmail) {
            showToast("邮箱号码不能为空哦");
        } else if (!TextUtils.isEmpty(phone) && !FormatCheckUtils.isMobile(phone) && !mIsEmail) {
            showToast("输入的手机号码格式不正确");
        } else if (!TextUtils.isEmpty(phone) && !FormatCheckUtils.isEmail(phone) && mIsEmail) {
            showToast("输入的邮箱格式不正确");
        } else if (TextUtils.isEmpty(mCode)) {
            showToast("请拖动滑块正确拼接图形验证!");
        } else if (mIsEmail) {
            //邮件接口请求
            mProtocol.getSendEmailCodePsw(this, phone);
            // Closed again by onHttpSuccess or onHttpError for the send-code request types.
            showProgressDialog("正在发送邮件验证码");
        } else {
            //手机接口请求
            mProtocol.getSendCodeToMobile(this, phone, mCode, path, "mobile-PersonalCenter");
            showProgressDialog("正在发送短信验证码");
        }
    }

    private void onGetSmsCodeSuccess() {
        // The resend control stays disabled until the handler sees the countdown reach zero.
        mBvResend.setEnabled(false);
        countDown();

    }

    private void countDown() {
        // The label shows the current value and then decrements it, for example showing 45s and
        // leaving 44.
        mBvResend.setText("重新发送（" + (second--) + "s）");
        mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
    }

    /**
     * Runs once each time a countdown reaches zero, through mHandler.
     */
    private void cancleVerifyCode() {
        mProtocol.getCancelVerifyCode(this);
    }


    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Only the back button is handled here; the commit button's click is handled by the
        // listener set in initListener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
        // Drops any pending countdown tick so the handler does not update the label or call the
        // server after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
