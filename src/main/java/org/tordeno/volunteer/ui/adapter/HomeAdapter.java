/*
 * Drives a mixed home list whose rows are chosen by each item's class. getItemViewType maps a
 * HomeBannerBean, MineMsgBean, HomeBean or HomeMissionBean to a type code, and createViewHolder
 * turns that code into the matching holder. The list is untyped, so these beans can sit side by
 * side in any order.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.HomeBannerBean;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.bean.MineMsgBean;
import org.tordeno.volunteer.ui.hodle.HomeBannerHodle;
import org.tordeno.volunteer.ui.hodle.HomeHeadHodle;
import org.tordeno.volunteer.ui.hodle.HomeListHodle;
import org.tordeno.volunteer.ui.hodle.HomeMineMsgHodle;

public class HomeAdapter extends BaseAdapterRV{

    /**
     * The codes are only compared with one another within this class, so they only need to be
     * distinct.
     */
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_LIST = 1;
    private static final int ITEM_TYPE_TOP_BANNER = 2;
    private static final int ITEM_TYPE_TOP_MINE_MSG =3;

    /**
     * Each field keeps the latest holder of its kind and is replaced whenever createViewHolder
     * builds another of that type.
     */
    public HomeBannerHodle mHomeBannerHodle;
    public HomeHeadHodle mHomeHeadHodle;
    public HomeListHodle mHomeListHodle;

    public HomeAdapter(Context context, List listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        BaseHolderRV holder = null;
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                mHomeHeadHodle = new HomeHeadHodle(context, parent, this);
                holder = mHomeHeadHodle;
                break;
            case ITEM_TYPE_LIST:
                mHomeListHodle = new HomeListHodle(context, parent, this);
                holder = mHomeListHodle;
                break;
            case ITEM_TYPE_TOP_BANNER:
                mHomeBannerHodle = new HomeBannerHodle(context, parent, this);
                holder = mHomeBannerHodle;
                break;
            case ITEM_TYPE_TOP_MINE_MSG:
                // HomeMineMsgHodle rows are not kept in a field.
                holder = new HomeMineMsgHodle(context, parent, this);
                break;
        }
        return holder;
    }



    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        // The checks run in this order. A null item, or one of any other class, gets -1, which
        // matches no case in createViewHolder and leaves the holder null.
        if (obj instanceof HomeBannerBean) {
            return ITEM_TYPE_TOP_BANNER;
        }else if (obj instanceof MineMsgBean){
            return ITEM_TYPE_TOP_MINE_MSG;
        }
        else if (obj instanceof HomeBean) {
            return ITEM_TYPE_HEADER;
        } else if (obj instanceof HomeMissionBean) {
            return ITEM_TYPE_LIST;
        }
        return -1;
    }
}
