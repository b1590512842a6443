/*
 * Shows one mission from the safe-guard list of the home data. The row lists the subject, a
 * labelled start time, a labelled recruit limit and an image, and tapping it opens
 * MisstionDetailsActivity for that mission. Binding matches HomeJLZCHodle and uses the same
 * item_rv_zyh_home layout; only the bean type differs.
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

public class HomePASHHodle extends BaseHolderRV<HomeBean.DataBean.SafeGuardMissionsBean> {

    private ImageView mIvImg;
    private TextView mTvName;
    private TextView mTvCount;
    private TextView mTvTime;

    public HomePASHHodle(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_rv_zyh_home);
    }

    @Override
    public void onFindViews(View itemView) {
        mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    protected void onRefreshView(HomeBean.DataBean.SafeGuardMissionsBean bean, int position) {
        mTvName.setText(bean.subject + "");
        // A null start date shows as the label followed by "null", since it is joined without a
        // check.
        mTvTime.setText("开始时间：" + bean.startDateStr);
        // The recruit limit is read from applyPersonUpperlimit.
        mTvCount.setText("招募人数：" + bean.applyPersonUpperlimit);
        GlideUtils.loadImage(mIvImg, bean.missionImgS + "");
    }

    @Override
    protected void onItemClick(View itemView, int position, HomeBean.DataBean.SafeGuardMissionsBean bean) {
        // The base class's click behaviour is kept by calling super before navigating.
        super.onItemClick(itemView, position, bean);
        Intent intent = new Intent(context, MisstionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The mission id is passed as the int extra "missionId".
        bundle.putInt("missionId", bean.missionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
