/*
 * Adapts a list of HomeBean.DataBean.CivilizedEtiquetteMissionsBean items, handing the context and
 * list to BaseAdapterRV and building each row holder here as a HomeWMLYHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.hodle.HomeWMLYHodle;

public class HomeWMLYAdapter extends BaseAdapterRV<HomeBean.DataBean.CivilizedEtiquetteMissionsBean> {


    public HomeWMLYAdapter(Context context, List<HomeBean.DataBean.CivilizedEtiquetteMissionsBean> listData) {
        super(context, listData);
    }

    /**
     * Whatever viewType arrives, the holder is a HomeWMLYHodle given the context, parent and this
     * adapter.
     */
    @Override
    public BaseHolderRV<HomeBean.DataBean.CivilizedEtiquetteMissionsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HomeWMLYHodle(context, parent, this);
    }
}
