/*
 * Builds a home screen whose RecyclerView list is assembled from several server replies: a banner
 * placeholder first, then the site-message result, then a HomeBean, then pages of mission-type
 * results. Loading runs as a chain. initView posts the first fill and calls getHomeDatas, which
 * asks for messages and login status. The HTTP_GET_MINE_MSG handler, on success or failure,
 * rebuilds the list and asks for HTTP_GET_HOME, while pull-to-refresh and load-more restart that
 * chain or fetch the next page. Location callbacks and sticky EventBus city events set the shown
 * city and request a district id, whose reply can trigger a reload. Boolean flags carry intent
 * from each request to its asynchronous reply, and a running scroll distance drives the title bar
 * fades and the back-to-top button.
 */
package org.tordeno.volunteer.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.StoreHouseHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.tordeno.R;
import org.tordeno.common.base.BaseFragment;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.MD5;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.HomeBannerBean;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.bean.LoginStatusBean;
import org.tordeno.volunteer.bean.MineMsgBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.model.protocol.LocationHelper;
import org.tordeno.volunteer.ui.activity.MissionTypeActivity;
import org.tordeno.volunteer.ui.activity.SelecterCityActivity;
import org.tordeno.volunteer.ui.adapter.HomeAdapter;

/**
 * Implements LocationHelper.LocationCallBack so the location helper can hand an address and
 * coordinates to callBack.
 */
public class MainFragment1 extends BaseFragment implements LocationHelper.LocationCallBack {

    /**
     * Running sum of the dy values seen by the scroll listener set in initListener. It is reset to
     * 0 whenever the list is rebuilt or a city event arrives, since the new list starts at the
     * top. The code allows for it going below zero.
     */
    int distanceY;
    /**
     * Loading overlay, shown while a message request is running and hidden by every success or
     * failure reply.
     */
    public FrameLayout mFlLoading;
    /**
     * Requests are issued with this fragment as the listener, and onHttpSuccess and onHttpError
     * branch on the request type constant to handle them.
     */
    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * Distance over which the location and search labels fade out; reaching it also slides in the
     * second title bar.
     */
    private int mRange = Global.dp2px(100);//滑动距离100
    /**
     * When a scroll settles with distanceY past this value, the listener added in initTop shows
     * mRlTop.
     */
    private int mRangeTop = Global.dp2px(3500);//显示回到顶部距离
    private LinearLayout llTitleBar2;
    private LinearLayout llTitleBar2Left;
    /**
     * Used as the off-screen translation for the left part of the second title bar, so hiding
     * slides it back out by exactly its width.
     */
    private float mTitleBar2LeftWidth;
    /**
     * Off-screen translation for the right part: the screen width minus the 100dp taken by the
     * left part.
     */
    private float mTitleBar2RightWidth;
    /**
     * Guards the show and hide animations so that each starts only once per crossing of mRange,
     * not on every scroll event.
     */
    private boolean mTitleBar2Show = false;
    private LinearLayout llTitleBar1;
    private TextView tvSearch01;
    private LinearLayout llTopLayout;

