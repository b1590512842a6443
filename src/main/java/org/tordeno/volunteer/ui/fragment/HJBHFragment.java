/*
 * Shows the environmental protection missions from the home data in a horizontal RecyclerView.
 * Registration in onCreate triggers delivery of the sticky home message to onEvent, which stores
 * this category's list. initView then wraps that list in a HomeHJBHAdapter. With no list stored,
 * the list view is left empty with no adapter.
 */
package org.tordeno.volunteer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.tordeno.R;
import org.tordeno.common.base.BaseFragment;
import org.tordeno.common.base.Const;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.ui.adapter.HomeHJBHAdapter;

public class HJBHFragment extends BaseFragment {
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    /**
     * Assigned only when initView has a list; otherwise it stays null.
     */
    public HomeHJBHAdapter mAdapter;
    public List<HomeBean.DataBean.EnvironmentalProtectionMissionsBean> mEnvironmentalProtectionMissions;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zyh_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mRoot);
        mRvZyhHome.setLayoutManager(new LinearLayoutManager
                (getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The list must already be set by onEvent; if the message comes after the view is built,
        // the field changes but no adapter is attached.
        if (mEnvironmentalProtectionMissions != null) {
            mAdapter = new HomeHJBHAdapter(getContext(), mEnvironmentalProtectionMissions);
            mRvZyhHome.setAdapter(mAdapter);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sticky means a home message posted before this fragment existed is still handed over at
     * registration; MAIN delivers it on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.what) {
            case Const.WHAT_EVENT_GET_HOME_ZYH:
                // Assumes the payload is a HomeBean with non-null data; any other payload throws
                // before the field is set.
                HomeBean homeBean = (HomeBean) msg.obj;
                mEnvironmentalProtectionMissions =
                        homeBean.data.environmentalProtectionMissions;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops referencing the fragment.
        EventBus.getDefault().unregister(this);
    }
}
