/*
 * Shows HomeCityBean.DataBean city entries as SelecterCityHodle rows, and hands the list straight
 * to BaseAdapterRV.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.ui.hodle.SelecterCityHodle;

public class SelecterCityAdpter extends BaseAdapterRV<HomeCityBean.DataBean> {
    public SelecterCityAdpter(Context context, List<HomeCityBean.DataBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<HomeCityBean.DataBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Only one view type exists, so every city uses this holder.
        return new SelecterCityHodle(context,parent,this);
    }
}
