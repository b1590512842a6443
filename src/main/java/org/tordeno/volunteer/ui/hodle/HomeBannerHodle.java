/*
 * Drives the top item of the home list: a banner holder that shows an auto-turning pager of four
 * advert pages, four quick-entry tiles, a city picker, a search button and three card links.
 * onFindViews runs first. It binds the views, sizes the pager, takes the hosting fragment from
 * MainActivity and shows a city name. Each onRefreshView call then wires every click listener and
 * rebuilds the pager. The parallel arrays mADImgs, mADh5WebPaths and mADh5Des share one index per
 * advert. A sticky EventBus event carrying a chosen city updates the city label, tells the
 * fragment, and saves the name under the "cityName" preference.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.umeng.analytics.MobclickAgent;
import com.cylavio.wenldbanner.AutoTurnViewPager;
import com.cylavio.wenldbanner.DefaultPageIndicator;
import com.cylavio.wenldbanner.OnPageClickListener;
import com.cylavio.wenldbanner.helper.Holder;
import com.cylavio.wenldbanner.helper.UIContact;
import com.cylavio.wenldbanner.helper.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.tordeno.R;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.HomeBannerBean;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.LocationHelper;
import org.tordeno.volunteer.ui.activity.ADH5Activity;
import org.tordeno.volunteer.ui.activity.FindOrgActivity;
import org.tordeno.volunteer.ui.activity.LoginActivity;
import org.tordeno.volunteer.ui.activity.MainActivity;
import org.tordeno.volunteer.ui.activity.MissionTypeActivity;
import org.tordeno.volunteer.ui.activity.SelecterCityActivity;
import org.tordeno.volunteer.ui.activity.ZYHBZWebActivity;
import org.tordeno.volunteer.ui.activity.ZYHWebActivity;
import org.tordeno.volunteer.ui.fragment.MainFragment1;
import org.tordeno.volunteer.ui.view.vp.ZoomOutPageTransformer;

/**
 * 轮播图Hodle
 **/
public class HomeBannerHodle extends BaseHolderRV<HomeBannerBean> {

    public AutoTurnViewPager autoTurnViewPager;
    public DefaultPageIndicator defaultPageIndicator;
    public TextView tv_volunteer_number;
    public TextView tv_time;
    public LinearLayout mLl1;
    public LinearLayout mLl2;
    public LinearLayout mLl3;
    public LinearLayout mLl4;
    public LinearLayout mLlLoacatin;
    public ImageView mIvSerach;
    public SuperTextView mSuperTV1;
    public SuperTextView mSuperTV2;
    public SuperTextView mSuperTV3;
    public MainFragment1 mFragment;
    public TextView mTvCity;
    public HomeCityBean.DataBean mCityBean;

    /**
     * Tile titles in tile order; ll1 and ll2 send the entries at index 0 and 1 as the "title"
     * extra.
     */
    public String[] mGvTitle = {"做志愿", "找组织", "志愿者证", "志愿惠"};

    /**
     * Page backgrounds, one per advert. Index i here matches index i in mADh5WebPaths and
     * mADh5Des, so all three arrays must keep the same length and order.
     */
    public int[] mADImgs = {R.drawable.banner_txk3
            , R.drawable.banner_zz
            , R.drawable.banner_make_change
            , R.drawable.banner_zyh};

    /**
     * The two drawables handed to the page indicator for its dot states.
     */
    public int[] indicatorGroup = new int[]{
            R.mipmap.ic_page_indicator
            , R.mipmap.ic_page_indicator_focused};
    /**
     * Cached login id; every click handler that needs it reads it again from preferences, so a
     * login made after binding is still seen.
     */
    public String mUserId;
    /**
     * Target pages for the pager adverts, opened by intentToWeb with the matching mADh5Des entry
     * as the title.
     */
    private String[] mADh5WebPaths = {"http://promo.carrier.example:30003/b2i/125/?from=singlemessage&isappinstalled=0"
            , "http://mp.weixin.qq.com/s/uH5GzeR5lO2rjStUPwk_eA"
            , "http://mp.weixin.qq.com/s/BaxTX_sTqd9N33wCJCPQVg"
            , "http://portal.volunteer.example/view/welfare/welfare.jsp"};

    private String[] mADh5Des = {"志愿者超级福利，打电话完全免费"
            , "亚洲足球先生郑智为志愿者代言！"
            , "注册志愿者证功能及申办指引"
            , "志愿者各种专属优惠嗨翻天，优惠券爱奇艺会员免费送！"};

    public HomeBannerHodle(Context context, ViewGroup root, BaseAdapterRV<HomeBannerBean> adapter) {
        super(context, root, adapter, R.layout.item_type_home_baner);
    }

