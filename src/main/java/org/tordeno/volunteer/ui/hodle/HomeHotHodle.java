/*
 * Shows one hot mission from the home data as a row with its subject, start date and image, and
 * opens MisstionDetailsActivity for that mission when the row is tapped.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.activity.MisstionDetailsActivity;

public class HomeHotHodle extends BaseHolderRV<HomeBean.DataBean.HotMissionListBean> {
    private ImageView mIvImg;
    private TextView mTvName;
    private ImageView mIvTime;
    private TextView mTvTime;

    public HomeHotHodle(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_rv_hot_home);
    }

    @Override
    public void onFindViews(View itemView) {
        mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mIvTime = (ImageView) itemView.findViewById(R.id.iv_time);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    protected void onRefreshView(HomeBean.DataBean.HotMissionListBean bean, int position) {
        // Appending "" makes a null subject display as the text "null" instead of throwing.
        mTvName.setText(bean.subject + "");
        mTvTime.setText(bean.startDateStr + "");
        // A null image path likewise reaches the loader as the string "null".
        GlideUtils.loadImage(mIvImg, bean.missionImgS + "");
    }

    @Override
    protected void onItemClick(View itemView, int position, HomeBean.DataBean.HotMissionListBean bean) {
        // The base click handling runs first; navigation follows it.
        super.onItemClick(itemView, position, bean);
        Intent intent = new Intent(context, MisstionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Passes the mission's id as an int extra under the key "missionId".
        bundle.putInt("missionId", bean.missionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
