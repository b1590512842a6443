/*
 * Shows a horizontal list of safeGuardMissions taken from the home data through HomePASHAdapter.
 * The fragment subscribes to sticky EventBus events in onCreate, so a home-data event posted
 * earlier is delivered on registration and stores the missions. initView builds the adapter only
 * if that field is set by then. The subscription is released in onDestroy.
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
import org.tordeno.volunteer.ui.adapter.HomePASHAdapter;

/**
 * 平安社会
 */
public class PASHFragment extends BaseFragment {
    /**
     * Filled with safeGuardMissions from the sticky home-data event.
     */
    public List<HomeBean.DataBean.SafeGuardMissionsBean> mSafeGuardMissions;
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    public HomePASHAdapter mAdapter;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zyh_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,mRoot);
        // HORIZONTAL with reverseLayout false lays items out side by side, from start to end.
        mRvZyhHome.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        // With no event received yet, the field is null and no adapter is attached. A later event
        // only replaces the field; nothing here rebuilds the adapter.
        if (mSafeGuardMissions!=null){
            mAdapter = new HomePASHAdapter(getContext(),mSafeGuardMissions);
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
     * sticky = true delivers the last posted event at registration, and MAIN runs this method on
     * the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg){
        // Only home-data events are handled; msg.obj is then treated as a HomeBean.
        if (msg.what == Const.WHAT_EVENT_GET_HOME_ZYH){
            HomeBean mHomeBean = (HomeBean) msg.obj;
            mSafeGuardMissions = mHomeBean.data.safeGuardMissions;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the view is built, so a sticky event can fill
        // mSafeGuardMissions ahead of initView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, pairing with the registration in onCreate, so a destroyed
        // fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
