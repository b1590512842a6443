/*
 * Shows the respectOfAssistiveMissions list from the home data in a horizontal RecyclerView. The
 * sticky home message is replayed when onCreate registers the fragment. onEvent stores this
 * category's list, and initView builds a HomeJLZCAdapter from it. If the list is still null at
 * that time, no adapter is attached.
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
import org.tordeno.volunteer.ui.adapter.HomeJLZCAdapter;

public class JLZCFragment extends BaseFragment {
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    /**
     * Left null if initView has no list to wrap.
     */
    public HomeJLZCAdapter mAdapter;
    public List<HomeBean.DataBean.RespectOfAssistiveMissionsBean> mRespectOfAssistiveMissions;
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
        // Depends on onEvent running first; a message delivered after the view is built sets the
        // field but leaves the RecyclerView without an adapter.
        if (mRespectOfAssistiveMissions != null) {
            mAdapter = new HomeJLZCAdapter(getContext(), mRespectOfAssistiveMissions);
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
     * Sticky, so the latest home message is delivered at registration even though it was posted
     * earlier; MAIN runs the handler on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.what) {
            case Const.WHAT_EVENT_GET_HOME_ZYH:
                // Requires a HomeBean with non-null data under this constant; any other payload
                // throws here.
                HomeBean homeBean = (HomeBean) msg.obj;
                mRespectOfAssistiveMissions =
                        homeBean.data.respectOfAssistiveMissions;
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
        // Undoes the registration from onCreate so the bus releases the fragment.
        EventBus.getDefault().unregister(this);
    }
}