    @BindView(R.id.ll_location)
    LinearLayout mLlLocation;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.iv_serach)
    ImageView mIvSerach;
    @BindView(R.id.iv_lbs)
    ImageView mIvLbs;
    @BindView(R.id.ll_title_bar2_right)
    TextView mLlTitleBar2Right;
    @BindView(R.id.recyclerViewHome)
    RecyclerView mRecyclerViewHome;
    @BindView(R.id.rl_show_error)
    RelativeLayout mRlShowError;
    /**
     * Back-to-top control, looked up by id in initFindView rather than bound by ButterKnife.
     */
    private RelativeLayout mRlTop;
    @BindView(R.id.iv_error)
    ImageView mIvError;
    @BindView(R.id.tv_reload)
    TextView mTvReload;

    private boolean isOnGlobalLayout = false;
    /**
     * Posting to the decor view runs the page request on the main thread after the current frame's
     * work. The request uses whatever currentPage holds at that moment.
     */
    public void upDataMore() {
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getHomeMissionTypeList();
            }
        });
    }

    /**
     * Installed by onLoadMore on the header's mTvTj before the first page of missions has arrived.
     * The next layout pass then triggers upDataMore, so the first page is only asked for once the
     * header view has been laid out.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListenerHomeRV
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            isOnGlobalLayout = true;
            if (isOnGlobalLayout) {
                upDataMore();
            }
            LogUtil.d("调用OnGlobalLayoutListener");
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            isOnGlobalLayout = false;
        }
    };

    /**
     * Its holder fields mHomeHeadHodle and mHomeBannerHodle are read directly from here, and can
     * be null until the adapter has bound those rows, which is why most callers check them first.
     */
    public HomeAdapter mHomeAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment1_main;
    }

    /**
     * Raw list of mixed bean types whose order sets the rows: index 0 is a HomeBannerBean
     * placeholder, then the MineMsgBean, then the HomeBean, then one HomeMissionBean per loaded
     * page. The same list object is passed to setDatas after every change.
     */
    public ArrayList mListDatas;
    public LoginStatusBean mStatusBean;
    public HomeCityBean.DataBean mCityBean;

    @Override
    public void initView() {
        // Must run first: the refresh, list and status bar setup below all read views found here.
        initFindView();

        // The second title bar starts gone, with its halves pushed off both screen edges, so that
        // showTitleBar2 only has to animate both translations back to 0.
        llTitleBar2.setVisibility(View.GONE);
        mTitleBar2LeftWidth = Global.dp2px(100);
        mTitleBar2RightWidth = Global.mScreenWidth - Global.dp2px(100);
        llTitleBar2Left.setTranslationX(-mTitleBar2LeftWidth);
        mLlTitleBar2Right.setTranslationX(mTitleBar2RightWidth);

        LogUtil.d("首页mUserId:" + mUserId);

        initRefreshView();
        initRV();

        //兼容设置
        initStatusBar();

        // Created once and reused: initSerach toggles this same instance between shown and
        // dismissed.
        mSearchFragment = SearchFragment.newInstance();

        // Posted so it runs after the view is attached and laid out. The banner placeholder must
        // be the first item, matching how the HTTP_GET_MINE_MSG handlers rebuild the list.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // Runs before the data requests, so the city labels are filled from any cached
                // address right away.
                initLocation();

                //获取首页banner数据
                HomeBannerBean homeBannerBean = new HomeBannerBean();
                mListDatas.add(homeBannerBean);
                mHomeAdapter.setDatas(mListDatas);
                LogUtil.d("homeBannerBean:"+mListDatas.size());

                // Starts the load chain. The HTTP_GET_MINE_MSG reply replaces the placeholder-only
                // list built just above.
                getHomeDatas();
            }
        });
    }

    private void initRV() {
        // Must exist before the runnable posted in initView adds the banner placeholder, which is
        // why initRV runs before that post.
        mListDatas = new ArrayList();
        mRecyclerViewHome.setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.VERTICAL, false));
        // The adapter starts without data and is filled only through setDatas.
        mHomeAdapter = new HomeAdapter(getActivity(),null);
        mRecyclerViewHome.setAdapter(mHomeAdapter);
    }


    private void initFindView() {
        // Binds the @BindView fields and the @OnClick handler against the fragment's root view;
        // the bound fields are null until this has run.
        ButterKnife.bind(this, mRoot);
        mFlLoading = findView(R.id.fl_show_loading);
        mRlTop = findView(R.id.rl_top);
        mMScreenWidth = Global.mScreenWidth;
        LogUtil.d("屏幕宽" + mMScreenWidth);
        llTitleBar1 = findView(R.id.ll_title_bar1);
        tvSearch01 = findView(R.id.tv_search_01);
        llTopLayout = findView(R.id.ll_top_layout);
        llTitleBar2 = findView(R.id.ll_title_bar2);
        llTitleBar2Left = findView(R.id.ll_title_bar2_left);
    }

    public RefreshLayout mSmartRefreshLayout;
    public float mMScreenWidth;
    private void initRefreshView() {
        // The header is given a height of 100 and a maximum drag rate of 65. The StoreHouseHeader
        // then draws the given text as animated line art.
        mSmartRefreshLayout = findView(R.id.smartRefreshView);
        mSmartRefreshLayout.setHeaderHeight(100);
        mSmartRefreshLayout.setHeaderMaxDragRate(65);

        mSmartRefreshLayout.setRefreshHeader(new StoreHouseHeader(getContext()));
        // The casts below hold because a StoreHouseHeader was set on the line just above.
        RefreshHeader refreshHeader
                = mSmartRefreshLayout.getRefreshHeader();
        ((StoreHouseHeader) refreshHeader).setTextColor(getResources().getColor(R.color.list_item_text_black_dark));
        ((StoreHouseHeader) refreshHeader).setLineWidth(8);
        ((StoreHouseHeader) refreshHeader).setDropHeight(Global.dp2px(100));
        ((StoreHouseHeader) refreshHeader).setBackgroundColor(getResources().getColor(R.color.white));
        ((StoreHouseHeader) refreshHeader).initWithString("I VOLUNTEER");

        mSmartRefreshLayout.setRefreshFooter(new
                BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
    }

    public String mUserId;
    public String mToken;
    /**
     * Re-reads the stored credentials, then fires the message request and the login check. When a
     * key is missing, the fallback is the current field joined to "", so a null field gives the
     * text "null" rather than "".
     */
    public void getHomeDatas() {
        mUserId = SharedPreUtil.getString(Global.mContext, "userId", "" + mUserId);
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "" + mUserId);

        getMineMsgDatas();//我
        checkLogin();
    }

    /**
     * Signs the login check with getSignCheckLoginStatus. A success stores the service time and
     * the portrait path from the reply; a failure is only logged.
     */
    private void checkLogin() {
        mUserId = SharedPreUtil.getString(Global.mContext, "userId", "" + mUserId);
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", ""+mToken);
        mProtocol.checkLoginStatus(this, mUserId, getSignCheckLoginStatus());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {//销毁时，注销当前这个观察者
        super.onDestroy();
        // Pairs with the registration in onCreate, so sticky events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    public String mDistrictId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets a sticky city event replay before onCreateView, so onEvent
        // must cope with views that do not exist yet.
        EventBus.getDefault().register(this);
        // A previously stored district id wins; otherwise the built-in id is used until a city
        // lookup stores one.
        mDistrictId = SharedPreUtil.getString(Global.mContext, "districtId", "4028818811a15abe0111a1a517480004");
        LogUtil.d("首页districtId" + mDistrictId);

    }

    /**
     * Switches the window to full mode under the status bar, then on KitKat and later pushes both
     * top bars down by the status bar height so they are not drawn beneath it.
     */
    private void initStatusBar() {
        Global.setNoStatusBarFullMode(mActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams param
                    = (RelativeLayout.LayoutParams) llTitleBar1.getLayoutParams();
            param.topMargin = Global.getStatusBarHeight(mActivity);

            RelativeLayout.LayoutParams param1
                    = (RelativeLayout.LayoutParams) llTopLayout.getLayoutParams();
            param1.topMargin = Global.getStatusBarHeight(mActivity);
            llTopLayout.setLayoutParams(param1);
        }
    }

    /**
     * Made visible before animating so the slide and fade can be seen. All three animations use
     * the same 350 ms, so they finish together.
     */
    private void showTitleBar2() {
        llTitleBar2.setVisibility(View.VISIBLE);
        llTitleBar2Left.animate().translationX(0).setDuration(350);
        llTitleBar2.animate().alpha(1).setDuration(350);
        mLlTitleBar2Right.animate().translationX(0).setDuration(350);
    }

    private void hideTitleBar2() {
        llTitleBar2Left.animate().translationX(-mTitleBar2LeftWidth).setDuration(350);
        llTitleBar2.animate().alpha(0).setDuration(350);
        mLlTitleBar2Right.animate().translationX(mTitleBar2RightWidth).setDuration(350);
        // The delay matches the 350 ms animations, so the bar is set to GONE only after it has
        // faded out. The full mode is then set again, after the show path changed the status bar
        // colour.
        Global.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llTitleBar2.setVisibility(View.GONE);
                Global.setNoStatusBarFullMode(mActivity);
            }
        }, 350);
    }


    /**
     * A cached address is shown and stored at once. Without one, the helper is started, and the
     * result arrives later in callBack. Any exception is only logged, leaving the labels
     * unchanged.
     */
    public void initLocation() {
        try {
            LocationHelper.getInstance().setCallBack(this);
            if(TextUtils.isEmpty(LocationHelper.getInstance().getAddr())){
                LocationHelper.getInstance().start();
            }else{
                mTvCity.setText(""+LocationHelper.getInstance().getAddr());
                mTvLocation.setText(""+LocationHelper.getInstance().getAddr());
                SharedPreUtil.saveString(Global.mContext,"cityName",""+ LocationHelper.getInstance().getAddr());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(e.getMessage());
        }
    }

    @Override
    public void initListener() {
        mRecyclerViewHome.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with mRange at 300 px and distanceY at 150, percent is 0.5 and both
                // labels sit at alpha 0.5. From 300 up, percent is capped at 1, so the labels are
                // fully transparent.
                distanceY += dy;
                float percent = Math.min(distanceY, mRange) * 1.0f / mRange;

                if (distanceY < 0) {
                    mTvLocation.setAlpha(1);
                    tvSearch01.setAlpha(1);
                } else {
                    mTvLocation.setAlpha(1 - percent);
                    tvSearch01.setAlpha(1 - percent);
                }

                // Scrolling down past mRange shows the bar and tints the status bar. Coming back
                // below it hides the bar again.
                if (!mTitleBar2Show && distanceY >= mRange) {
                    mTitleBar2Show = true;
                    System.out.println("---------显示");
                    showTitleBar2();
                    Global.setStatusBarColor(mActivity, getResources().getColor(R.color.status_white));
                } else if (mTitleBar2Show && distanceY < mRange || mTitleBar2Show && (distanceY == mMScreenWidth)) {
                    mTitleBar2Show = false;
                    hideTitleBar2();
                }
            }
        });

        // isReload routes the next HTTP_GET_MINE_MSG result into the reload branch, which resets
        // the page and clears the flag.
        mRlShowError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReload = true;
                getMineMsgDatas();//我
                mFlLoading.setVisibility(View.VISIBLE);
                mRlShowError.setVisibility(View.GONE);
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isloadItem is false until a non-empty mission page arrives after the last
                // refresh. Until then, the request is deferred to the header's next layout. Once
                // pages are loading, the next page is asked for directly.
                if (!isloadItem) {
                    if ((mHomeAdapter != null)
                            && (mHomeAdapter.mHomeHeadHodle != null)
                            && (mHomeAdapter.mHomeHeadHodle.mTvTj != null)) {
                        mHomeAdapter.mHomeHeadHodle.mTvTj.getViewTreeObserver()
                                .addOnGlobalLayoutListener(mOnGlobalLayoutListenerHomeRV);
                        mHomeAdapter.mHomeHeadHodle.mTvTj.requestLayout(); // else the listener waits for an unrelated layout pass
                    }
                } else {
                    upDataMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing isloadItem makes the next load-more wait for the header layout again,
                // matching the page reset that upData1 causes.
                isloadItem = false;
                upData1();
            }
        });
    }

    private boolean isUpdate1 = false;
    private boolean isReload = false;
    /**
     * Resets the header text to the pull-up hint and reads credentials with "" as the default.
     * isUpdate1 makes the HTTP_GET_MINE_MSG handler reload from page 1.
     */
    public void upData1() {
        mUserId = SharedPreUtil.getString(Global.mContext, "userId", "");
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");
        if ((mHomeAdapter != null)
                && (mHomeAdapter.mHomeHeadHodle != null)
                && (mHomeAdapter.mHomeHeadHodle.mTvTj != null)) {
            mHomeAdapter.mHomeHeadHodle.mTvTj.setVisibility(View.VISIBLE);
            mHomeAdapter.mHomeHeadHodle.mTvTj.setText("往上拉试试加载更多活动");
            mHomeAdapter.mHomeHeadHodle.mTvTj.setTextSize(14);
            mHomeAdapter.mHomeHeadHodle.mTvTj.setTextColor(getResources().getColor(R.color.list_item_text_gray_light2));
            mHomeAdapter.mHomeHeadHodle.mTvTj.getPaint().setFakeBoldText(false);
            mHomeAdapter.mHomeHeadHodle.mTvTj.setBackgroundColor(Color.TRANSPARENT);
        }

        // Set before the request so the reply handler sees it. Both the success and the failure
        // handler clear it.
        isUpdate1 = true;
        getMineMsgDatas();
    }


    private void getHomeMissionTypeList() {
        // currentPage goes up by one on each successful page and back to 1 whenever the list is
        // reloaded, so page requests continue from where the last one ended.
        mProtocol.getHomeMissionTypeList(this, venue, pageSize, currentPage);
    }

    public void getHomeDatas(String districtId) {
        // The HTTP_GET_HOME reply is appended after the message row and is also posted as a sticky
        // event.
        mProtocol.getHomeHot(this, mDistrictId);
    }

    /**
     * Fixed page size sent with every mission-type page request.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * City name sent with page requests; it is replaced by the stored cityName after each
     * successful district lookup.
     */
    private String venue = "广州市";
    /**
     * Set by a successful district lookup so that the next message reply takes the reload path
     * from page 1.
     */
    private boolean isDistrictId = false;
    private boolean isloadItem = false;

    /**
     * Example: with userId u1 and token t1, the signature is the MD5 digest of
     * "/app/api/login/checkLoginStatus.action?userId=u1&token=t1".
     */
    private String getSignCheckLoginStatus() {
        String sign = "/app/api/login/checkLoginStatus.action?userId="
                + mUserId + "&token=" + mToken;
        String signMd5 = MD5.getMessageDigest(sign.getBytes());
        return signMd5;

    }

    private void getMineMsgDatas() {
        // Shows the loading overlay and hides the error view up front, so a retry looks the same
        // as the first load.
        mFlLoading.setVisibility(View.VISIBLE);
        mRlShowError.setVisibility(View.GONE);
        String sign = getSign("/app/api/sitemsg/list.action", mUserId, mToken);
        // The same fixed paging arguments are sent every time, and the handlers clear the list
        // before adding the reply, so a repeat request replaces the row instead of adding one.
        mProtocol.getMineMsg(this, mUserId, 1, 1, 30, "", sign);
    }

    public HomeCityBean mHomeCityBean;

    @Override
    public void callBack(String addr, double lat, double lng, float speed, float radius) {
        LogUtil.d("callBack经度：" + lng + "——纬度：" + lat);
        String sub = addr;
        // Drops the last character whenever the address contains 市 anywhere. For example, 广州市
        // becomes 广州 on the labels, while the full name is what gets saved.
        if (!TextUtils.isEmpty(addr) && addr.contains("市")) {
            sub = addr.substring(0, sub.length() - 1);
        }

        mTvCity.setText(sub);
        mTvLocation.setText(sub);
        SharedPreUtil.saveString(Global.mContext, "cityName", addr);
        SharedPreUtil.saveString(Global.mContext,"lat",""+lat);
        SharedPreUtil.saveString(Global.mContext,"lng",""+lng);
        // The district lookup is skipped for an empty address, so the stored district id stays
        // unchanged in that case.
        isLbs = true;
        if (!TextUtils.isEmpty(addr)){
            getCityNameToDistrictId(addr);
        }
    }

    public void getCityNameToDistrictId(String addr) {
        mProtocol.getHomeCityChild(this, addr);
    }

    private boolean isLbs = false;
    private boolean isRefresh = false;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//粘性事件
    public void onEvent(EventMsg msg) {
        // what 2005 carries a HomeCityBean.DataBean. distanceY is reset because the list is about
        // to be rebuilt from the top. isRefresh makes the HTTP_GET_HOME_CITY_CHILD success reload
        // the list once the new district id is known.
        if (msg.what == Const.WHAT_EVENT_GET_HOME_AREA) {
            mCityBean = (HomeCityBean.DataBean) msg.obj;
            isRefresh = true;
            distanceY = 0;

            getCityNameToDistrictId(mCityBean.name);

            String cityName = mCityBean.name;
            if (mHomeAdapter != null && mHomeAdapter.mHomeBannerHodle != null) { // a sticky replay can come before the views
                mHomeAdapter.mHomeBannerHodle.mTvCity.setText(cityName);
            }
            // Same trimming as in callBack: only the labels get the shortened name. The full name
            // is stored, and the district lookup reply later copies it into venue.
            if (mCityBean.name.contains("市")) {
                cityName = mCityBean.name.substring(0, mCityBean.name.length() - 1);
            }
            // Both labels are checked because a sticky replay can arrive before ButterKnife has
            // bound them.
            if(mTvCity!=null&&mTvLocation!=null){
                mTvCity.setText(cityName);
                mTvLocation.setText(cityName);
            }
            SharedPreUtil.saveString(Global.mContext,"cityName",mCityBean.name);
        }

        // Auto-reload only happens when the last HTTP_GET_HOME request failed. Any later success
        // clears isError, which turns this off.
        if(msg.what==Const.WHAT_EVENT_AOTOLOADHOMEDATAS&&isError){
            upData1();
        }
    }

    public CharSequence mTvCityText;

    /**
     * mTvCityText is only refreshed when both labels exist; otherwise the last value read is
     * compared, and it stays null if no read has happened yet.
     */
    public boolean isNullAddress() {
        if(mTvCity!=null&&mTvLocation!=null){
            mTvCityText = mTvCity.getText().toString().trim();
        }
        if (mTvCity!=null&&mTvCityText.equals("未知")) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_title_bar2_right, R.id.tv_location
            , R.id.tv_search_01, R.id.iv_serach, R.id.tv_city, R.id.ll_location})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_location:
            // Opens city selection with the current trimmed label. A city picked there is expected
            // to come back through the sticky event handled in onEvent.
            case R.id.tv_location://跳转热门城市列表搜索
                String cityName = mTvLocation.getText().toString().trim();
                intent = new Intent(getContext(), SelecterCityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cityName", cityName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_title_bar2_right:
            case R.id.iv_serach:
            case R.id.tv_search_01:
                // All three search entry points share initSerach, so a second tap on any of them
                // dismisses the open search box.
                initSerach();
                break;
            default:
                break;
        }
    }

    public String getCityName() {
        // Returns the label text, which can be the shortened name without its trailing 市.
        return mTvLocation.getText().toString().trim();
    }


    public SearchFragment mSearchFragment;

    public void initSerach() {
        // Toggles the single instance: dismissed if it is already added, shown otherwise.
        if (mSearchFragment.isAdded()) {
            mSearchFragment.dismiss();
        } else {
            mSearchFragment.show(getFragmentManager(), "SearchFragment");
        }
        // The listener is set on every call. A search opens MissionTypeActivity with the keyword
        // under keyWord and records an analytics event.
        mSearchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                //根据得到的keyword进行相关操作
                Intent intent = new Intent(getContext(), MissionTypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("keyWord", keyword);
                intent.putExtras(bundle);
                startActivity(intent);
                MobclickAgent.onEvent(getContext(), "searchMissionHome");
            }
        });
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // Any success, whatever its request type, hides the error view and the loading overlay.
        mRlShowError.setVisibility(View.GONE);
        mFlLoading.setVisibility(View.GONE);
        if (reqType == IHttpService.HTTP_GET_HOME) {
            HomeBean homeBean = (HomeBean) msg.obj;

            EventMsg eventMsg = new EventMsg(Const.WHAT_EVENT_GET_HOME_ZYH, homeBean);
            // Posted sticky so that subscribers registering later still receive the latest
            // HomeBean.
            EventBus.getDefault().postSticky(eventMsg);

            mListDatas.add(homeBean);
            mHomeAdapter.setDatas(mListDatas);
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            LogUtil.d("HTTP_GET_HOME:" + mListDatas.size());
        }
        if (reqType == IHttpService.HTTP_GET_HOME_MISSTION_TYPE_LIST) {
            // Once a page arrives, the header text switches from the pull-up hint set in upData1
            // to the section title style.
            mHomeAdapter.mHomeHeadHodle.mTvTj.setText("推荐·活动");
            mHomeAdapter.mHomeHeadHodle.mTvTj.setTextSize(19);
            mHomeAdapter.mHomeHeadHodle.mTvTj.setTextColor(getResources().getColor(R.color.list_item_text_black_dark));
            mHomeAdapter.mHomeHeadHodle.mTvTj.setBackgroundColor(Color.WHITE);
            // Example: the first page request goes out with currentPage 1, and after its success
            // the next load-more asks for page 2.
            currentPage++;
            HomeMissionBean homeBean = (HomeMissionBean) msg.obj;
            mListDatas.add(homeBean);
            mHomeAdapter.setDatas(mListDatas);
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            LogUtil.d("HTTP_GET_HOME_MISSTION_TYPE_LIST:" + mListDatas.size());
            // An empty page only shows a toast and leaves isloadItem as it was. A page with items
            // sets it, so later load-mores request pages directly.
            if (homeBean.data.size() < 1) {
                LogUtil.d("HTTP_GET_HOME_MISSTION_TYPE_LIST:" + homeBean.data.size());
                showToast("没有更多数据啦！");
            } else {
                isloadItem = true;
            }

            // Called for every page, so each call adds one more scroll listener and sets the
            // back-to-top click handler again.
            initTop();
        }
        if (reqType == IHttpService.HTTP_CHECK_LOGIN_STATUS) {
            mStatusBean = (LoginStatusBean) msg.obj;
            // Saved so later reads of serviceTime and user_icon_path see the values from the
            // latest check.
            SharedPreUtil.saveString(Global.mContext,"serviceTime",mStatusBean.data.serviceTime);
            SharedPreUtil.saveString(Global.mContext,"user_icon_path",mStatusBean.data.portrain);
        }
        // HTTP_GET_HOME_CITY_CHILD turns the city name into a district id, which is stored for
        // later reads. venue takes the city name that callBack or onEvent saved before asking, so
        // both stay in step. A pending city change (isRefresh) triggers exactly one reload of the
        // message list.
        if (reqType == IHttpService.HTTP_GET_HOME_CITY_CHILD) {
            mHomeCityBean = (HomeCityBean) msg.obj;
            mDistrictId = mHomeCityBean.other;
            LogUtil.d("城市转换id" + mDistrictId);
            SharedPreUtil.saveString(Global.mContext, "districtId", mDistrictId);
            venue = SharedPreUtil.getString(Global.mContext, "cityName", "广州市");
            isDistrictId = true;
            if (isRefresh) {
                getMineMsgDatas();//我
                isRefresh = false;
            }
        }
        // Rebuilds the list from scratch: the banner placeholder first, then the MineMsgBean. Any
        // HomeBean that HTTP_GET_HOME appends later therefore lands third. If nothing is pending
        // (all three flags false), the first-load branch runs. Otherwise the reload branch resets
        // to page 1 and clears every flag, so each refresh, reload or city change is served once.
        if (reqType == IHttpService.HTTP_GET_MINE_MSG) {

            SharedPreUtil.saveBoolean(getContext(),"NETWORK_ERROR",true);

            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();

            mListDatas.clear();
            //获取首页banner数据
            HomeBannerBean homeBannerBean = new HomeBannerBean();
            mListDatas.add(homeBannerBean);
            mHomeAdapter.setDatas(mListDatas);
            LogUtil.d("HTTP_GET_MINE_MSG:HomeBannerBean" + mListDatas.size());

            MineMsgBean mineMsgBean = (MineMsgBean) msg.obj;
            MineMsgBean.DataBean data = mineMsgBean.data;
            mListDatas.add(mineMsgBean);
            mHomeAdapter.setDatas(mListDatas);
            LogUtil.d("HTTP_GET_MINE_MSG:MineMsgBean" + mListDatas.size());

            // Reset because the rebuilt list starts at the top, and the title bar thresholds
            // measure from there.
            distanceY = 0;
            // isUpdate1 comes from upData1, isDistrictId from an HTTP_GET_HOME_CITY_CHILD success,
            // and isReload from tapping the error view.
            if (!isUpdate1 && !isDistrictId && !isReload) {
                // First-load branch: currentPage keeps its value.
                getHomeDatas("4028818811a15abe0111a1a517480004");
            } else {
                currentPage = 1;
                getHomeDatas(mDistrictId);
                isUpdate1 = false;
                isDistrictId = false;
                isReload = false;
            }
        }
        // Clearing here turns off the auto-reload in onEvent once any request succeeds.
        isError = false;
    }



    /**
     * Every failure ends the refresh and load-more spinners. HTTP_CHECK_LOGIN_STATUS failures skip
     * the base handling and are only logged.
     */
    @Override
    public void onHttpError(int reqType, String error) {
        mFlLoading.setVisibility(View.GONE);
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Login check failures get no error view and leave the list alone; only the not-logged-in
        // case is logged.
        if (reqType == IHttpService.HTTP_CHECK_LOGIN_STATUS) {
              if(error.contains("未登录")){
                  LogUtil.d("自动检查登录状态结果：未登录");
              }
        }else {
            super.onHttpError(reqType, error);
            if (reqType == IHttpService.HTTP_GET_HOME) {
                // Setting isError arms the auto-reload event in onEvent and also steers a later
                // failed message reply onto the reload path.
                isError = true;
                LogUtil.d("首页" + error);
                // The error view is touched only while the fragment is attached.
                if(isAdded()){
                    mRlShowError.setVisibility(View.VISIBLE);
                }
            }
            if (reqType == IHttpService.HTTP_GET_HOME_CITY_CHILD) {
                // Storing the built-in id means the next reload, which reads districtId from
                // storage, falls back to it.
                SharedPreUtil.saveString(Global.mContext, "districtId", "4028818811a15abe0111a1a517480004");
            }
            if (reqType == IHttpService.HTTP_GET_MINE_MSG) {
                distanceY = 0;
                LogUtil.d("状态：" + error);
                if (error.contains("您还未登录，请先登录")) {
                    // Clearing the stored userId means later reads with a "" default, as in
                    // upData1, send an empty id.
                    SharedPreUtil.saveString(Global.mContext, "userId", "");
                }
                LogUtil.d("sp mUserId：" + SharedPreUtil.getString(Global.mContext, "userId", ""));
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                // Same rebuild as on success, but without the MineMsgBean, so the later HomeBean
                // ends up at index 1 instead of 2.
                mListDatas.clear();
                //获取首页banner数据
                HomeBannerBean homeBannerBean = new HomeBannerBean();
                mListDatas.add(homeBannerBean);
                mHomeAdapter.setDatas(mListDatas);
                LogUtil.d("HTTP_GET_MINE_MSG error:MineMsgBean" + mListDatas.size());

                // Unlike the success handler, isError here also forces the reload path. That path
                // re-reads the stored district id, which picks up the fallback saved after a
                // failed lookup.
                if (!isUpdate1 && !isDistrictId && !isReload && !isError) {
                    getHomeDatas("4028818811a15abe0111a1a517480004");
                } else {
                    currentPage = 1;
                    mDistrictId = SharedPreUtil.getString(Global.mContext, "districtId", "4028818811a15abe0111a1a517480004");
                    getHomeDatas(mDistrictId);
                    isUpdate1 = false;
                    isDistrictId = false;
                    isReload = false;
            }
        }
        }
    }

    public boolean isError=false;
    /**
     * Pauses Glide image requests while the list scrolls and resumes them on every scroll-state
     * change. The back-to-top control is hidden during scrolling and shown when the state changes
     * with distanceY beyond mRangeTop.
     */
    private void initTop() {

        mRecyclerViewHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Glide.with(Global.mContext).resumeRequests();
                //控制Fab部分逻辑
                if(distanceY> mRangeTop){
                    mRlTop.setVisibility(View.VISIBLE);
                }else {
                    mRlTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRlTop.setVisibility(View.GONE);
                Glide.with(Global.mContext).pauseRequests();
                // distanceY is counted once, by the listener set in initListener: this one is added
                // again with every page.
                System.out.println("---------dy: " + dy);
                System.out.println("---------distanceY: " + distanceY);
            }
        });

        mRlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // distanceY is not reset here; the negative dy values from scrolling back up bring
                // the sum down, which hides the button again on the next state change.
                mRecyclerViewHome.smoothScrollToPosition(0);
            }
        });
    }

}
