/*
 * Shows the convenience services missions from the home data as a horizontal list. The data comes
 * from a sticky EventBus message: registration in onCreate replays it, onEvent keeps this
 * category's list, and initView later builds a HomeBMFWWAdapter from that list. If no list has
 * arrived by then, the RecyclerView gets a layout manager but no adapter.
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
import org.tordeno.volunteer.ui.adapter.HomeBMFWWAdapter;

public class BMFWFragment extends BaseFragment {
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    /**
     * Stays null when initView finds no list to show.
     */
    public HomeBMFWWAdapter mAdapter;
    public
    List<HomeBean.DataBean.ConvenienceServicesMissionsBean> mConvenienceServicesMissions;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zyh_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mRoot);
        mRvZyhHome.setLayoutManager(new LinearLayoutManager
                (getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Null means no home message reached onEvent before the view was built; a message
        // delivered later only updates the field and does not attach an adapter.
        if (mConvenienceServicesMissions != null) {
            mAdapter = new HomeBMFWWAdapter(getContext(), mConvenienceServicesMissions);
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
     * Sticky, so a home message posted before this fragment registered is still delivered on
     * registration; MAIN runs it on the UI thread, where initView also reads the field.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.what) {
            case Const.WHAT_EVENT_GET_HOME_ZYH:
                // The cast expects this constant to carry a HomeBean whose data is not null; any
                // other payload throws here.
                HomeBean homeBean = (HomeBean) msg.obj;
                mConvenienceServicesMissions =
                        homeBean.data.convenienceServicesMissions;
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
        // Unregistering makes the bus drop its reference to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
