/*
 * Shows the civilized-etiquette missions from the home data in a horizontal RecyclerView.
 * Registering on the default EventBus in onCreate lets the sticky onEvent store the mission list.
 * initView binds mRvZyhHome and gives it a horizontal layout. initData, which needs that binding,
 * attaches a HomeWMLYAdapter only if the list is already there. The fragment unregisters in
 * onDestroy.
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
import org.tordeno.volunteer.ui.adapter.HomeWMLYAdapter;

/**
 * 文明礼仪
 */
public class WMLYFragment extends BaseFragment {
    /**
     * Filled with civilizedEtiquetteMissions from the sticky home-data event.
     */
    public List<HomeBean.DataBean.CivilizedEtiquetteMissionsBean> mCivilizedEtiquetteMissions;
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    public HomeWMLYAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zyh_home;
    }

    @Override
    public void initView() {
        // Binds through mRoot, so the layout from getLayoutRes must already be inflated; without
        // this call mRvZyhHome stays null and the next line throws.
        ButterKnife.bind(this,mRoot);
        mRvZyhHome.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void initListener() {
        // 条目点击由HomeWMLYHodle处理（进入任务详情）
    }

    @Override
    public void initData() {
        // The sticky event has normally arrived in onCreate, before the view was built.
        if (mCivilizedEtiquetteMissions != null) {
            // onEvent only stores the list, so data that arrives after this point reaches the
            // screen only if initData runs again.
            mAdapter = new HomeWMLYAdapter(getContext(), mCivilizedEtiquetteMissions);
            mRvZyhHome.setAdapter(mAdapter);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Event 2004 carries the home data; other events are ignored.
        if (msg.what == Const.WHAT_EVENT_GET_HOME_ZYH) {
            // The cast relies on an event with this what carrying a HomeBean in obj; any other
            // type throws ClassCastException, and a null data field throws on the next line.
            HomeBean mHomeBean = (HomeBean) msg.obj;
            mCivilizedEtiquetteMissions = mHomeBean.data.civilizedEtiquetteMissions;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before initData: because onEvent is sticky, EventBus hands it the
        // last posted EventMsg during this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bus no longer holds or calls this fragment.
        EventBus.getDefault().unregister(this);
    }
}
