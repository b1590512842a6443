/*
 * Province row in SelecterCityActivity's two-level picker. The row whose name equals the adapter's
 * mLightCategoryId is highlighted. A tap stores the tapped name as that highlight and asks the
 * activity to load the province's child regions. Both the adapter (cast to SelecterProvinceAdpter)
 * and the context (cast to SelecterCityActivity) must be of those types.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.ui.activity.SelecterCityActivity;
import org.tordeno.volunteer.ui.adapter.SelecterProvinceAdpter;

public class SelecterProvinceHodle extends BaseHolderRV<HomeCityBean.DataBean> {
    private TextView mTvName;
    private RelativeLayout mRl;

    public SelecterProvinceHodle(Context context, ViewGroup parent, BaseAdapterRV<HomeCityBean.DataBean> adapter) {
        super(context, parent, adapter, R.layout.item_province);
    }

    @Override
    public void onFindViews(final View itemView) {
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mRl = (RelativeLayout) itemView.findViewById(R.id.rl);
    }


    @Override
    protected void onRefreshView(final HomeCityBean.DataBean bean, int position) {

        mTvName.setText("" + bean.name);
        // The defaults are set on every bind, so a row that loses the highlight goes back to
        // normal colors.
        int text = R.color.item_text_normal;
        int rl = R.color.transparent;
        // The match is by name. TextUtils.equals is true when both are null, and two rows with the
        // same name are both highlighted.
        if (TextUtils.equals(((SelecterProvinceAdpter) adapter).mLightCategoryId, bean.name)) {
            text = R.color.item_text_selected;
            rl = R.color.white;
        }
        mTvName.setTextColor(context.getResources().getColor(text));
        // The background is set on the whole item view; the rl layout found in onFindViews is not
        // used for it.
        itemView.setBackgroundColor(context.getResources().getColor(rl));

    }

    @Override
    protected void onItemClick(final View itemView, final int position, final HomeCityBean.DataBean bean) {
        ((SelecterProvinceAdpter) adapter).setLightId(bean.name);

        // the first entry loads the cities of Guangdong
        if (position == 0) {
            ((SelecterCityActivity) context).getRegionsListChild("广东");
        } else {
            ((SelecterCityActivity) context).getRegionsListChild(bean.name);
        }

    }


}
