/*
 * Runs a password-recovery screen that checks an ID number together with either a phone number or
 * an email address, with the mode taken from the "isEmail" intent extra. A successful swipe puzzle
 * requests a random code; its reply stores mCode and sets isCode. Edits to the account field send
 * an ID check, whose reply sets isCard. sendCode needs both isCard and a non-empty mCode before it
 * asks the server for an SMS or email code, and a successful send starts a countdown driven by
 * mHandler. commit sends the entered code for checking, and a successful check clears both flags
 * and opens ForgetPswUpdateActivity.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class ForgetPswPhoneIDcardActivity extends BaseActivity {
    public EditLayout mElCard;
    /**
     * Read once in initView and false when the extra is absent, so phone mode is the default. It
     * picks the title, the hints, and which send and check requests go out.
     */
    public boolean mIsEmail;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    public EditLayout mElName;
    @BindView(R.id.el_input_sms_code)
    EditLayout mElInputSmsCode;
    public TextView mBvResend;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    public SeekBar mDragBar;
    public RxSwipeCaptcha mSwipeCaptchaView;
    public Button mBtnChange;
    /**
     * Filled from the random-code reply after a successful swipe. sendCode refuses to send while
     * it is empty, and the phone path passes it with the SMS request.
     */
    public String mCode;
    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * Set by either the random-code reply or the ID-check reply, and cleared after a successful
     * final check. commit sends nothing while it is false.
     */
    private boolean isCode = false;
    /**
     * Set only by a successful ID-check reply. While it is true, edits to the account field stop
     * sending ID checks; sendCode refuses to send while it is false.
     */
    private boolean isCard = false;
    /**
     * Passed with the phone number and mCode to the SMS send request; the email path does not use
     * it.
     */
    private String path = "https://app.volunteer.example/common/verifycode/sendCodeToMobile.action";
    /**
     * Countdown length in seconds before the resend control is enabled again.
     */
    private static final int MAX_VALUE=45;

    @Override
    public int getLayoutRes() {
        return R.layout.acitivity_username_phone_idcard;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mIsEmail = this.getIntent().getBooleanExtra("isEmail", false);
        mSwipeCaptchaView = findView(R.id.swipeCaptchaView);
        mDragBar = findView(R.id.dragBar);
        mBtnChange = findView(R.id.btnChange);
        mElName = findView(R.id.el_name);
        mElCard = findView(R.id.el_idcard);
        mBvResend = findView(R.id.tv_resend);
        mElCard.setHint("请输入证件号");
        mElInputSmsCode.hideClearBtn();
        // The ID hint is the same in both modes; only the account field's hint and the page title
        // depend on the mode.
        if (mIsEmail) {
            setPageTitle("证件号+邮箱找回密码");
            mElName.setHint("请输入邮箱");
        } else {
            setPageTitle("证件号+手机号找回密码");
            mElName.setHint("请输入手机号码");
        }
        // Must run after the captcha view and drag bar are looked up above, because it registers
        // listeners on both.
        initDrgCode();
    }

    @Override
    public void initListener() {
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        // Draws a new puzzle, re-enables the drag bar that a successful match disabled, and
        // returns the piece to the start.
        mBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwipeCaptchaView.createCaptcha();
                mDragBar.setEnabled(true);
                mDragBar.setProgress(0);
            }
        });
        mBvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
        // Every edit of the account field sends an ID check for whatever is in the ID field, once
        // per change, until a check succeeds and sets isCard.
        mElName.setOnTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String idCard=mElCard.getText().toString().trim();
                if (!isCard){
                    checkIdcard(idCard);
                }
            }
        });
        // Both branches hide the clear button, so it stays hidden whatever the focus.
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

    private void checkIdcard(String idCard) {
        if (TextUtils.isEmpty(idCard)){
            showToast("证件号码不能为空");
            return;// no check is sent with an empty ID
        }
        // The reply comes back through onHttpSuccess or onHttpError as HTTP_GET_CHECK_IDCARDCODE.
        mProtocol.getCheckIdcardCode(this,idCard);
    }

    @Override
    public void initData() {
    }

    private void initDrgCode() {
        // A match disables the bar and requests the random code. A miss resets the piece and sets
        // the bar back to zero so the user can drag again.
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new RxSwipeCaptcha.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha) {
                RxToast.success(ForgetPswPhoneIDcardActivity.this, "验证通过！网络校验中", Toast.LENGTH_SHORT).show();
                initRamdomCodeToImg();
                // Keeps a second match from sending another random-code request until the change
                // button re-enables the bar.
                mDragBar.setEnabled(false);
            }

            @Override
            public void matchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
                Log.d("captcha", "matchFailed() called with: " + "rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
                RxToast.error(ForgetPswPhoneIDcardActivity.this, "滑动验证失败:拖动滑块将悬浮头像正确拼合", Toast.LENGTH_SHORT).show();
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
                // Set at each touch start from the view's own range, so bar progress maps
                // one-to-one to the swipe value passed in onProgressChanged.
                mDragBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("captcha", "onStopTrackingTouch() called with: " + "seekBar = [" + seekBar + "]");
                mSwipeCaptchaView.matchCaptcha();
            }
        });
        mSwipeCaptchaView.setImageResource(R.drawable.banner_zz);
        // Draws the first puzzle once the listeners and image are in place.
        mSwipeCaptchaView.createCaptcha();
    }

    private void initRamdomCodeToImg() {
        mProtocol.getRandomcodeToImg(this);
    }

    /**
     * Checks run in this order: account not empty, isCode set, code not empty, ID not empty. Only
     * the first failure shows a toast, and nothing is sent in that case.
     */
    private void commit() {
        String phone = mElName.getText().toString().trim();
        String smsCode = mElInputSmsCode.getText().toString().trim();
        String idCard=mElCard.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(mIsEmail ? "邮箱不能为空请重新输入" : "手机号号不能为空");
        } else {
            if (TextUtils.isEmpty(phone)&&mIsEmail) {
                showToast("邮箱不能为空请重新输入");
            }
            // Nothing is sent until isCode is set by HTTP_GET_GET_RANDOM_CODE_TOIMG or
            // HTTP_GET_CHECK_IDCARDCODE.
            if (!isCode) {
                showToast("网络校验失败，请重置滑块拼接图形验证");
            } else {
                if (TextUtils.isEmpty(smsCode)) {
                    showToast("短信验证码不能为空");
                }else{
                    if (TextUtils.isEmpty(smsCode)&&mIsEmail) {
                        showToast("邮箱验证码不能为空，请查收邮件输入正确验证码！");
                    }else{
                        if (TextUtils.isEmpty(idCard)){
                            showToast("证件号码不能为空");

                        }
                        // Email mode checks the code with getCheckEmailPsw, phone mode with
                        // getCheckMobile.
                        else if (mIsEmail) {
                            mProtocol.getCheckEmailPsw(this, phone, smsCode);
                        }else{
                            mProtocol.getCheckMobile(this, phone, smsCode);
                        }
                    }
                }
            }
        }
    }


    /**
     * Dispatches on the request type. The two send replies start the countdown, the random-code
     * reply stores mCode, the ID reply sets both flags, and the two final-check replies open the
     * reset screen.
     */
    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        if (reqType == IHttpService.HTTP_GET_SEND_PHONE_CODE) {
            SendPhoneCodeBean phoneCode = (SendPhoneCodeBean) msg.obj;
            // Closes the dialog that sendCode opened before the send request.
            dismissProgressDialog();
            onGetSmsCodeSuccess();
            showToast(phoneCode.msg);
        }
        if (reqType == IHttpService.HTTP_GET_SEND_EMAIL_CODEPSW) {
            SendEmailCodeBean bean = (SendEmailCodeBean) msg.obj;
            dismissProgressDialog();
            onGetSmsCodeSuccess();
            showToast(bean.msg);
        }
        if (reqType == IHttpService.HTTP_GET_GET_RANDOM_CODE_TOIMG) {
            RadomCodeNumBean phoneCode = (RadomCodeNumBean) msg.obj;
            mCode = phoneCode.data;
            isCode = true;
            showToast("网络校验成功");
        }
        if (reqType == IHttpService.HTTP_GET_CHECK_IDCARDCODE) {
            SendPhoneCodeBean bean = (SendPhoneCodeBean) msg.obj;
            // An ID match alone also opens the isCode gate in commit, even if no swipe has
            // succeeded.
            isCode=true;
            isCard=true;
            showToast("证件验证通过"+bean.msg);
        }

        if (reqType == IHttpService.HTTP_GET_CHECK_MOBILE) {
            // Clearing both flags means a return to this screen needs a new ID check or swipe
            // before another send or commit.
            isCode=false;
            isCard=false;
            Intent intent = new Intent(this, ForgetPswUpdateActivity.class);
            startActivity(intent);

        }
        if (reqType == IHttpService.HTTP_GET_CHECK_EMAILPSW) {
            isCode=false;
            isCard=false;
            Intent intent = new Intent(this, ForgetPswUpdateActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Each branch shows the server's error text and closes the progress dialog. The flags are left
     * unchanged, so the user can retry the same step.
     */
    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);

        if (reqType == IHttpService.HTTP_GET_CHECK_IMGCODE) {
            showToast(error);
            dismissProgressDialog();
        }
        if (reqType == IHttpService.HTTP_GET_CHECK_ACCOUNT) {
            showToast(error);
            dismissProgressDialog();
        }
        if (reqType == IHttpService.HTTP_GET_SEND_PHONE_CODE) {
            dismissProgressDialog();
            showToast(error);
        }
        if (reqType == IHttpService.HTTP_GET_SEND_EMAIL_CODEPSW) {
            dismissProgressDialog();
            showToast(error);
        }
        if (reqType == IHttpService.HTTP_GET_GET_RANDOM_CODE_TOIMG) {
            dismissProgressDialog();
            showToast(error);
        }
        if (reqType == IHttpService.HTTP_GET_CHECK_IDCARDCODE) {
            dismissProgressDialog();
            showToast(error);
        }

        if (reqType == IHttpService.HTTP_GET_CHECK_MOBILE) {
            dismissProgressDialog();
            showToast(error);
        }
        if (reqType == IHttpService.HTTP_GET_CHECK_EMAILPSW) {
            dismissProgressDialog();
            showToast(error);
        }

    }

    /**
     * Validates in order: the field is not empty, then the phone or email format via
     * FormatCheckUtils, then isCard, then mCode. For example, a valid number in phone mode with
     * isCard still false shows the mismatch toast and clears both fields.
     */
    private void sendCode() {
        String phone = mElName.getText().toString().trim();
        if (TextUtils.isEmpty(phone) && mIsEmail == false) {
            showToast("手机号码不能为空哦");
        }else if(TextUtils.isEmpty(phone) && mIsEmail == true){
            showToast("邮箱不能为空哦");
        } else if (!TextUtils.isEmpty(phone) && !FormatCheckUtils.isMobile(phone) && mIsEmail == false) {
            showToast("输入的手机号码格式不正确");
        } else if (!TextUtils.isEmpty(phone) && !FormatCheckUtils.isEmail(phone) && mIsEmail == true) {
            showToast("输入的邮箱格式不正确");
        } else if (!isCard) {
            showToast("身份证号不匹配！");
            // Clearing both fields makes the user enter the ID and account again.
            mElCard.setText("");
            mElName.setText("");
        }
        else {
            // mCode only comes from the random-code reply, so an empty value means no swipe has
            // passed yet.
            if (TextUtils.isEmpty(mCode)) {
                showToast("请拖动滑块正确拼接图形验证!");

            } else {
                if (mIsEmail&&isCard) {
                    mProtocol.getSendEmailCodePsw(this, phone);
                    showProgressDialog("正在发送邮件验证码");
                } else {
                    if (isCard&&!mIsEmail){
                        // The phone request carries mCode, path and a fixed scene tag; the email
                        // request carries only the address.
                        mProtocol.getSendCodeToMobile(this, phone, mCode,path,"mobile-PersonalCenter");
                        showProgressDialog("正在发送短信验证码");
                    }
                }
            }
        }

    }
    /**
     * Disabling resend while the countdown runs keeps a second send from starting before it ends.
     */
    private void onGetSmsCodeSuccess() {

        //验证码发送成功，等待
        mBvResend.setEnabled(false);
      countDown();


    }

    /**
     * Each message either continues the countdown or ends it. Starting at 45, countDown shows 45
     * and leaves 44, and so on until it shows 1 and leaves 0. The next message sees second < 1,
     * cancels the code on the server, restores the label and resets second to 45.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case WHAT_COUNT_DOWN:
                                            //当验证码过期
                    if (second<1) {
                        cancleVerifyCode();
                        mBvResend.setText( "重新发送");
                        mBvResend.setEnabled(true);
                        // Resets the counter so the next successful send counts down from 45
                        // again.
                        second=MAX_VALUE;

                    }     else {
                        countDown();
                    }
                    break;
                default:
                    break;

            }
        }
    };
    private void cancleVerifyCode(){
        mProtocol.getCancelVerifyCode(this);
    }
    private static final int WHAT_COUNT_DOWN = 0x00;
    private int second = MAX_VALUE;
    private void countDown(){
        // The post-decrement shows the current value and then lowers it, so the last label shown
        // is 1s.
        mBvResend.setText("重新发送（" + (second--) + "s）");
        mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
    }

    /**
     * Back closes the screen. The resend case does nothing here, because sending is done by
     * sendCode from the listener in initListener.
     */
    @OnClick({R.id.iv_back, R.id.tv_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_resend:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops pending countdown messages so the handler stops touching views after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }
}
