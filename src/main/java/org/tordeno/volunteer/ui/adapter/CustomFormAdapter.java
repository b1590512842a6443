/*
 * Binds CustomFormItemBean entries to CustomFormHodle rows. Each new holder gets the ApplyActivity
 * given at construction, not the plain Context that BaseAdapterRV passes into createViewHolder.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.CustomFormItemBean;
import org.tordeno.volunteer.ui.activity.ApplyActivity;
import org.tordeno.volunteer.ui.hodle.CustomFormHodle;

public class CustomFormAdapter extends BaseAdapterRV<CustomFormItemBean> {


     /**
      * Holds only the most recently created holder, because each createViewHolder call overwrites
      * it.
      */
     public CustomFormHodle mCustomFormHodle;
     public ApplyActivity mApplyActivity;
    public CustomFormAdapter(ApplyActivity context, List<CustomFormItemBean> listData) {
        super(context, listData);
        mApplyActivity = context;
    }



    @Override
    public BaseHolderRV<CustomFormItemBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        mCustomFormHodle = new CustomFormHodle(mApplyActivity,parent,this);
        return mCustomFormHodle;
    }
}
