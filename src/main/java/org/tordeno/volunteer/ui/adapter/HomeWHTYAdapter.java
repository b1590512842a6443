/*
 * Adapts a list of HomeBean.DataBean.CultureAndSportsMissionsBean items: the context and list go
 * straight to BaseAdapterRV, and each row holder is created here as a HomeWHTYHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomeWHTYHodle;

public class HomeWHTYAdapter extends BaseAdapterRV<HomeBean.DataBean.CultureAndSportsMissionsBean> {


    public HomeWHTYAdapter(Context context, List<HomeBean.DataBean.CultureAndSportsMissionsBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored, so every row gets a HomeWHTYHodle that is also handed this adapter.
     */
    @Override
    public BaseHolderRV<HomeBean.DataBean.CultureAndSportsMissionsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomeWHTYHodle(context, parent, this);
    }
}
