/*
 * Binds the home list's header row from a HomeBean. View lookup in onFindViews must run before
 * onRefreshView, which uses the stored views. Each refresh re-posts the bean, builds fresh
 * fragment lists and MainAdapters for both pagers, and then rebuilds each tab strip so its labels
 * come from the same title array as the pager. Tab i only lines up with page i because each title
 * array and its fragment list are kept in the same order and length: 2 for hot, 8 for categories.
 * The context must be a MainActivity, since its fragment manager is reached by a cast.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.tordeno.R;
import org.tordeno.common.base.Const;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.ui.activity.MainActivity;
import org.tordeno.volunteer.ui.adapter.MainAdapter;
import org.tordeno.volunteer.ui.fragment.BMFWFragment;
import org.tordeno.volunteer.ui.fragment.FPBKFragment;
import org.tordeno.volunteer.ui.fragment.HJBHFragment;
import org.tordeno.volunteer.ui.fragment.HotMisstionFragment;
import org.tordeno.volunteer.ui.fragment.HotWebFragment;
import org.tordeno.volunteer.ui.fragment.JLZCFragment;
import org.tordeno.volunteer.ui.fragment.PASHFragment;
import org.tordeno.volunteer.ui.fragment.QSNFWFragment;
import org.tordeno.volunteer.ui.fragment.WHTYFragment;
import org.tordeno.volunteer.ui.fragment.WMLYFragment;

/**
 * Header row of the home list. It holds two tab strips, each bound to its own ViewPager of
 * fragments: a two-page hot section and an eight-page category section. The bean is only posted
 * again (sticky 2004); each page's fragment supplies its content from it.
 */
public class HomeHeadHodle extends BaseHolderRV<HomeBean> {
    public TextView mTvTj;
    public MagicIndicator mTabLayoutDrag;
    public ViewPager mVpHot;
    public MagicIndicator mTablayoutZyh;
    public ViewPager mVpZyh;
    /**
     * Labels for the category pager, in the same order as the fragments added in onRefreshView:
     * index 0 is QSNFWFragment, through index 7, BMFWFragment.
     */
    public String[] titleZyh = {"青少年服务", "敬老助残", "平安守护", "环境保护", "扶贫帮困", "文明礼仪", "文化体育", "便民服务"};
    /**
     * Labels for the hot pager: index 0 is HotMisstionFragment and index 1 is HotWebFragment.
     */
    public String[] titleHot = {"最新活动", "热门公益"};
    /**
     * Read once in onFindViews from the "userId" preference, falling back to an empty string.
     */
    public String mUserId;

    public HomeHeadHodle(Context context, ViewGroup parent, BaseAdapterRV<HomeBean> adapter) {
        super(context, parent, adapter, R.layout.item_home_head);
    }

    @Override
    public void onFindViews(View itemView) {
        // The id is read when the views are found, not on each refresh, so it holds the value
        // stored at that moment.
        mUserId = SharedPreUtil.getString(context, "userId", "");
        mTablayoutZyh = (MagicIndicator) itemView.findViewById(R.id.tablayout_zyh);
        mVpZyh = (ViewPager) itemView.findViewById(R.id.vp_zyh);
        mTvTj = (TextView) itemView.findViewById(R.id.tv_tj);
        mTabLayoutDrag = (MagicIndicator) itemView.findViewById(R.id.tab_layout_drag);
        mVpHot = (ViewPager) itemView.findViewById(R.id.vp_hot);
    }

