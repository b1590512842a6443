/*
 * Adapts a list of HomeBean.DataBean.YouthServiceMissionsBean items by passing the context and
 * list to BaseAdapterRV and making each row holder a HomeQSNFWHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomeQSNFWHodle;

public class HomeQSNFWAdapter extends BaseAdapterRV<HomeBean.DataBean.YouthServiceMissionsBean> {


    public HomeQSNFWAdapter(Context context, List<HomeBean.DataBean.YouthServiceMissionsBean> listData) {
        super(context, listData);
    }

    /**
     * The view type is not consulted, so all rows share one holder class that is given this
     * adapter.
     */
    @Override
    public BaseHolderRV<HomeBean.DataBean.YouthServiceMissionsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomeQSNFWHodle(context, parent, this);
    }
}
