/*
 * Shows the helping-the-poor missions from the home data as a horizontal list. When the fragment
 * registers, EventBus delivers the last sticky home message. onEvent keeps only this category's
 * list, and initView turns it into a HomeFPBKAdapter once the view exists. If no list is present
 * at that moment, the RecyclerView gets no adapter.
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
import org.tordeno.volunteer.ui.adapter.HomeFPBKAdapter;

public class FPBKFragment extends BaseFragment {
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    /**
     * Null until initView finds a list to show.
     */
    public HomeFPBKAdapter mAdapter;
    public List<HomeBean.DataBean.HelpingThePoorMissionsBean> mHelpingThePoorMissions;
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
        // Only a message handled before this check counts; one delivered afterwards changes the
        // field without touching the RecyclerView.
        if (mHelpingThePoorMissions != null) {
            mAdapter = new HomeFPBKAdapter(getContext(), mHelpingThePoorMissions);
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
     * Sticky delivery replays the most recent home message to a newly registered subscriber, and
     * MAIN keeps the write on the UI thread that initView reads from.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.what) {
            case Const.WHAT_EVENT_GET_HOME_ZYH:
                // Expects a HomeBean with non-null data under this constant; any other payload
                // fails with a cast or null-pointer exception.
                HomeBean homeBean = (HomeBean) msg.obj;
                mHelpingThePoorMissions = homeBean.data.helpingThePoorMissions;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView reads mHelpingThePoorMissions so the sticky message can fill
        // it first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }
}
