/*
 * Shows a horizontal list of youthServiceMissions from the home data through HomeQSNFWAdapter. A
 * sticky EventBus subscription is registered in onCreate, so a home-data event posted earlier
 * arrives on registration and stores the missions. initView attaches the adapter only when that
 * field is already filled. onDestroy removes the subscription.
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
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.ui.adapter.HomeQSNFWAdapter;

/**
 * 青少年服务
 */
public class QSNFWFragment extends BaseFragment {
    /**
     * Set from the home-data event; it stays null until that event has been received.
     */
    public List<HomeBean.DataBean.YouthServiceMissionsBean> mYouthServiceMissions;
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    public HomeQSNFWAdapter mAdapter;
    CommonProtocol mProtocol = new CommonProtocol();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zyh_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,mRoot);
        // HORIZONTAL with reverseLayout false places items side by side, from start to end.
        mRvZyhHome.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        // If no event has arrived, nothing is attached. A later event only updates the field and
        // does not rebuild the adapter.
        if (mYouthServiceMissions!=null){
            mAdapter = new HomeQSNFWAdapter(getContext(),mYouthServiceMissions);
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
     * The sticky flag replays the last posted event at registration, and MAIN delivers it on the
     * UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg){
        // Only home-data events are handled; msg.obj is then read as a HomeBean.
        if (msg.what == Const.WHAT_EVENT_GET_HOME_ZYH){
            HomeBean mHomeBean = (HomeBean) msg.obj;
            mYouthServiceMissions = mHomeBean.data.youthServiceMissions;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the view exists lets a sticky event fill mYouthServiceMissions before
        // initView checks it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
