/*
 * Adapts a list of HomeBean.DataBean.ConvenienceServicesMissionsBean items: the context and list
 * go straight to BaseAdapterRV, and each row holder is created here as a HomeBMFWHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomeBMFWHodle;

public class HomeBMFWWAdapter extends BaseAdapterRV<HomeBean.DataBean.ConvenienceServicesMissionsBean> {


    public HomeBMFWWAdapter(Context context, List<HomeBean.DataBean.ConvenienceServicesMissionsBean> listData) {
        super(context, listData);
    }

    /**
     * viewType is ignored, so every row gets a HomeBMFWHodle that is also handed this adapter.
     */
    @Override
    public BaseHolderRV<HomeBean.DataBean.ConvenienceServicesMissionsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomeBMFWHodle(context, parent, this);
    }
}
