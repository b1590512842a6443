/*
 * Shows MineMissitionBean.DataBean items through MineServiceHodle. It uses the same data type as
 * the hand-sign and mission adapters but draws it with a different holder.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.ui.hodle.MineServiceHodle;

public class MineServiceAdpter extends BaseAdapterRV<MineMissitionBean.DataBean> {
    public MineServiceAdpter(Context context, List<MineMissitionBean.DataBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MineMissitionBean.DataBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Each call returns a new holder bound to this adapter, and every position uses it.
        return new MineServiceHodle(context,parent, this);
    }
}
