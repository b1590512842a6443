/*
 * Lists the user's activities in three tabs (awaiting admission, in progress, completed), each a
 * fragment in a ViewPager tied to a TabLayout. initView binds views with ButterKnife, hides
 * search, turns the right-hand header text into a "自行签到" link and builds the pages. initListener
 * then makes that link open HandSignActivity and log an analytics event.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.volunteer.ui.adapter.MainAdapter;
import org.tordeno.volunteer.ui.fragment.MineActiveFragment1;
import org.tordeno.volunteer.ui.fragment.MineActiveFragment2;
import org.tordeno.volunteer.ui.fragment.MineActiveFragment3;

/**
 * 我的活动列表
 */

public class MineActiveActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * These two are not bound by ButterKnife; initView looks them up with findView, and
     * initListener relies on mTvHandSign being set by then.
     */
    TextView mTvHandSign;
    ImageView mIvSearch;

    @BindView(R.id.id_active_tablayout)
    TabLayout mIdActiveTablayout;

    @BindView(R.id.id_active_viewpager)
    ViewPager mIdActiveViewpager;


    /**
     * In the same order as the fragments in initFM, so each tab label lines up with its page
     * through the adapter.
     */
    private String[] titles = {"待录取", "参与中", "已完成"};

    @Override
    public int getLayoutRes() {
        return R.layout.activity_mine_active;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTvHandSign = findView(R.id.tv_right);
        mIvSearch = findView(R.id.iv_serach);
        mIvSearch.setVisibility(View.GONE);
        mTvHandSign.setVisibility(View.VISIBLE);
        mTvHandSign.setTextColor(getResources().getColor(R.color.indianred));
        mTvHandSign.setText("自行签到");
        setPageTitle("我的活动");
        initFM();
    }


    private void initFM() {


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MineActiveFragment1());
        fragments.add(new MineActiveFragment2());
        fragments.add(new MineActiveFragment3());
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments, titles);
        mIdActiveViewpager.setAdapter(mainAdapter);
        // A limit of 3 with three pages keeps every page's fragment in memory once created, so
        // switching tabs does not rebuild a list.
        mIdActiveViewpager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps tab and
        // page selection in sync.
        mIdActiveTablayout.setupWithViewPager(mIdActiveViewpager);


    }

    @Override
    public void initListener() {

        mTvHandSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineActiveActivity.this, HandSignActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(MineActiveActivity.this, "handSignMineActive");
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

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
