/*
 * Shows four message lists as swipeable pages under a tab strip. initView builds the four child
 * fragments and gives them, with the four titles in the same order, to MainAdapter on the child
 * fragment manager. It then links the TabLayout to the ViewPager so that tabs and pages follow
 * each other.
 */
package org.tordeno.volunteer.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.tordeno.R;
import org.tordeno.common.base.BaseFragment;
import org.tordeno.volunteer.ui.adapter.MainAdapter;

public class MineMsgFragment2 extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    public MainAdapter mAdapter;
    /**
     * One title per fragment built in initView, in the same order.
     */
    private  String[]  titles = new String[]{"全部消息", "审核通知","活动通知","其他消息"};

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine_msg;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mRoot);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MineMsgSystemMsgFrag1());
        fragments.add(new MineMsgSystemMsgFrag2());
        fragments.add(new MineMsgSystemMsgFrag3());
        fragments.add(new MineMsgSystemMsgFrag4());

        // getChildFragmentManager is used because the pages live inside this fragment rather than
        // directly in the activity.
        mAdapter = new MainAdapter(getChildFragmentManager(),fragments,titles);
        mViewpager.setAdapter(mAdapter);

        // The limit equals the page count of 4, so the ViewPager keeps every page alive and a tab
        // switch does not rebuild a list.
        mViewpager.setOffscreenPageLimit(fragments.size());  //设置左右预加载个数

        mTablayout.setupWithViewPager(mViewpager);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

}
