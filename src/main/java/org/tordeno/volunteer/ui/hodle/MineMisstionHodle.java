/*
 * Renders one of the user's missions as a card with its image, subject and date range. An entry
 * animation plays each time the card is bound, and a tap opens the mission detail screen. The base
 * holder calls onFindViews once and onRefreshView on every bind, so each view must be set again
 * there.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.AnimItemUtils;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.ui.activity.MisstionDetailsActivity;
import org.tordeno.volunteer.ui.view.RatioImageView;

public class MineMisstionHodle extends BaseHolderRV<MineMissitionBean.DataBean> {

    private RatioImageView mIvIcon;
    private TextView mTvDes, mTvNameOrg, mTvTime;

//mTvNameOrg  活动主办方  顶部组织名字

    public MineMisstionHodle(Context context, ViewGroup parent, BaseAdapterRV<MineMissitionBean.DataBean> adapter) {
        super(context, parent, adapter, R.layout.item_mine_mission);
    }

    @Override
    public void onFindViews(View itemView) {
        mIvIcon=(RatioImageView) itemView.findViewById(R.id.iv_icon);
        mTvDes=(TextView)itemView.findViewById(R.id.tv_des);
        mTvNameOrg=(TextView)itemView.findViewById(R.id.tv_name_org);
        mTvTime=(TextView)itemView.findViewById(R.id.tv_time);
    }

    @Override
    protected void onRefreshView(MineMissitionBean.DataBean bean, int position) {
        // The image address is passed as the bean holds it, without being forced to a string
        // first.
        GlideUtils.loadImage(mIvIcon, bean.missionImg);

        mTvDes.setText(bean.subject + "");
        // Start and end are shown exactly as the bean holds them, joined by a dash, with no date
        // formatting.
        mTvTime.setText(bean.startDate+" — "+bean.endDate);
        // This runs on every bind, so recycled cards animate again when they are scrolled back
        // into view.
        AnimItemUtils.playAnimItemView(itemView);
    }



    @Override
    protected void onItemClick(View itemView, int position, MineMissitionBean.DataBean bean) {
        super.onItemClick(itemView, position, bean);
        Intent intent=new Intent(context, MisstionDetailsActivity.class);
        // The id is put straight on the intent instead of in a Bundle, but it still ends up in the
        // extras under "missionId". The receiving screen sees it only if the value type matches
        // what it reads.
        intent.putExtra("missionId",bean.missionId);
        context.startActivity(intent);
    }

}
