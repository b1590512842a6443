/*
 * Shows HomeCityBean.DataBean province entries and records which one is highlighted, by name or
 * id, in the public mLightCategoryId. setDatas and setLightId are the two paths that change it.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.ui.hodle.SelecterProvinceHodle;

public class SelecterProvinceAdpter extends BaseAdapterRV<HomeCityBean.DataBean> {

    public String mLightCategoryId;

    public SelecterProvinceAdpter(Context context, List<HomeCityBean.DataBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<HomeCityBean.DataBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new SelecterProvinceHodle(context,parent,this);
    }

    @Override
    public void setDatas(List<HomeCityBean.DataBean> newData) {
        super.setDatas(newData);
        // Each new data set resets the highlight to the name of its first entry, so newData must
        // hold at least one item.
        mLightCategoryId = getItem(0).name;
    }

    /**
     * Changes the highlight and redraws every row, so both the old and the new selection update.
     */
    public void setLightId(String lightId) {
        mLightCategoryId = lightId;
        notifyDataSetChanged();
    }
}