    @Override
    public void onFindViews(View convertView) {
        // The context must be a MainActivity or this cast throws; the fragment kept here is used
        // by the search button and the city event.
        mFragment = ((MainActivity) context).getMainFragment1();

        autoTurnViewPager = convertView.findViewById(R.id.autoTurnViewPager);
        defaultPageIndicator = convertView.findViewById(R.id.defaultPageIndicator);
        tv_volunteer_number = (TextView) convertView.findViewById(R.id.tv_volunteer_number);
        tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        mLl1 = convertView.findViewById(R.id.ll1);
        mLl2 = convertView.findViewById(R.id.ll2);
        mLl3 = convertView.findViewById(R.id.ll3);
        mLl4 = convertView.findViewById(R.id.ll4);

        mLlLoacatin = convertView.findViewById(R.id.ll_location);
        mIvSerach = convertView.findViewById(R.id.iv_serach);
        mTvCity = (TextView) convertView.findViewById(R.id.tv_city);

        mSuperTV1 = convertView.findViewById(R.id.stv_1);
        mSuperTV2 = convertView.findViewById(R.id.stv_2);
        mSuperTV3 = convertView.findViewById(R.id.stv_3);

        // The pager is 70% of the screen width and 115dp high. On a 1080px-wide screen that is
        // (int) 756.0 = 756px wide.
        ViewGroup.LayoutParams layoutParams = autoTurnViewPager.getLayoutParams();
        layoutParams.width = (int) (Global.mScreenWidth * 0.7);
        layoutParams.height = Global.dp2px(115);
        autoTurnViewPager.setLayoutParams(layoutParams);
        mUserId = SharedPreUtil.getString(context, "userId", "");

        String cityName = SharedPreUtil.getString(Global.mContext, "cityName", "广州");
        String addr = LocationHelper.getInstance().getAddr();
        // Shows the saved city (广州 when none) while the location helper has no address yet.
        mTvCity.setText(addr!=null?addr:cityName );
    }

    /**
     * Runs on every bind, so all listeners are set again and the pager pages and indicator data
     * are rebuilt each time.
     */
    @Override
    protected void onRefreshView(HomeBannerBean bean, int position) {
        initVP2();
        initTop();
        initLaciton();
        initSerachs();

        initCardWeb();
    }

