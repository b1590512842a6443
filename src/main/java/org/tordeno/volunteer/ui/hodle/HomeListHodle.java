/*
 * Holds a nested RecyclerView that lists the missions of a HomeMissionBean through MissionAdapter,
 * laid out as a vertical list.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.ui.adapter.MissionAdapter;

public class HomeListHodle extends BaseHolderRV<HomeMissionBean> {

    public RecyclerView mRvMissionHome;

    public HomeListHodle(Context context, ViewGroup parent, BaseAdapterRV<HomeMissionBean> adapter) {
        super(context, parent, adapter, R.layout.rv_misstion_home);
    }

    @Override
    public void onFindViews(View itemView) {
        mRvMissionHome = (RecyclerView) itemView.findViewById(R.id.rv_mission_home);
    }

    @Override
    protected void onRefreshView(HomeMissionBean bean, int position) {
        // Each refresh installs a new layout manager and a new adapter over bean.data, replacing
        // the previous list outright instead of updating it.
        mRvMissionHome.setLayoutManager(new LinearLayoutManager(context));
        mRvMissionHome.setAdapter(new MissionAdapter(context, bean.data));
    }
}
