/*
 * Adapts a list of HomeBean.DataBean.SafeGuardMissionsBean items: the context and list go to
 * BaseAdapterRV as they are, and each row holder is a HomePASHHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomePASHHodle;

public class HomePASHAdapter extends BaseAdapterRV<HomeBean.DataBean.SafeGuardMissionsBean> {


    public HomePASHAdapter(Context context, List<HomeBean.DataBean.SafeGuardMissionsBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored; every row gets the same holder class, which also receives this adapter.
     */
    @Override
    public BaseHolderRV<HomeBean.DataBean.SafeGuardMissionsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomePASHHodle(context, parent, this);
    }
}
