/*
 * Adapts a list of OrganizationList.RecordsBean items by passing the context and list to
 * BaseAdapterRV and making each row holder an OrganizationHodle.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.OrganizationList;
import org.tordeno.volunteer.ui.hodle.OrganizationHodle;

public class OrganizationAdapter extends BaseAdapterRV<OrganizationList.RecordsBean> {


    public OrganizationAdapter(Context context, List<OrganizationList.RecordsBean> listData) {
        super(context, listData);
    }

    /**
     * The view type is not used; every row gets an OrganizationHodle that is handed this adapter.
     */
    @Override
    public BaseHolderRV<OrganizationList.RecordsBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new OrganizationHodle(context, parent, this);
    }
}
