/*
 * Binds one environmental-protection mission from the home data into a list row showing its
 * subject, start date, applicant limit and image. Tapping the row opens MisstionDetailsActivity
 * for that mission. onFindViews binds the four views once, and onRefreshView fills them on every
 * bind.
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

/**
 * 環保
 **/
public class HomeHJBHHodle extends BaseHolderRV<HomeBean.DataBean.EnvironmentalProtectionMissionsBean> {

    private ImageView mIvImg;
    private TextView mTvName;
    private TextView mTvCount;
    private TextView mTvTime;

    public HomeHJBHHodle(Context context, ViewGroup root, BaseAdapterRV adapter) {
        super(context, root, adapter, R.layout.item_rv_zyh_home);
    }

    @Override
    public void onFindViews(View convertView) {
        mIvImg = (ImageView) convertView.findViewById(R.id.iv_img);
        mTvName = (TextView) convertView.findViewById(R.id.tv_name);
        mTvCount = (TextView) convertView.findViewById(R.id.tv_count);
        mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
    }


    @Override
    protected void onRefreshView(HomeBean.DataBean.EnvironmentalProtectionMissionsBean bean, int position) {

        // Each value is joined with "" so it reaches setText as a String; a numeric field is
        // therefore shown as text, not looked up as a resource id.
        mTvName.setText(bean.subject + "");
        mTvTime.setText("开始时间：" + bean.startDateStr + "");
        mTvCount.setText("招募人数：" + bean.applyPersonUpperlimit + "");
        GlideUtils.loadImage(mIvImg, bean.missionImgS + "");



    }

    /**
     * After the base click handling, the details screen is started with the mission's id as the
     * int extra "missionId".
     */
    @Override
    protected void onItemClick(View itemView, int position, HomeBean.DataBean.EnvironmentalProtectionMissionsBean bean) {
        super.onItemClick(itemView, position, bean);
        Intent intent = new Intent(context, MisstionDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("missionId",bean.missionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
