/*
 * Adapts a list of HomeMissionBean.DataBean items: BaseAdapterRV receives the context and list,
 * and each row holder is created here as a HomeListItemHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.ui.hodle.HomeListItemHodle;

public class MissionAdapter extends BaseAdapterRV<HomeMissionBean.DataBean> {


    public MissionAdapter(Context context, List<HomeMissionBean.DataBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored, so every row uses the same holder, which also receives this adapter.
     */
    @Override
    public BaseHolderRV<HomeMissionBean.DataBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomeListItemHodle(context, parent, this);
    }
}
