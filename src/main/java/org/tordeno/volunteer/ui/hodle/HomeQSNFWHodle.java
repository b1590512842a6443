/*
 * Binds one youth-service mission from the home data into a row and opens the mission detail
 * screen when the row is tapped. The base holder inflates the layout. onFindViews then caches the
 * four views, onRefreshView fills them for each bound bean, and onItemClick passes the mission id
 * on to the next screen.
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

public class HomeQSNFWHodle extends BaseHolderRV<HomeBean.DataBean.YouthServiceMissionsBean> {

    private ImageView mIvImg;
    private TextView mTvName, mTvCount, mTvTime;

    public HomeQSNFWHodle(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        // The other home mission holders use this same row layout, so the view ids looked up below
        // have to stay in it.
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
    protected void onRefreshView(HomeBean.DataBean.YouthServiceMissionsBean bean, int position) {
        // Appending an empty string turns a null subject into the text "null" instead of throwing.
        mTvName.setText(bean.subject+"");
        mTvTime.setText("开始时间："+bean.startDateStr);
        mTvCount.setText("招募人数："+bean.applyPersonUpperlimit);
        // The image address is also forced to a string, so a null value reaches the loader as
        // "null".
        GlideUtils.loadImage(mIvImg, bean.missionImgS + "");
    }


    @Override
    protected void onItemClick(View itemView, int position, HomeBean.DataBean.YouthServiceMissionsBean bean) {
        super.onItemClick(itemView, position, bean);
        Intent intent=new Intent(context, MisstionDetailsActivity.class);
        Bundle bundle=new Bundle();
        // The id goes in as an int under the key "missionId", and the detail screen has to read
        // that same key and type.
        bundle.putInt("missionId",bean.missionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
