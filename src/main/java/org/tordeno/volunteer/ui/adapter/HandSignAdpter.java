/*
 * Shows MineMissitionBean.DataBean items as HandSignHodle rows, and hands the list straight to
 * BaseAdapterRV.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.ui.hodle.HandSignHodle;

public class HandSignAdpter extends BaseAdapterRV<MineMissitionBean.DataBean> {
    public HandSignAdpter(Context context, List<MineMissitionBean.DataBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MineMissitionBean.DataBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every position gets this same holder type, because the class does not override
        // getItemViewType.
        return new HandSignHodle(context, parent, this);
    }
}
