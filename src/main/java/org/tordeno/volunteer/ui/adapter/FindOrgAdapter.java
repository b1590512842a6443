/*
 * Supplies BaseAdapterRV with FindOrgHodle rows for a list of FindOrgBean.DataBean.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.FindOrgBean;
import org.tordeno.volunteer.ui.hodle.FindOrgHodle;

public class FindOrgAdapter extends BaseAdapterRV<FindOrgBean.DataBean> {


    public FindOrgAdapter(Context context, List<FindOrgBean.DataBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<FindOrgBean.DataBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is built with the same holder class, which receives
        // this adapter.
        return new FindOrgHodle(context, parent, this);
    }
}
