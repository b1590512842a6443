/*
 * Shows ServiceRecordBean.DataBean.LogListBean log entries as MineServiceDetailHodle rows, and
 * hands the list unchanged to BaseAdapterRV.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.ServiceRecordBean;
import org.tordeno.volunteer.ui.hodle.MineServiceDetailHodle;

public class MineServiceDetailAdpter extends BaseAdapterRV<ServiceRecordBean.DataBean.LogListBean> {
    public MineServiceDetailAdpter(Context context, List<ServiceRecordBean.DataBean.LogListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<ServiceRecordBean.DataBean.LogListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every log entry gets this same holder type, because the class does not override
        // getItemViewType.
        return new MineServiceDetailHodle(context, parent, this);
    }
}
