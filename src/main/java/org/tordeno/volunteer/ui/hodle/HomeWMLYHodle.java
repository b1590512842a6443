/*
 * Shows one civilized-etiquette mission from the home data in the shared home row, with name,
 * start time, recruit limit and image. onFindViews runs once per holder, and onRefreshView
 * overwrites every view on each bind, so recycled rows never keep old text. A tap starts the
 * mission detail screen with the mission id.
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

public class HomeWMLYHodle extends BaseHolderRV<HomeBean.DataBean.CivilizedEtiquetteMissionsBean> {

    private ImageView mIvImg;
    private TextView mTvName, mTvCount, mTvTime;

    public HomeWMLYHodle(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        // Shares its row layout with the other home mission holders, so a change to that layout
        // affects all of them.
        super(context, parent, adapter, R.layout.item_rv_zyh_home);
    }

    @Override
    public void onFindViews(View itemView) {
        mIvImg = (ImageView)itemView.findViewById(R.id.iv_img);
        mTvName = (TextView)itemView.findViewById(R.id.tv_name);//活动名字
        mTvCount = (TextView)itemView.findViewById(R.id.tv_count);//活动人数
        mTvTime = (TextView)itemView.findViewById(R.id.tv_time);//活动时间
    }

    @Override
    protected void onRefreshView(HomeBean.DataBean.CivilizedEtiquetteMissionsBean bean, int position) {
        // A null subject shows as "null" because of the string concatenation.
        mTvName.setText(bean.subject+"");
        mTvTime.setText("开始时间："+bean.startDateStr);
        mTvCount.setText("招募人数："+bean.applyPersonUpperlimit);
        // The image address is turned into a string first, so the loader never receives a null
        // reference.
        GlideUtils.loadImage(mIvImg, bean.missionImgS + "");
    }

    @Override
    protected void onItemClick(View itemView, int position, HomeBean.DataBean.CivilizedEtiquetteMissionsBean bean) {
        super.onItemClick(itemView, position, bean);
        Intent intent=new Intent(context, MisstionDetailsActivity.class);
        Bundle bundle=new Bundle();
        // The detail screen receives the id as an int extra keyed "missionId".
        bundle.putInt("missionId",bean.missionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
