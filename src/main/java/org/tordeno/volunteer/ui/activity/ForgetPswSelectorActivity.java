/*
 * Shows the account found by an earlier lookup and lets the user pick a recovery method. initView
 * reads a CheckAccountBean from the "account" extra. The phone choice and the email choice each
 * open ForgetPswPhoneIDcardActivity when the account has no stored mobile or email, and
 * ForgetPswPhoneActivity otherwise, with a mode flag as an extra.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.volunteer.bean.CheckAccountBean;

public class ForgetPswSelectorActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sjdx)
    TextView mTvSjdx;
    @BindView(R.id.tv_mbyz)
    TextView mTvMbyz;
    @BindView(R.id.tv_yxyz)
    TextView mTvYxyz;
    @BindView(R.id.tv_ssyz)
    TextView mTvSsyz;
    /**
     * initView reads data.account from this bean straight away, so the launching intent must carry
     * the "account" extra.
     */
    public CheckAccountBean mAccountBean;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_forget_psw_select_type;
    }
    @Override
    public void initView() {
        ButterKnife.bind(this);

        mAccountBean= (CheckAccountBean) getIntent().getSerializableExtra("account");
        mTvName.setText("你的账号是："+mAccountBean.data.account+"，请选择一种方式找回密码");
        setPageTitle("选择找回密码方式");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    /**
     * The title, name, tv_mbyz and tv_ssyz views are bound here, but no case handles them, so
     * clicks on them do nothing.
     */
    @OnClick({ R.id.iv_back, R.id.tv_title, R.id.tv_name, R.id.tv_sjdx, R.id.tv_yxyz, R.id.tv_mbyz, R.id.tv_ssyz})
    public void onViewClicked(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sjdx:
                // An empty or null mobile leads to the ID-number screen. That screen reads only
                // "isEmail", so with this extra it opens in its default phone mode.
                if (TextUtils.isEmpty(mAccountBean.data.mobile)){
                    Intent intent1=new Intent(this, ForgetPswPhoneIDcardActivity.class);
                    intent1.putExtra("isPhone",true);
                    startActivity(intent1);
                }else{
                    Intent intent2=new Intent(this, ForgetPswPhoneActivity.class);
                    intent2.putExtra("isPhone",true);
                    startActivity(intent2);
                }

                break;
            case R.id.tv_yxyz:
                // The same choice for email; here "isEmail" switches the ID-number screen into
                // email mode.
                if (TextUtils.isEmpty(mAccountBean.data.email)){
                    Intent intent3=new Intent(this, ForgetPswPhoneIDcardActivity.class);
                    intent3.putExtra("isEmail",true);
                    startActivity(intent3);
                }else{
                    Intent intent4=new Intent(this, ForgetPswPhoneActivity.class);
                    intent4.putExtra("isEmail",true);
                    startActivity(intent4);
                }
                break;
        }
    }
}
