/*
 * Binds one mission from the home mission list into a card. The card shows the mission image at a
 * fixed ratio, the subject, the district, the praise and browse counts, and a status label taken
 * from isApply. A tap opens MisstionDetailsActivity for the mission after a short delay on the
 * main handler.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.base.Global;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.ui.activity.MisstionDetailsActivity;
import org.tordeno.volunteer.ui.view.RatioImageView;

public class HomeListItemHodle extends BaseHolderRV<HomeMissionBean.DataBean> {
    private RatioImageView mIvIcon;
    private TextView mTvName1;
    private TextView mTvName2;
    private ImageView mIvTime;
    private TextView mTvDate;
    private TextView mTvScanNum;
    private TextView mTvState;
    private CardView mCardview;

    public HomeListItemHodle(Context context, ViewGroup parent, BaseAdapterRV<HomeMissionBean.DataBean> adapter) {
        super(context, parent, adapter, R.layout.item_rv_list_home);
    }

    @Override
    public void onFindViews(View itemView) {
        mIvIcon = (RatioImageView) itemView.findViewById(R.id.iv_icon);
        mTvName1 = (TextView) itemView.findViewById(R.id.tv_name1);
        mTvName2 = (TextView) itemView.findViewById(R.id.tv_name2);
        mIvTime = (ImageView) itemView.findViewById(R.id.iv_time);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mTvState = (TextView) itemView.findViewById(R.id.tv_state);
        mCardview = (CardView) itemView.findViewById(R.id.cardview);
        mTvScanNum = (TextView) itemView.findViewById(R.id.tv_scan_num);
        // Set once at lookup, since the card colour does not depend on the bound data.
        mCardview.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onRefreshView(HomeMissionBean.DataBean bean, int position) {
        // The ratio is applied on every refresh, before the image is loaded.
        mIvIcon.setRatio(1.25f);
        // Unlike the text fields, the image path is passed as-is, without appending "".
        GlideUtils.loadImage(mIvIcon, bean.mission_image);
        mTvName1.setText(bean.subject + "");

        mTvName2.setText(bean.districtName);
        // The praise count is written into mTvDate, and browseCount goes into mTvScanNum.
        mTvDate.setText(bean.praiseNum + "");
        mTvScanNum.setText(bean.browseCount + "");
        // Status text is 报名 for isApply "1", 结束 for "2" and empty otherwise.
        if (bean.isApply.equals( "1")) {
            mTvState.setText("报名");
        } else if (bean.isApply.equals("2")) {
            mTvState.setText("结束");
        } else {
            mTvState.setText("");
        }
    }

    @Override
    protected void onItemClick(View itemView, int position, final HomeMissionBean.DataBean bean) {
        super.onItemClick(itemView, position, bean);
        // The detail screen starts 140 ms after the tap, on the main-thread handler. bean is final
        // so the runnable can capture it.
        Global.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, MisstionDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("missionId", bean.missionId);
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, 140);

    }
}
