/*
 * Shows MineOrgBean.DataBean entries as MineOrgHodle rows, and hands the list straight to
 * BaseAdapterRV.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.MineOrgBean;
import org.tordeno.volunteer.ui.hodle.MineOrgHodle;

public class MineOrgAdapter extends BaseAdapterRV<MineOrgBean.DataBean> {
    public MineOrgAdapter(Context context, List<MineOrgBean.DataBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MineOrgBean.DataBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // There is a single view type, so every entry uses this holder.
        return new MineOrgHodle(context,parent,this);
    }
}
