/*
 * Shows the hot mission list from the home data in a horizontal RecyclerView. Registering in
 * onCreate lets the sticky home message reach onEvent, which keeps hotMissionList. initView then
 * builds a HomeHotRVAdapter from it. The adapter is held only by the RecyclerView. Without a list,
 * no adapter is attached.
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
import org.tordeno.volunteer.ui.adapter.HomeHotRVAdapter;
import org.tordeno.volunteer.ui.adapter.HomeQSNFWAdapter;

public class HotMisstionFragment extends BaseFragment {
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    public HomeQSNFWAdapter mAdapter;
    public
    List<HomeBean.DataBean.HotMissionListBean> mHotMissionList;
    CommonProtocol mProtocol = new CommonProtocol();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zyh_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mRoot);
        mRvZyhHome.setLayoutManager(new LinearLayoutManager
                (getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Reads whatever onEvent stored before the view was built; a message arriving later
        // updates only this field.
        if (mHotMissionList != null) {
            // The adapter is a local, so the only reference to it is the one held by the
            // RecyclerView.
            HomeHotRVAdapter hotRVAdapter = new HomeHotRVAdapter(getContext(), mHotMissionList);
            mRvZyhHome.setAdapter(hotRVAdapter);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sticky replay hands a new subscriber the latest home message already posted; MAIN keeps this
     * on the UI thread, like initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.what) {
            case Const.WHAT_EVENT_GET_HOME_ZYH:
                // The payload must be a HomeBean with non-null data for this constant; anything
                // else throws.
                HomeBean homeBean = (HomeBean) msg.obj;
                mHotMissionList = homeBean.data.hotMissionList;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register before the view is built so the sticky replay can set mHotMissionList first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from keeping this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
