/*
 * Shows the signed-in user's messages as a vertical ticker in a ViewFlipper. Each refresh clears
 * and refills the flipper from the bean's records, and each entry opens MineMsgActivity and logs
 * the "mineMsgHome" analytics event when tapped. The whole message row is hidden when no "userId"
 * is stored at lookup time, or when a refresh brings an empty list.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.tordeno.R;
import org.tordeno.common.base.Global;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.MineMsgBean;
import org.tordeno.volunteer.ui.activity.MineMsgActivity;

public class HomeMineMsgHodle extends BaseHolderRV<MineMsgBean> {

    public ViewFlipper mViewFlipper;
    public TextView mTvMineMsg;
    public LinearLayout mLlMineMsg;
    public String mUserId;

    public HomeMineMsgHodle(Context context, ViewGroup parent, BaseAdapterRV<MineMsgBean> adapter) {
        super(context, parent, adapter, R.layout.item_type_home_mine_msg);
    }

    @Override
    public void onFindViews(View itemView) {
        // Visibility is decided here from the stored id, once per view lookup, not on each
        // refresh.
        mUserId = SharedPreUtil.getString(context, "userId", "");
        mLlMineMsg = (LinearLayout) itemView.findViewById(R.id.ll_mine_msg);
        mTvMineMsg = (TextView) itemView.findViewById(R.id.tv_mine_msg);
        mViewFlipper = (ViewFlipper) itemView.findViewById(R.id.view_flipper);
        // Push-up animations make each message slide up to replace the previous one.
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_out));
        if (TextUtils.isEmpty(mUserId)) {
            mLlMineMsg.setVisibility(View.GONE);
        } else {
            mLlMineMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRefreshView(MineMsgBean bean, int position) {
        // bean.data must be non-null here, because records is read from it without a check.
        initMineMsg(bean.data.records);
    }

    //我的站内消息
    private void initMineMsg(List<MineMsgBean.DataBean.RecordsBean> datas) {
        // Clearing first stops repeated refreshes from piling up duplicate message views.
        mViewFlipper.removeAllViews();
        // A null list leaves the flipper empty and does not change the row's visibility.
        if (datas == null) return;
        for (MineMsgBean.DataBean.RecordsBean bean : datas) {
            // The inflated layout's root must be a TextView, or this cast throws.
            TextView textView = (TextView) Global.inflate(R.layout.item_view_flipper);
            textView.setText(bean.content + "");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MineMsgActivity.class);
                    context.startActivity(intent);
                    // Each message tap records the same analytics event id, whichever message was
                    // shown.
                    MobclickAgent.onEvent(context, "mineMsgHome");
                }
            });
            mViewFlipper.addView(textView);
        }
        // Flipping starts even when no views were added.
        mViewFlipper.startFlipping();
        // An empty list hides the row. Nothing in this method makes it visible again on a later
        // non-empty refresh.
        if (datas.size() == 0) {
            mLlMineMsg.setVisibility(View.GONE);
        }
    }
}