    @Override
    protected void onRefreshView(HomeBean bean, int position) {
        // The new strips read the home data from the sticky 2004 when they register; post it again, as
        // a later sticky EventMsg (2005 city, 2011 network back) takes its place.
        EventBus.getDefault().postSticky(new EventMsg(Const.WHAT_EVENT_GET_HOME_ZYH, bean));
        //热门
        List<Fragment> hotFragments = new ArrayList<>();
        // This order must match titleHot, because MainAdapter and the tab strip both index pages
        // by position.
        hotFragments.add(new HotMisstionFragment());
        hotFragments.add(new HotWebFragment());
        // The cast throws ClassCastException unless the holder was created with a MainActivity
        // context. Every refresh creates new fragment instances and a new adapter for the pager.
        mVpHot.setAdapter(new MainAdapter(((MainActivity) context).getSupportFragmentManager(), hotFragments, titleHot));
        // Run after the pager has its adapter, so the new strip pairs with the fresh page set.
        initMagicIndecator();
        //种益花
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new QSNFWFragment());
        fragments.add(new JLZCFragment());
        fragments.add(new PASHFragment());
        fragments.add(new HJBHFragment());
        fragments.add(new FPBKFragment());
        fragments.add(new WMLYFragment());
        fragments.add(new WHTYFragment());
        fragments.add(new BMFWFragment());
        // Same pattern as the hot pager, using eight category fragments whose order mirrors
        // titleZyh.
        mVpZyh.setAdapter(new MainAdapter(((MainActivity) context).getSupportFragmentManager(), fragments, titleZyh));
        initMagicIndecatorType();
    }

    /**
     * Builds a CommonNavigator for mVpHot. Its adapter makes one scaling title per titleHot entry
     * and one rounded line indicator, and the navigator is then bound to the pager so swipes move
     * the indicator and taps change the page.
     */
    private void initMagicIndecator() {
        mTabLayoutDrag.setBackgroundColor(context.getResources().getColor(R.color.white));
        CommonNavigator commonNavigator7 = new CommonNavigator(context);
        // The library keeps the selected title near 65% of the strip width when the strip scrolls.
        commonNavigator7.setScrollPivotX(0.65f);
        commonNavigator7.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returning 0 for a null array gives an empty strip instead of failing. The field
                // is set at declaration and is only null if something outside reassigns it.
                return titleHot == null ? 0 : titleHot.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleHot[index]);
                // TextView.setTextSize(float) is in sp, so 19 scales with the user's font setting.
                simplePagerTitleView.setTextSize(19);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.list_item_text_black_dark));
                // Normal and selected colours are the same, so only the scale transition and the
                // line show which tab is selected.
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.list_item_text_black_dark));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final per title, so tapping title 1 jumps the pager
                        // to page 1.
                        mVpHot.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed width below instead of the title's width. The
                // result is 10dp wide and 6dp high, and a 3dp radius (half of 6) rounds both ends
                // fully.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start and end edges of the line move on different curves while switching
                // tabs: accelerating, then decelerating with factor 2.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.list_item_text_black_dark));
                return indicator;
            }
        });
        mTabLayoutDrag.setNavigator(commonNavigator7);
        // Forwards the pager's scroll and selection events to the indicator, keeping the line in
        // step with swipes.
        ViewPagerHelper.bind(mTabLayoutDrag, mVpHot);
    }

    /**
     * Same construction as initMagicIndecator, but for the category strip, reading titleZyh and
     * switching mVpZyh.
     */
    private void initMagicIndecatorType() {
        mTablayoutZyh.setBackgroundColor(context.getResources().getColor(R.color.white));
        CommonNavigator commonNavigator7 = new CommonNavigator(context);
        commonNavigator7.setScrollPivotX(0.65f);
        commonNavigator7.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-guarded like the hot strip; with the declared array this yields 8 tabs.
                return titleZyh == null ? 0 : titleZyh.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleZyh[index]);
                simplePagerTitleView.setTextSize(19);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.list_item_text_black_dark));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.list_item_text_black_dark));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured index selects the matching category page, for example 3 for
                        // the fourth title.
                        mVpZyh.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.list_item_text_black_dark));
                return indicator;
            }
        });
        mTablayoutZyh.setNavigator(commonNavigator7);
        // Binds the category strip so swipes on mVpZyh move its indicator.
        ViewPagerHelper.bind(mTablayoutZyh, mVpZyh);
    }
}
