/*
 * Shows one of the user's missions as a row with its image, subject, district and total service
 * time. Tapping the row opens ServiceRecordDetailActivity for that mission. onFindViews keeps the
 * views in fields, onRefreshView formats the bean into them, and onItemClick packs the mission id
 * and the whole bean as extras.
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
import org.tordeno.common.util.AnimItemUtils;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.ui.activity.ServiceRecordDetailActivity;

public class MineServiceHodle extends BaseHolderRV<MineMissitionBean.DataBean> {
    private ImageView mIvIcon;
    private TextView mTvDes;
    private TextView mTvTime;

    private TextView mTvNameOrg;

    public MineServiceHodle(Context context, ViewGroup parent, BaseAdapterRV<MineMissitionBean.DataBean> adapter) {
        super(context, parent, adapter, R.layout.item_mine_service);
    }

    @Override
    public void onFindViews(final View itemView) {
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        mTvDes = (TextView) itemView.findViewById(R.id.tv_des);

        mTvNameOrg = (TextView) itemView.findViewById(R.id.tv_name_org);

        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }


    @Override
    protected void onRefreshView(final MineMissitionBean.DataBean bean, int position) {

        GlideUtils.loadImage(mIvIcon, bean.missionImg);
        // Concatenating with "" always hands setText a String. A null subject therefore appears as
        // the text "null".
        mTvDes.setText("" + bean.subject);
        mTvNameOrg.setText("" + bean.districtName);
        int userServiceTime = bean.userServiceTime;

        // service time is given in minutes
        if (userServiceTime >= 60) {
            // Integer division splits the minutes. For example, 135 gives hour 2 and minute 135 -
            // 120 = 15, shown as 2 hours 15 minutes. Exactly 60 gives 1 hour 0 minutes.
            int hour = userServiceTime / 60;
            int minute = userServiceTime - hour * 60;
            mTvTime.setText("贡献服务时长：" + hour + "小时" + minute + "分钟");
        } else {
            // Values under 60, including 0 and negatives, are shown as minutes only.
            mTvTime.setText("贡献服务时长：" + userServiceTime + "分钟");
        }


        // The row animation is started on every bind, not only the first.
        AnimItemUtils.playAnimItemView(itemView);

    }

    @Override
    protected void onItemClick(View itemView, int position, MineMissitionBean.DataBean bean) {
        // The base click handling runs before the detail screen is launched.
        super.onItemClick(itemView, position, bean);
        Intent intent = new Intent(context, ServiceRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity can read the mission either as the int under missionId or as the
        // whole serialized bean under MineMissitionBean.
        bundle.putInt("missionId", bean.missionId);
        bundle.putSerializable("MineMissitionBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
