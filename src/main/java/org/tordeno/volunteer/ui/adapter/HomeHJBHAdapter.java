/*
 * Adapts a list of HomeBean.DataBean.EnvironmentalProtectionMissionsBean items: BaseAdapterRV
 * receives the context and list unchanged, and this class only decides the row holder, a
 * HomeHJBHHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomeHJBHHodle;

public class HomeHJBHAdapter extends BaseAdapterRV<HomeBean.DataBean.EnvironmentalProtectionMissionsBean> {


    public HomeHJBHAdapter(Context context, List<HomeBean.DataBean.EnvironmentalProtectionMissionsBean> listData) {
        super(context, listData);
    }

    /**
     * viewType plays no part, so every row gets a HomeHJBHHodle that also holds this adapter.
     */
    @Override
    public BaseHolderRV<HomeBean.DataBean.EnvironmentalProtectionMissionsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomeHJBHHodle(context, parent, this);
    }
}
