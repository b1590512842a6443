/*
 * Shows the username-plus-email recovery screen: ButterKnife binds the views in initView, and one
 * click handler routes the bound taps by view id.
 */
package org.tordeno.volunteer.ui.activity;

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

public class ForgetPswNameEmailActivity extends BaseActivity {


    @Override
    public int getLayoutRes() {
        return R.layout.acitivity_username_email;
    }
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.el_input_sms_code)
    EditLayout mElInputSmsCode;
    @BindView(R.id.bv_resend)
    TextView mBvResend;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    public void initView() {
        // The fields marked with @BindView stay null until this call, so nothing may use them
        // before it.
        ButterKnife.bind(this);
        setPageTitle("用户名+邮箱找回密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
// The clear button is hidden both when the field gains focus and when it loses it.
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

    @OnClick({R.id.iv_back, R.id.bv_resend, R.id.btn_commit})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Commit only shows a toast. No request is sent from this screen.
            case R.id.btn_commit://用户名+邮箱验证
                showToast("用户名+手机验证");
                break;

            case R.id.iv_back:
            finish();
            break;
            default:break;
        }
    }
}
