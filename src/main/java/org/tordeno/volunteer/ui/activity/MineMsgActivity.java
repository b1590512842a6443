/*
 * Shows a message centre with two tabs, one for mentions of the user and one for system messages,
 * each a fragment in a ViewPager tied to a TabLayout. initView binds views with ButterKnife, sets
 * the title and builds the pages. The bind must come first because initFM uses the bound pager and
 * tab layout.
 */
package org.tordeno.volunteer.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.volunteer.ui.adapter.MainAdapter;
import org.tordeno.volunteer.ui.fragment.MineMsgFragment1;
import org.tordeno.volunteer.ui.fragment.MineMsgFragment2;

/**
 * 个人消息中心
 */

public class MineMsgActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.tv_delet)
    TextView mTvDelet;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.tv_iscancel)
    TextView mTvIscancel;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.ll_isdelet)
    LinearLayout mLlIsdelet;
    @BindView(R.id.iv_is_delet)
    TextView mIvIsDelet;
    @BindView(R.id.id_msg_tablayout)
    TabLayout mIdMsgTablayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * The order matches the fragments added in initFM, so each label lines up with its page.
     */
    private String[] tabTitles = {"@与我相关", "系统消息"};

    @Override
    public int getLayoutRes() {
        return R.layout.activity_mine_msg;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setPageTitle("我的消息");
        initFM();
    }

    private void initFM() {

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MineMsgFragment1());
        fragments.add(new MineMsgFragment2());
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(mainAdapter);
        // The tabs are created from the adapter's page titles, and tab selection and page
        // selection stay in sync.
        mIdMsgTablayout.setupWithViewPager(mViewPager);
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
     * Ten ids route here, but only iv_back has a case, which finishes the activity; clicks on the
     * other ids end without any action.
     */
    @OnClick({R.id.iv_back, R.id.ll_isdelet, R.id.tv_iscancel, R.id.tv_all, R.id.tv_check, R.id.tv_delet, R.id.tv_active, R.id.tv_other, R.id.ll_msg_tab,R.id.iv_is_delet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
