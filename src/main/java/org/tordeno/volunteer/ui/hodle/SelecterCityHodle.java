/*
 * Shows a city name in SelecterCityActivity. Tapping the row posts that city as a sticky EventBus
 * event and closes the activity. The event is sticky, so a subscriber that registers after the
 * activity finishes still receives the latest choice.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.tordeno.R;
import org.tordeno.common.base.Const;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.ui.activity.SelecterCityActivity;

public class SelecterCityHodle extends BaseHolderRV<HomeCityBean.DataBean> {
    private TextView mTvName;

    public SelecterCityHodle(Context context, ViewGroup parent, BaseAdapterRV<HomeCityBean.DataBean> adapter) {
        super(context, parent, adapter, R.layout.item_city);
    }

    @Override
    public void onFindViews(final View itemView) {
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    protected void onRefreshView(final HomeCityBean.DataBean bean, int position) {
        // Concatenating with "" means a null name shows as "null" instead of failing here.
        mTvName.setText("" + bean.name);
    }

    @Override
    protected void onItemClick(View itemView, int position, HomeCityBean.DataBean bean) {
        super.onItemClick(itemView, position, bean);
        // Entries whose name contains the current-city marker ignore taps, so the list stays open.
        if (!bean.name.contains("当前城市")) {
            EventMsg mEventMsg = new EventMsg(Const.WHAT_EVENT_GET_HOME_AREA, bean);
            // postSticky keeps this event as the latest of its class, and later registrations of
            // subscribers to it receive it.
            EventBus.getDefault().postSticky(mEventMsg);
            ((SelecterCityActivity) context).finish();
        }

    }


}
