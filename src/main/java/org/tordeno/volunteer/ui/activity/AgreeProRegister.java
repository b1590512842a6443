/*
 * Shows the user registration agreement: initView binds views with ButterKnife and sets the page
 * title, and the back icon closes the screen. The close icon is bound, but nothing here gives it a
 * click handler.
 */
package org.tordeno.volunteer.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;

/**
 * 用户注册协议
 */
public class AgreeProRegister extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.close)
    ImageView mClose;

    @Override
    public int getLayoutRes() {
        return R.layout.acitivity_agree_pro_register;
    }

    @Override
    public void initView() {
        // Binding must run before the bound fields or the onViewClicked handler are used.
        ButterKnife.bind(this);
        setPageTitle("用户注册协议");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
