/*
 * Adapts a list of HomeBean.DataBean.RespectOfAssistiveMissionsBean items, handing the context and
 * list to BaseAdapterRV and creating each row holder here as a HomeJLZCHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomeJLZCHodle;

public class HomeJLZCAdapter extends BaseAdapterRV<HomeBean.DataBean.RespectOfAssistiveMissionsBean> {


    public HomeJLZCAdapter(Context context, List<HomeBean.DataBean.RespectOfAssistiveMissionsBean> listData) {
        super(context, listData);
    }

    /**
     * Whatever viewType is passed, the holder is a HomeJLZCHodle given the context, parent and
     * this adapter.
     */
    @Override
    public BaseHolderRV<HomeBean.DataBean.RespectOfAssistiveMissionsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomeJLZCHodle(context, parent, this);
    }
}
