/*
 * Shows one district per row by name and, on a click, opens FindOrgDetailActivity with that
 * district's id and name in the extras under the keys "districtIdOrg" and "districtIdOrgName".
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.FindOrgBean;
import org.tordeno.volunteer.ui.activity.FindOrgDetailActivity;

public class FindOrgHodle extends BaseHolderRV<FindOrgBean.DataBean> {

    private TextView mTvName;

    public FindOrgHodle(Context context, ViewGroup parent, BaseAdapterRV<FindOrgBean.DataBean> adapterRV) {
        super(context, parent, adapterRV, R.layout.item_find_org);
    }

    @Override
    public void onFindViews(View itemView) {
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    protected void onRefreshView(FindOrgBean.DataBean item, int position) {
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        mTvName.setText(item.districtName+"");
    }

    @Override
    protected void onItemClick(View v, int position, FindOrgBean.DataBean itemData) {
        super.onItemClick(v, position, itemData);
        Intent intent = new Intent(context, FindOrgDetailActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity must read these same key names; the id travels as a String.
        bundle.putString("districtIdOrg", itemData.districtId);
        bundle.putString("districtIdOrgName", itemData.districtName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