    /**
     * Each of the three cards opens ADH5Activity with a fixed page and title through
     * intentToWebPath.
     */
    private void initCardWeb() {
        mSuperTV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToWebPath("http://mp.weixin.qq.com/s/BaxTX_sTqd9N33wCJCPQVg", "办证指引");
            }
        });
        mSuperTV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToWebPath("https://mp.weixin.qq.com/s/WyJtx34tg0gv3QSdGJttrw", "注册志愿者攻略");
            }
        });
        mSuperTV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToWebPath("https://portal.volunteer.example/register/orgRegister.do", "组织入驻");
            }
        });

    }

    /**
     * Search does nothing when no fragment was obtained; otherwise it hands off to the fragment's
     * own search entry.
     */
    private void initSerachs() {
        mIvSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    LogUtil.d("bannerHodle搜索");
                    mFragment.initSerach();
                }
            }
        });
    }

    private void initLaciton() {
        mLlLoacatin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label currently shown is sent to the city selector as "cityName", whether it
                // came from location, preferences or an event.
                String cityName = mTvCity.getText().toString().trim();
                Intent intent = new Intent(context, SelecterCityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cityName", cityName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Being sticky, the last posted city event is delivered as soon as this object subscribes,
     * even if it was posted earlier. It runs on the main thread so the label can be changed
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        switch (eventMsg.what) {
            case Const.WHAT_EVENT_GET_HOME_AREA://eventBus粘性消息
                LogUtil.d("bannerHodle收到消息");
                // For WHAT_EVENT_GET_HOME_AREA the event's obj must be a HomeCityBean.DataBean or
                // the cast throws. Any other "what" value is ignored.
                mCityBean = (HomeCityBean.DataBean) eventMsg.obj;
                mFragment.getCityNameToDistrictId(mCityBean.name);
                String cityName = mCityBean.name;
                // The label is only touched once onFindViews has bound it, because the sticky
                // event can arrive before the views exist.
                if (mTvCity != null) {
                    mTvCity.setText(cityName);
                }
                //存储当前选中的城市
                SharedPreUtil.saveString(Global.mContext, "cityName", mCityBean.name);
                break;
        }
    }

    //多条广告轮播
    private void initVP2() {

        // One description per image; with four images this copies mADh5Des[0..3] into the list
        // that drives the pager and indicator.
        ArrayList<String> desDatas = new ArrayList<>();
        for (int i = 0; i < mADImgs.length; i++) {
            desDatas.add(mADh5Des[i]);
        }

        // Every page uses view type 0 and the same text-over-image layout, so only the text and
        // background differ per page.
        Holder<String> holder = new Holder<String>() {
            @Override
            public ViewHolder createView(Context context, ViewGroup viewGroup, final int pos, final int viewType) {

                return ViewHolder.createViewHolder(context, viewGroup, R.layout.layout_text_vp, getViewType(pos));
            }

            @Override
            public void UpdateUI(Context context, ViewHolder viewHolder, final int position, String text) {
                viewHolder.setText(R.id.tv, text);
                // The background index wraps modulo the image count; for example position 5 with 4
                // images gives image 1.
                viewHolder.setBackgroundRes(R.id.iv_vp, mADImgs[position % mADImgs.length]);
            }

            @Override
            public int getViewType(int pos) {
                return 0;
            }
        };

        autoTurnViewPager.setPages(holder).setCanTurn(true).setScrollDuration(2000);
        autoTurnViewPager.setPageTransformer(new ZoomOutPageTransformer());
        // The negative margin makes neighbouring pages overlap by 14dp, which the zoom-out
        // transformer then scales at the sides.
        autoTurnViewPager.setPageMargin(-Global.dp2px(14));

        defaultPageIndicator.setPageIndicator(indicatorGroup);

        defaultPageIndicator.setmDatas(desDatas);

        // Binds the pager and the indicator to the same list so both show one entry per
        // description.
        UIContact.with(autoTurnViewPager, defaultPageIndicator).setData(desDatas);

        autoTurnViewPager.setOnItemClickListener(new OnPageClickListener() {
            @Override
            public void onItemClick(int i) {
                // Reads the id again at click time so the login check at index 3 reflects the
                // current state.
                mUserId = SharedPreUtil.getString(context, "userId", "");
                LogUtil.d("轮播" + i + "轮播usdrId:" + mUserId);

                // Only the first two adverts send analytics events; clicks on pages 2 and 3 are
                // not counted.
                if (i == 0) {
                    MobclickAgent.onEvent(context, "banner1");
                    LogUtil.d("统计banner1" + i);
                } else if (i == 1) {
                    MobclickAgent.onEvent(context, "banner2");
                    LogUtil.d("统计banner2" + i);
                }

                // Only index 3 (the welfare page, as ll4) is gated on a non-empty userId; every
                // other index opens its page directly.
                if (i == 3) {
                    if (TextUtils.isEmpty(mUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        intentToWeb(i);
                    }

                } else {
                    intentToWeb(i);
                }

            }
        });


    }

    /**
     * Opens ADH5Activity for advert i, taking the page and the title from the same index. i must
     * be within 0..3 or the array access throws.
     */
    private void intentToWeb(int i) {
        Intent intent = new Intent(context, ADH5Activity.class);

        Bundle bundle = new Bundle();
        bundle.putString("webPath", mADh5WebPaths[i]);
        bundle.putString("webTitle", mADh5Des[i]);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Uses the same "webPath" and "webTitle" extra keys as intentToWeb, so ADH5Activity reads both
     * kinds of launch the same way.
     */
    private void intentToWebPath(String webPath, String titile) {
        Intent intent = new Intent(context, ADH5Activity.class);

        Bundle bundle = new Bundle();
        bundle.putString("webPath", webPath);
        bundle.putString("webTitle", titile);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * The first two tiles open freely, both with missionType "60". The last two send a user
     * without a stored id to LoginActivity first.
     */
    private void initTop() {

        mLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MissionTypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", mGvTitle[0]);
                bundle.putString("missionType", "60");
                intent.putExtras(bundle);
                context.startActivity(intent);
                MobclickAgent.onEvent(context, "zuozhiyuan");
            }
        });

        mLl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, FindOrgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", mGvTitle[1]);
                bundle.putString("missionType", "60");
                intent.putExtras(bundle);
                context.startActivity(intent);
                MobclickAgent.onEvent(context, "zhaozhuzhi");
            }
        });

        mLl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserId = SharedPreUtil.getString(context, "userId", "");
                LogUtil.d("志愿者证userId2:" + mUserId);
                if (TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                } else {
                    // This screen takes its address under "h5Path", not the "webPath" key that
                    // ADH5Activity uses.
                    Intent intent = new Intent(context, ZYHBZWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("h5Path", "https://portal.volunteer.example/card/cardLog/applyVolunteerCardByWx");
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    MobclickAgent.onEvent(context, "zhiyuanzhezheng");
                }

            }
        });

        mLl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserId = SharedPreUtil.getString(context, "userId", "");
                LogUtil.d("志愿者证2userId:" + mUserId);
                // Returning here skips both the web screen and the analytics event when no user is
                // logged in.
                if (TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(context, ZYHWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("h5Path", "http://portal.volunteer.example/view/welfare/welfare.jsp");
                intent.putExtras(bundle);
                context.startActivity(intent);

                MobclickAgent.onEvent(context, "zhiyuanhui");
            }
        });

    }
}
