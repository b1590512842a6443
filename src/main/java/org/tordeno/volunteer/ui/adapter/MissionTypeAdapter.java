/*
 * Shows HomeMissionBean.DataBean items with MissionTyeHodle, passing each holder a layout resource
 * id so the same data can be drawn in another layout.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.ui.hodle.MissionTyeHodle;

public class MissionTypeAdapter extends BaseAdapterRV<HomeMissionBean.DataBean> {

    /**
     * This value is read every time a holder is built, so holders created after reBuildLayout use
     * the new id.
     */
    public int mLayoutResId;

    public List<HomeMissionBean.DataBean> listData;
    private Context context;

    public MissionTypeAdapter(Context context, List listData) {
        super(context, listData);
    }

    public MissionTypeAdapter(Context context, List listData, int layoutResId) {
        super(context, listData);
        this.context = context;
        // This refers to the same list object that was handed to BaseAdapterRV.
        this.listData = listData;
        this.mLayoutResId = layoutResId;
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new MissionTyeHodle(context,parent,this,mLayoutResId);
    }


    /**
     * Stores the new layout id for holders built from now on, then calls notifyDataSetChanged so
     * every row is rebound.
     */
    public void reBuildLayout(int newLayoutResId) {
        mLayoutResId = newLayoutResId;
        notifyDataSetChanged();
    }

}
