/*
 * Menu page of the personal center. Four rows lead to separate screens for editing user info,
 * organization, binding and password, and the back icon closes the page. ButterKnife binds the
 * rows and the back icon in initView, and each click goes to onViewClicked, which picks the target
 * by the clicked view's id. The search icon is hidden on this page.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;

/**
 * 个人中心修改页面
 */
public class ModifyUserInfoListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_serach)
    ImageView mIvSerach;
    @BindView(R.id.iv_activity)
    ImageView mIvActivity;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.iv_activity2)
    ImageView mIvActivity2;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.rl_org)
    RelativeLayout mRlOrg;
    @BindView(R.id.iv_activity3)
    ImageView mIvActivity3;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.rl_bind)
    RelativeLayout mRlBind;

    @BindView(R.id.iv_update_psw)
    ImageView mIvUpdatePsw;
    @BindView(R.id.rl_update_psw)
    RelativeLayout mRlUpdatePsw;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_user_info_list;
    }

    @Override
    public void initView() {
        // The fields stay null until this binding runs, so mIvSerach can be hidden only after it.
        ButterKnife.bind(this);
        setPageTitle("修改资料");
        mIvSerach.setVisibility(View.GONE);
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


    /**
     * Each row opens its screen with an explicit intent that carries no extras. This page is not
     * finished, so leaving any of those screens returns here.
     */
    @OnClick({R.id.iv_back, R.id.rl_user_info,R.id.rl_org,R.id.rl_bind,R.id.rl_update_psw})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_info:
                intent = new Intent(this, ModifyUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_org:
                intent = new Intent(this, ModifyMineOrganizationActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bind:
                intent = new Intent(this, BindMineActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_update_psw:
                intent = new Intent(this, ModifyPswActivity.class);
                startActivity(intent);
                break;
        }
    }

}
