/*
 * Adapts a list of HomeBean.DataBean.HelpingThePoorMissionsBean items by passing the context and
 * list to BaseAdapterRV and building each row holder here as a HomeFPBKHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomeFPBKHodle;

public class HomeFPBKAdapter extends BaseAdapterRV<HomeBean.DataBean.HelpingThePoorMissionsBean> {


    public HomeFPBKAdapter(Context context, List<HomeBean.DataBean.HelpingThePoorMissionsBean> listData) {
        super(context, listData);
    }

    /**
     * The view type is not used; each holder is the same class and receives this adapter.
     */
    @Override
    public BaseHolderRV<HomeBean.DataBean.HelpingThePoorMissionsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomeFPBKHodle(context, parent, this);
    }
}
