/*
 * Shows HomeBannerBean entries as HotWebHodle rows, and hands the list straight to BaseAdapterRV.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBannerBean;
import org.tordeno.volunteer.ui.hodle.HotWebHodle;

public class HotWebAdapter extends BaseAdapterRV<HomeBannerBean> {
    public HotWebAdapter(Context context, List<HomeBannerBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<HomeBannerBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // There is a single view type, so every position gets this same kind of holder.
        return new HotWebHodle(context,parent, this);
    }
}
