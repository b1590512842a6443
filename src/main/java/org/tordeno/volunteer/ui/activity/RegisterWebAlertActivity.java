/*
 * Shows a registration success page with a fixed title and tip text and sends the user back to the
 * login page. initListener uses the button that initView finds, so the base class must call
 * initView before initListener.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;

/**
 * 一号通注册成功提示，引导去登录
 */
public class RegisterWebAlertActivity extends BaseActivity {
    public Button mBtnToLogin;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register_web_alert;
    }

    @Override
    public void initView() {
        setPageTitle("注册成功");
        mBtnToLogin = findView(R.id.btn_register_to_login);
    }

    @Override
    public void initListener() {
        mBtnToLogin.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        TextView tvTip = findView(R.id.tv_register_tip);
        tvTip.setText("恭喜您，一号通帐号注册成功！\n请使用注册的手机号和密码登录。");
    }

    @Override
    public void onClick(View v, int btnId) {
        // With SINGLE_TOP, a login page already in the task gets this intent through onNewIntent
        // instead of being recreated. If there is none, a new one starts.
        if (btnId == R.id.btn_register_to_login) {
            // 回到已打开的登录页，注册页和本页一并关闭
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }
}
