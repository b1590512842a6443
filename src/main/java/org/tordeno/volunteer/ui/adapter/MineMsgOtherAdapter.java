/*
 * Shows MineMsgBean.DataBean.RecordsBean records through MineMsgOtherHodle. Only the holder class
 * sets it apart from the other adapters that take this record type.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.MineMsgBean;
import org.tordeno.volunteer.ui.hodle.MineMsgOtherHodle;

public class MineMsgOtherAdapter extends BaseAdapterRV<MineMsgBean.DataBean.RecordsBean> {
    public MineMsgOtherAdapter(Context context, List<MineMsgBean.DataBean.RecordsBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<MineMsgBean.DataBean.RecordsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every position gets this holder, since only one view type exists.
        return new MineMsgOtherHodle(context,parent,this);
    }
}
