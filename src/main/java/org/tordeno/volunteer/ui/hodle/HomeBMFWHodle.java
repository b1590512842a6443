/*
 * Binds one convenience-service mission on the home screen: subject, start time, recruitment limit
 * and image. A click opens MisstionDetailsActivity with the mission's id as an int extra under
 * "missionId".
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

public class HomeBMFWHodle extends BaseHolderRV<HomeBean.DataBean.ConvenienceServicesMissionsBean> {

    private ImageView mIvImg;
    private TextView mTvName, mTvCount, mTvTime;
    /**
     * The adapter is taken as a raw BaseAdapterRV, so an adapter of any item type compiles here.
     */
    public HomeBMFWHodle(Context context, ViewGroup parent, BaseAdapterRV adapterRV) {
        super(context, parent, adapterRV, R.layout.item_rv_zyh_home);
    }

    @Override
    public void onFindViews(View itemView) {
        mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    protected void onRefreshView(HomeBean.DataBean.ConvenienceServicesMissionsBean item, int position) {
        mTvName.setText(item.subject+"");
        // The labels read "start time:" and "recruit count:"; values are appended as they are, so
        // a null start date shows as "null" after the label.
        mTvTime.setText("开始时间："+item.startDateStr);
        mTvCount.setText("招募人数："+item.applyPersonUpperlimit);
        // Appending "" means a null image field reaches GlideUtils as the string "null", never as
        // null.
        GlideUtils.loadImage(mIvImg,item.missionImgS+"");
    }
    @Override
    protected void onItemClick(View v, int position, HomeBean.DataBean.ConvenienceServicesMissionsBean itemData) {
        super.onItemClick(v, position, itemData);
        Intent intent = new Intent(context, MisstionDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("missionId",itemData.missionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
