/*
 * Lists HomeBean.DataBean.HotMissionListBean items, one HomeHotHodle per entry, and hands the list
 * to BaseAdapterRV unchanged.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomeHotHodle;

public class HomeHotRVAdapter extends BaseAdapterRV<HomeBean.DataBean.HotMissionListBean> {


    public HomeHotRVAdapter(Context context, List<HomeBean.DataBean.HotMissionListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<HomeBean.DataBean.HotMissionListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Each call builds a fresh holder bound to this adapter, so one row layout serves every
        // position.
        return new HomeHotHodle(context, parent, this);
    }
}
