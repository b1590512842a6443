/*
 * Binds a mission summary (image, subject, district and a datetime) into a row whose layout the
 * caller chooses. Tapping the row opens MisstionDetailsActivity for that mission. Because the
 * layout is a constructor argument, one holder class serves several row layouts. Each such layout
 * must contain the ids looked up in onFindViews.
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
import org.tordeno.common.base.Global;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.AnimItemUtils;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.ui.activity.MisstionDetailsActivity;
import org.tordeno.volunteer.ui.view.RatioImageView;

public class MissionTyeHodle extends BaseHolderRV<HomeMissionBean.DataBean> {
    private RatioImageView mIvIcon;
    private TextView mTvDes;
    private ImageView mIvIsEnd;
    private TextView mTvCount;
    private TextView mTvTimeEnd;
    private TextView mTvNameOrg;

    public MissionTyeHodle(Context context, ViewGroup parent, BaseAdapterRV<HomeMissionBean.DataBean> adapter, int layOut) {
        // layOut is passed straight to the base class as the layout to inflate for this row.
        super(context, parent, adapter, layOut);
    }

    @Override
    public void onFindViews(final View itemView) {
        // The cast requires iv_icon to be a RatioImageView in every layout passed to the
        // constructor; any other view type throws ClassCastException here.
        mIvIcon = (RatioImageView) itemView.findViewById(R.id.iv_icon);
        mTvDes = (TextView) itemView.findViewById(R.id.tv_des);

        mTvNameOrg = (TextView) itemView.findViewById(R.id.tv_name_org);

        mIvIsEnd = (ImageView) itemView.findViewById(R.id.iv_is_end);
        mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
        mTvTimeEnd = (TextView) itemView.findViewById(R.id.tv_time_end);
    }


    @Override
    protected void onRefreshView(final HomeMissionBean.DataBean bean, int position) {
        GlideUtils.loadImage(mIvIcon, bean.mission_image);
        mTvDes.setText("" + bean.subject);
        mTvNameOrg.setText("" + bean.districtName);
        // The end-time view is filled from cDatetime. As with the other texts, a null value shows
        // as "null".
        mTvTimeEnd.setText("" + bean.cDatetime);

        AnimItemUtils.playAnimItemView(itemView);

    }

    @Override
    protected void onItemClick(View itemView, int position, final HomeMissionBean.DataBean bean) {
        // Base click handling runs right away; only the launch is postponed.
        super.onItemClick(itemView, position, bean);
        // open the details slightly delayed
        Global.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, MisstionDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Only the mission id is passed; the details screen receives nothing else from
                // this row.
                bundle.putInt("missionId", bean.missionId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }, 140);

    }


}
