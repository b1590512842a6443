/*
 * Shows one home banner entry as a row with a bundled icon and its description, and opens the
 * in-app browser on the entry's path when tapped. The icon is picked by row position and not by
 * the bean, so the order of the bound list decides which picture each entry gets.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBannerBean;
import org.tordeno.volunteer.ui.activity.BrowserActivity;

public class HotWebHodle extends BaseHolderRV<HomeBannerBean> {

    private ImageView mIvImg;
    private TextView mTvName;
    /**
     * There are six drawables, one for each row position from 0 to 5, so the bound list has to
     * keep to that count and order.
     */
    private int[] mIvIcons = new int[]{
            R.drawable.icon_mlzg_img,
            R.drawable.icon_xwxcjsjh_img,
            R.drawable.icon_xfcf_img,
            R.drawable.icon_xwzqc_img,
            R.drawable.icon_mlxcghxd_img,
            R.drawable.icon_ymjh_img};


    public HotWebHodle(Context context, ViewGroup parent, BaseAdapterRV<HomeBannerBean> adapter) {
        super(context, parent, adapter, R.layout.item_rv_hot_home_web);
    }

    @Override
    public void onFindViews(View itemView) {
        mIvImg = (ImageView)itemView.findViewById(R.id.iv_img);
        mTvName = (TextView)itemView.findViewById(R.id.tv_name);
    }

    @Override
    protected void onRefreshView(HomeBannerBean bean, int position) {
        // Position 2 shows the third drawable, whatever entry is bound there.
        mIvImg.setImageResource(mIvIcons[position]);
        mTvName.setText(bean.des);
    }

    @Override
    protected void onItemClick(View itemView, int position, HomeBannerBean bean) {
        super.onItemClick(itemView, position, bean);
        Intent intent=new Intent(context,BrowserActivity.class);
        // The browser screen gets the link as the string extra "pathWeb".
        intent.putExtra("pathWeb",bean.path);
        context.startActivity(intent);
    }


}
