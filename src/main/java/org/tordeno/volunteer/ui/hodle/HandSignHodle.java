/*
 * Binds one of the user's missions for manual sign-in: subject, image, the start–end date range
 * and a sign button whose label and enabled state follow checkAttendType. A click on the row is
 * refused when the mission's checkOnMode is 1: the button is greyed and a dialog says only QR-code
 * scanning is allowed. Otherwise the click asks HandSignActivity to sign in or out for the
 * mission's id. The context must be a HandSignActivity, since both paths cast it.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.ui.activity.HandSignActivity;

public class HandSignHodle extends BaseHolderRV<MineMissitionBean.DataBean> {

    private CardView mCardview;
    private ImageView mIvIcon;
    private TextView mTvName1;
    private ImageView mIvTime;
    private TextView mTvDate;
    private TextView mTvHandSign;

    public HandSignHodle(Context context, ViewGroup parent, BaseAdapterRV<MineMissitionBean.DataBean> adapterRV) {
        super(context, parent, adapterRV, R.layout.item_hand_sign);
    }

    @Override
    public void onFindViews(View itemView) {
        mCardview = (CardView) itemView.findViewById(R.id.cardview);
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        mTvName1 = (TextView) itemView.findViewById(R.id.tv_name1);
        mIvTime = (ImageView) itemView.findViewById(R.id.iv_time);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mTvHandSign = (TextView) itemView.findViewById(R.id.tv_hand_sign);
    }

    @Override
    protected void onRefreshView(MineMissitionBean.DataBean item, int position) {
        mTvName1.setText(item.subject + "");
        GlideUtils.loadImage(mIvIcon, item.missionImg);
        // Start and end are joined by a dash with no spaces, so dates A and B read "A—B"; a
        // missing date prints as "null".
        mTvDate.setText(item.startDate + "" + "—" + item.endDate + "");
        // With a null type none of this runs, so the button keeps the text and state from its
        // previous binding. Otherwise it starts enabled and coloured, as a new row is.
        if (item.checkAttendType != null){
            mTvHandSign.setEnabled(true);
            mTvHandSign.setBackgroundResource(R.drawable.bg_button);
            // The codes are compared as exact strings, so a variant such as " 1" falls through to
            // the last branch.
            if (item.checkAttendType.equals("1")){
                mTvHandSign.setText("签到");
            }else if (item.checkAttendType.equals("2")){
                mTvHandSign.setText("签退");
            }else if (item.checkAttendType.equals("3")){//1：签到，2：签退，3：当天已完成签到签退，其他：不可签到签退
                mTvHandSign.setText("当天已完成签到签退");
                mTvHandSign.setEnabled(false);
                // Code 3 replaces the bg_button background set above with a flat grey, unlike
                // other disabled codes, which keep bg_button.
                mTvHandSign.setBackgroundColor(context.getResources().getColor(R.color.status_gray));
            }else {
                // Any other code disables the button but leaves its previous text.
                mTvHandSign.setEnabled(false);
            }
        }

    }

    @Override
    protected void onItemClick(View v, int position, MineMissitionBean.DataBean itemData) {
        super.onItemClick(v, position, itemData);
        // The grey, disabled look lasts only until the row is rebound with a non-null
        // checkAttendType, which re-enables the button.
        if (itemData.checkOnMode == 1) {
            mTvHandSign.setEnabled(false);
            mTvHandSign.setBackgroundColor(context.getResources().getColor(R.color.status_gray));
            ((HandSignActivity) context).showDialogOne("温馨提示:", "当前活动仅允许扫描二维码签到签退哦！", new BaseActivity.OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            ((HandSignActivity) context).getHandSign(itemData.missionId);
        }
    }

}
