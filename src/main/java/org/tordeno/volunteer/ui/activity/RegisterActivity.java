/*
 * A phone-number registration screen. The resend button checks the phone and asks for an SMS code,
 * and a successful reply starts a per-second countdown on that button. The handler below drives
 * the countdown and re-enables the button when it ends. The commit button runs the field checks in
 * a fixed order and then sends the registration request. The access token in the registration
 * reply is handed to the next screen. A failed code request whose error contains "已注册" gets both a
 * toast and a dialog.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.ui.EditLayout;
import org.tordeno.common.util.FormatCheckUtils;
import org.tordeno.common.util.LogUtil;
import org.tordeno.volunteer.bean.PhoneCode;
import org.tordeno.volunteer.bean.RegisterYhtBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

public class RegisterActivity extends BaseActivity {
  public TextView mBtnResend;
  public String mPhone;
  public String mSmsCode;
  public String mPsw1;
  public String mPsw2;
  public String mNikeName;
  public TextView mTvAgreement;
  public ImageView mIvSearch;
  public String mcontent;
  public RegisterYhtBean mRegisterYhtBean;

  @BindView(R.id.el_phone) EditLayout mElPhone;
  @BindView(R.id.el_input_sms_code) EditLayout mElInputSmsCode;
  @BindView(R.id.el_psw1) EditLayout mElPsw1;
  @BindView(R.id.el_psw2) EditLayout mElPsw2;
  @BindView(R.id.el_nikename) EditLayout mElNikename;
  @BindView(R.id.btn_commit) Button mBtnCommit;
  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.tv_title) TextView mTvTitle;

  private CommonProtocol mProtocol = new CommonProtocol();
  private static final int WHAT_COUNT_DOWN = 0; // 验证码倒计时消息
  /**
   * Each WHAT_COUNT_DOWN message ends in one of two ways. Either countDown shows the next number
   * and posts another message in 1000 ms, or, once second is below 1, the button gets its resend
   * label back, is enabled again, and second is reset to MAX_VALUE for the next request.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_COUNT_DOWN:
          if (second < 1) {
            mBtnResend.setText("重新发送");
            mBtnResend.setEnabled(true);
            second = MAX_VALUE;
          } else {
            countDown();
          }
          break;
      }
    }
  };

  /**
   * Countdown length in ticks of 1000 ms, so the resend button stays disabled for about 45
   * seconds.
   */
  private static final int MAX_VALUE = 45;
  private int second = MAX_VALUE;
  private String phone;

  @Override public int getLayoutRes() {
    return R.layout.activity_register;
  }

  @Override public void initView() {
    ButterKnife.bind(this);
    mBtnResend = findView(R.id.btn_resend);
    mIvSearch = findView(R.id.iv_serach);
    mTvAgreement = findView(R.id.tvAgreement);
    setPageTitle("一号通注册");
    String str = getResources().getString(R.string.agreement);
    // The span covers exactly the four characters of the phrase inside the agreement text, so only
    // that phrase turns red.
    int bstart = str.indexOf("注册协议");
    int bend = bstart + "注册协议".length();

    SpannableStringBuilder style = new SpannableStringBuilder(str);
    style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    mTvAgreement.setText(style);

    mElInputSmsCode.setHint("验证码");
    mElPhone.setHint("手机号码");

    mElPsw1.setHint("密码(6—16个字符,不包含空格)");
    mElPsw2.setHint("确认密码");
    mElPsw1.setPasswordStyle();
    mElPsw2.setPasswordStyle();
    mElNikename.setHint("昵称");

    mIvSearch.setVisibility(View.GONE);
    // The focus listener below hides the clear button on both gaining and losing focus, so this
    // field never shows it.
    mElInputSmsCode.hideClearBtn();

  }

  @Override public void initListener() {

    mBtnResend.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The phone is validated here before the request, and getSmsCode checks only that the
        // field is non-empty.
        if (checkPhone()) {
          getSmsCode();
        }
      }
    });
    mElInputSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          mElInputSmsCode.hideClearBtn();
        } else {
          mElInputSmsCode.hideClearBtn();
        }
      }
    });

    mTvAgreement.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(RegisterActivity.this, AgreeProRegister.class);
        startActivity(intent);
      }
    });
  }

  @Override public void initData() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @OnClick({ R.id.btn_commit, R.id.iv_back }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_commit:
        if (check()) {
          toRejisterComplete();
        }
        break;
      case R.id.iv_back:
        finish();
        break;
    }
  }

  private boolean check() {

    // The && short-circuits, so the first failing check shows its toast and the later ones are
    // skipped. Each check also stores its trimmed input in a field, and toRejisterComplete sends
    // those fields.
    return checkPhone() && checkpsw() && checkCode() && checkNickName();
  }

  /**
   * Only emptiness is checked; the code's length and digits are left to the server.
   */
  private boolean checkCode() {
    boolean res = false;
    mSmsCode = mElInputSmsCode.getText().toString().trim();
    if (isEnpty(mSmsCode)) {
      showToast("验证码不能为空");
    } else {
      res = true;
    }
    return res;
  }

  private boolean checkNickName() {
    boolean res = false;
    mNikeName = mElNikename.getText().toString().trim();
    if (isEnpty(mNikeName)) {
      showToast("昵称不能为空");
    } else {
      res = true;
    }
    return res;
  }

  private boolean checkpsw() {
    boolean res = false;
    mPsw1 = mElPsw1.getText().toString().trim();
    mPsw2 = mElPsw2.getText().toString().trim();
    // Order matters. An empty value is reported first, then a mismatch, then a space inside, then
    // a length outside 6 to 16 after trimming. For example, " abc123 " passes as the six
    // characters "abc123".
    if (isEnpty(mPsw1) || isEnpty(mPsw2)) {
      showToast("密码不能为空");
    } else if (!mPsw1.equals(mPsw2)) {
      showToast("两次密码输入不一致");
    } else if (mPsw1.contains(" ")) {
      showToast("密码不能包含空格");
    } else if (mPsw1.length() < 6
        || mPsw1.length() > 16
        || mPsw2.length() < 6
        || mPsw2.length() > 16) {
      showToast("密码由6—16个字符组成");
    } else {
      res = true;
    }
    return res;
  }

  /**
   * Emptiness is reported before format, so a blank field never reaches FormatCheckUtils.
   */
  private boolean checkPhone() {
    boolean res = false;
    mPhone = mElPhone.getText().toString().trim();
    if (isEnpty(mPhone)) {
      showToast("手机号不能为空");
    } else if (!FormatCheckUtils.checkPhone(mPhone)) {
      showToast("手机号码有误");
    } else {
      res = true;
    }
    return res;
  }

  private boolean isEnpty(CharSequence str) {
    return TextUtils.isEmpty(str);
  }

  @Override public void onHttpSuccess(int reqType, Message msg) {
    super.onHttpSuccess(reqType, msg);
    // 获取手机验证码
    if (reqType == IHttpService.HTTP_SEND_PHONECODE) {
      // HTTP_SEND_PHONECODE is the SMS code request. Its progress dialog is closed here or in
      // onHttpError.
      dismissProgressDialog();
      // The button is disabled and the countdown starts before the server message is shown.
      onGetSmsCodeSuccess();
      PhoneCode phoneCode = (PhoneCode) msg.obj;
      showToast(phoneCode.message);
    }

    // 一号通注册
    if (reqType == IHttpService.HTTP_GET_GET_REGISTERYHT) {
      // HTTP_GET_GET_REGISTERYHT is the registration response. Its access token is passed on to the
      // next screen.
      mRegisterYhtBean = (RegisterYhtBean) msg.obj;
      Intent intent = new Intent(this, RegisterWebAlertActivity.class);
      intent.putExtra("accesstoken", mRegisterYhtBean.accesstoken);
      startActivity(intent);
      showToast(mRegisterYhtBean.msg);
    }
  }

  /**
   * Only the SMS code request is handled here. An error containing "已注册" gets a toast and a
   * dialog, and any other error is only logged.
   */
  @Override public void onHttpError(int reqType, String error) {
    super.onHttpError(reqType, error);
    if (reqType == IHttpService.HTTP_SEND_PHONECODE) {
      dismissProgressDialog();
      if (error.contains("已注册")) {
        showToast(error + "，如无法登录请前往电脑端登录完善资料即可");
        showDialogNotice(error);
      }
      LogUtil.d("获取手机验证码失败" + error);
    }
  }

  /**
   * The dialog body is the server error followed by the dialog_rejister_des string. Both buttons
   * only dismiss it.
   */
  private void showDialogNotice(String error) {
    mcontent = this.getString(R.string.dialog_rejister_des);

    String str = "温馨提示";

    showDialogOne(str, error + mcontent, new OnDialogClickListener() {
      @Override public void onConfirm(DialogInterface dialog) {
        dialog.dismiss();
      }

      @Override public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
      }
    });
  }

  private void getSmsCode() {
    // This reads into phone, not mPhone, so a code request leaves the value used for registration
    // untouched.
    phone = mElPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      showToast("电话号码不能为空");
    } else {
      showProgressDialog("正在获取验证码...");
      mProtocol.getPhoneCode(this, phone);
    }
  }

  private void onGetSmsCodeSuccess() {
    mBtnResend.setEnabled(false);
    countDown();
  }

  private void countDown() {
    // The post-decrement shows the current value, then lowers it. Starting from 45, the labels run
    // 45 down to 1, second ends at 0, and the next message resets it.
    mBtnResend.setText("重新发送（" + (second--) + "）");
    mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
  }

  @Override public void onDestroy() {
    dismissProgressDialog();
    super.onDestroy();
    // Clears pending countdown messages so none is handled after the screen is destroyed.
    mHandler.removeCallbacksAndMessages(null);
  }

  private void toRejisterComplete() {
    // This depends on check() having just filled the fields. mPsw2 equals mPsw1 here because
    // checkpsw passed.
    mProtocol.getRegisterYHT(this, mPhone, mPsw2, mSmsCode, mNikeName);
  }
}
