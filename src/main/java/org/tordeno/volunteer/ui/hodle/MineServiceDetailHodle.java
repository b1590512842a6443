/*
 * Binds one sign-in/sign-out log entry of a service record into a row built from
 * item_mine_service_sign_in. onFindViews looks up the child views and keeps them in fields, and
 * onRefreshView reads those fields to fill two label-and-time pairs from the entry's start and end
 * datetimes. The views must therefore be found before any entry is bound.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.ServiceRecordBean;

public class MineServiceDetailHodle extends BaseHolderRV<ServiceRecordBean.DataBean.LogListBean> {
    private ImageView mIvIcon;
    private TextView mTvDes;
    private TextView mTvTimeEnd;
    private TextView mTvTimeStart;
    private TextView mTvNameOrg;
    private CardView mCardviewOut;
    private CardView mCardviewIn;
    private TextView mTvSign;
    private TextView mTvSignOut;

    public MineServiceDetailHodle(Context context, ViewGroup parent, BaseAdapterRV<ServiceRecordBean.DataBean.LogListBean> adapter) {
        super(context, parent, adapter, R.layout.item_mine_service_sign_in);
    }

    @Override
    public void onFindViews(final View itemView) {
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        mTvDes = (TextView) itemView.findViewById(R.id.tv_des);
        mTvTimeEnd = (TextView) itemView.findViewById(R.id.tv_time_end);
        mTvTimeStart = (TextView) itemView.findViewById(R.id.tv_time_start);
        mCardviewIn = (CardView) itemView.findViewById(R.id.cardview_in);
        mCardviewOut = (CardView) itemView.findViewById(R.id.cardview_out);

        mTvSign = (TextView) itemView.findViewById(R.id.tv_sign);
        mTvSignOut = (TextView) itemView.findViewById(R.id.tv_sign_out);


    }


    @Override
    protected void onRefreshView(final ServiceRecordBean.DataBean.LogListBean bean, int position) {

        // The missing end time is tested first. An entry with both times empty (null or "") lands
        // here and shows the sign-in label next to an empty start time.
        if (TextUtils.isEmpty(bean._endDatetime)) {
            mTvSign.setText("签到");
            mTvTimeStart.setText(bean._startDatetime);
            mTvSignOut.setText("未签退");
            // Every branch writes all four views, so no text from an earlier entry bound to this
            // holder is left behind.
            mTvTimeEnd.setText("");
        } else if (TextUtils.isEmpty(bean._startDatetime)) {
            mTvSign.setText("未签到");
            mTvTimeStart.setText("");
            mTvSignOut.setText("签退");
            mTvTimeEnd.setText(bean._endDatetime);
        } else {
            mTvSign.setText("签到");
            mTvTimeStart.setText(bean._startDatetime);
            mTvSignOut.setText("签退");
            mTvTimeEnd.setText(bean._endDatetime);
        }

    }


}
