/*
 * Shows a paged, filterable list of missions. It reads a keyword, district and type from the
 * launching intent, then, once layout is done, builds the list and asks the server for the
 * sub-areas of the saved city and for page 1 of missions. Drop-down filter choices, keyword
 * searches (from the search dialog or a sticky EventBus message), pull-to-refresh and load-more
 * each reset or advance pageIndex and call getHomeMissionTypeList with the current filter fields.
 * Replies arrive in onHttpSuccess and onHttpError, which append rows to mListDatas, end the
 * refresh animations and show empty or error tips. The first sub-area reply fills mAreaData and
 * only then installs the drop-down menu adapter.
 */
package org.tordeno.volunteer.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.MissionTypeAdapter;
import org.tordeno.volunteer.ui.view.FastScrollManger;
import org.tordeno.volunteer.ui.view.dropdownmenu.DropMenuAdapter;
import org.tordeno.volunteer.ui.view.dropdownmenu.entity.FilterUrl;

/**
 * Implements OnFilterDoneListener because the menu adapter, built with this activity as its
 * listener, reports each filter choice to onFilterDone.
 */
public class MissionTypeActivity extends BaseActivity implements OnFilterDoneListener {

    private static int ModeImg = 1;
    private static int ModeText = 2;
    /**
     * Static, so one value is shared by every instance; it is reset to ModeImg when the list is
     * built, to match the image row layout chosen there.
     */
    private static int currentMode = ModeImg;//默认大图模式
    /**
     * Running sum of every dy seen while scrolling, reset to 0 when the row layout switches; it is
     * compared with mRange to decide whether the back-to-top button shows.
     */
    int distanceY;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_serach)
    ImageView mIvSerach;

    public FrameLayout mFlLoading;
    public ImageView mIvChangeList;//切换样式

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    public ImageView mIvTop;
    public RelativeLayout mRlTop;
    private SmartRefreshLayout mMFilterContentView;
    private RecyclerView mRecyclerView;

    //活动数据
    public List<HomeMissionBean.DataBean> mMissionLists;
    public MissionTypeAdapter mMissionAdapter;
    public List<HomeCityBean.DataBean> mAreaData;
    public SearchFragment mSearchFragment;

    /**
     * Filter values sent with each mission request; onFilterDone turns menu labels into the
     * strings sent to the server, and any null field is sent as an empty string.
     */
    public String mSingleListCityPosition;
    public String mSingleListHotOrgPosition;
    public String mSingleListTypePosition;
    public String mSingleListCityActivePosition;
    public String mTitle;
    public String mCityName;
    public String mDistrictIdFindOrg;
    public String mDistrictIdFindOrgName;

    CommonProtocol mProtocol = new CommonProtocol();


    /**
     * The back-to-top button appears only after the running scroll sum exceeds 1200 dp, converted
     * to pixels for this screen.
     */
    private int mRange = Global.dp2px(1200);// 显示置顶按钮的滑动距离
    int pageIndex = 1;
    String mKeyWord = "";
    String[] titleList = {"地域", "类型", "智能排序"};
    /**
     * Rows of every page loaded so far; each success reply appends to it and hands the whole list
     * to the adapter.
     */
    ArrayList mListDatas = new ArrayList();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_mission_type;
    }

    @Override
    public void initView() {
        findView();
        mIvSerach.setImageResource(R.drawable.icon_serach);
        // Any of these extras may be absent and stay null; the request methods turn null filter
        // fields into empty strings.
        mKeyWord = getIntent().getStringExtra("keyWord");
        mDistrictIdFindOrg = getIntent().getStringExtra("districtIdFindOrg");
        mDistrictIdFindOrgName = getIntent().getStringExtra("districtIdFindOrgName");
        mTitle = getIntent().getStringExtra("title");
        mSingleListTypePosition = getIntent().getStringExtra("missionType");// 首页"做志愿"入口带的类型
        LogUtil.d("intent--mKeyWord:" + mKeyWord);
        // The title extra wins; the district name is used only when there is no title, and with
        // neither the page title is left as it is.
        if (mTitle!=null){
            setPageTitle(mTitle);
        }else{
            if (mDistrictIdFindOrgName!=null){
                setPageTitle(mDistrictIdFindOrgName);
            }
        }
        //延迟到界面布局完成后再加载
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                mRecyclerView.setLayoutManager(new FastScrollManger(MissionTypeActivity.this, LinearLayoutManager.VERTICAL, false));
                // The adapter starts with no rows; rows arrive later through setDatas in
                // onHttpSuccess.
                mMissionAdapter = new MissionTypeAdapter(MissionTypeActivity.this, null, R.layout.item_mission_type_v);
                mRecyclerView.setAdapter(mMissionAdapter);
                currentMode = ModeImg;

                // Falls back to the default city name when none is saved; that name is what
                // getRegionsListChild sends as its region id.
                mCityName = SharedPreUtil.getString(MissionTypeActivity.this, "cityName", "广州市");
                mSearchFragment = SearchFragment.newInstance();
                //获取城市列表
                getRegionsListChild(mCityName);

                //获取数据
                pageIndex = 1;
                getMisstionDatas();

                initSmartRefreshView();

            }
        });
    }



    private void findView() {
        ButterKnife.bind(this);

        mFlLoading = findView(R.id.fl_show_loading);
        mIvChangeList = findView(R.id.iv_change);
        mIvTop = findView(R.id.iv_top);
        mRlTop = findView(R.id.rl_top);
        mMFilterContentView = findView(R.id.mFilterContentView);
        mRecyclerView = findView(R.id.recyclerView);
    }
    private void initSmartRefreshView() {
        //下拉，加载更多布局
        mMFilterContentView.setRefreshHeader(new MaterialHeader(this));
        // Read back and cast only to set the spinner colours; the cast holds because a
        // MaterialHeader was set on the line before.
        RefreshHeader mRefreshHeader = mMFilterContentView.getRefreshHeader();
        ((MaterialHeader) mRefreshHeader).setColorSchemeColors(
                getResources().getColor(R.color.indianred),
                getResources().getColor(R.color.paleturquoise),
                getResources().getColor(R.color.orangered));
        mMFilterContentView.setRefreshFooter(new BallPulseFooter(this)
                .setSpinnerStyle(SpinnerStyle.Scale));

    }

    @Override
    public void initListener() {

        // Pulling down reloads page 1 together with the area list; pulling up asks for the next
        // page.
        mMFilterContentView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                upDataMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                upData1();
            }
        });

        //切换大图/文字列表样式
        mIvChangeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll sum restarts with each layout switch, and the adapter is set again so
                // the RecyclerView drops its current row views and binds rows with the new item
                // layout.
                distanceY = 0;
                if (currentMode == ModeImg) {
                    currentMode = ModeText;
                    mMissionAdapter.reBuildLayout(R.layout.item_mission_type_v_text);
                    mRecyclerView.setAdapter(mMissionAdapter);
                } else if (currentMode == ModeText) {
                    currentMode = ModeImg;
                    mMissionAdapter.reBuildLayout(R.layout.item_mission_type_v);
                    mRecyclerView.setAdapter(mMissionAdapter);
                }
            }
        });

        //recylerview滑动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //滑动状态变化时恢复图片加载，并决定是否显示置顶按钮
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every state change, including the start of a drag, so image loading
                // paused in onScrolled resumes whenever the state changes.
                Glide.with(Global.mContext).resumeRequests();
                LogUtil.d("--停止了");
                // Worked case: where 1 dp is 3 px, mRange is 3600, so the button shows only after
                // the net downward scroll passes 3600 px; upward scrolls give negative dy and
                // lower the sum.
                if (distanceY > mRange) {
                    mRlTop.setVisibility(View.VISIBLE);
                } else {
                    mRlTop.setVisibility(View.GONE);
                }
            }

            //滑动中暂停图片加载，并累计滑动距离
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hidden on each scroll step; the next state change decides again whether it
                // shows.
                mRlTop.setVisibility(View.GONE);
                Glide.with(Global.mContext).pauseRequests();
                LogUtil.d("哗哗的");
                distanceY += dy;
                System.out.println("---------dy: " + dy);
                System.out.println("---------distanceY: " + distanceY);

            }
        });

        //置顶点击事件
        mRlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The smooth scroll reports negative dy values, so distanceY falls back as the
                // list moves up.
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Rows are emptied first because onHttpSuccess appends, then page 1 and the area list are
     * requested again; the area reply changes nothing once mAreaData is set.
     */
    public void upData1() {
        if (mListDatas != null && mListDatas.size() > 0) {
            mListDatas.clear();
            mMissionAdapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        getRegionsListChild(mCityName);
        getMisstionDatas();
    }

    public void upDataMore() {
        // pageIndex is raised before the request; onHttpError lowers it again when a later page
        // fails, so the next load-more asks for the same page.
        pageIndex++;
        getMisstionDatas();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Only FilterUrl's stored position and title label the tab, and only when position is not
        // 3; positionTitle and urlValue are not read.
        if (position != 3) {
            mDropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        }

        mDropDownMenu.close();

        // All filters are reread from FilterUrl, so any menu choice replaces them all, including a
        // type given by the launching intent: a null type reaches the default case below and
        // becomes empty.
        mSingleListCityPosition = FilterUrl.instance().singleListCityPosition;
        mSingleListTypePosition = FilterUrl.instance().singleListTypePosition;
        mSingleListHotOrgPosition = FilterUrl.instance().singleListHotOrgPosition;

        //智能排序
        mSingleListCityActivePosition = FilterUrl.instance().singleListActivePosition;
        // '不限' means no area filter and is sent as an empty string; any other area label is sent
        // unchanged.
        switch (mSingleListCityPosition == null ? "" : mSingleListCityPosition) {
            case "不限":
                mSingleListCityPosition = "";
                break;
        }
        // Each type label maps to a fixed code string, for example '敬老助残' becomes "61"; '不限', null
        // and unknown labels all become empty.
        switch (mSingleListTypePosition == null ? "" : mSingleListTypePosition) {
            case "不限":
                mSingleListTypePosition = "";
                break;
            case "青少年服务":
                mSingleListTypePosition = "60";
                break;
            case "敬老助残":
                mSingleListTypePosition = "61";
                break;
            case "扶贫帮困":
                mSingleListTypePosition = "62";
                break;
            case "文明礼仪":
                mSingleListTypePosition = "63";
                break;
            case "平安守护":
                mSingleListTypePosition = "64";
                break;
            case "环境保护":
                mSingleListTypePosition = "65";
                break;
            case "文化体育":
                mSingleListTypePosition = "66";
                break;
            case "便民服务":
                mSingleListTypePosition = "67";
                break;
            default:
                mSingleListTypePosition = "";
                break;
        }



        // Unlike the other filters, '不限' becomes "0" here, while null and unknown labels become
        // empty; for example '浏览人数最多' becomes "2".
        switch (mSingleListCityActivePosition == null ? "" : mSingleListCityActivePosition) {
            case "不限":
                mSingleListCityActivePosition = "0";
                break;
            case "开始时间先后":
                mSingleListCityActivePosition = "1";
                break;
            case "浏览人数最多":
                mSingleListCityActivePosition = "2";
                break;
            default:
                mSingleListCityActivePosition = "";
                break;
        }


        // Clearing before asking for page 1 keeps the appending success handler from mixing
        // results of the old and new filters.
        mListDatas.clear();
        mMissionAdapter.notifyDataSetChanged();
        pageIndex = 1;
        getMisstionDatas();
    }


    //加载数据
    private void getMisstionDatas() {
        // Asks for 20 missions per page; the loading overlay stays until onHttpSuccess or
        // onHttpError hides it.
        mFlLoading.setVisibility(View.VISIBLE);
        mProtocol.getHomeMissionTypeList(MissionTypeActivity.this,
                mSingleListTypePosition == null ? "" : mSingleListTypePosition,
                20, pageIndex,
                mSingleListCityPosition == null ? "" : mSingleListCityPosition,
                mSingleListCityActivePosition == null ? "" : mSingleListCityActivePosition,
                mKeyWord == null ? "" : mKeyWord, mDistrictIdFindOrg == null?"":mDistrictIdFindOrg);
    }

    /**
     * About EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // FilterUrl is reached through a single shared instance, so clearing it stops this
        // screen's choices carrying into the next one.
        FilterUrl.instance().clear();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the sticky EventMsg below; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * This is sticky, so an EventMsg posted before registration is still delivered. A home search
     * carries a keyword String and starts a new search.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Only the home-search code is handled; any other what value is ignored.
        switch (msg.what) {
            case Const.WHAT_EVENT_SERACH_MISSTION_HOME: {
                String keyWords = (String) msg.obj;
                getKeyWordDatas(keyWords);
                break;
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // finish runs 140 ms after the tap rather than at once.
                Global.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },140);
                break;
            case R.id.iv_serach:
                // The same button shows or dismisses the search dialog; the listener is set again
                // on every tap, and each search runs getKeyWordDatas and logs a 'searchMission'
                // analytics event.
                if (mSearchFragment.isAdded()) {
                    mSearchFragment.dismiss();
                } else {
                    mSearchFragment.show(getSupportFragmentManager(), "SearchFragment");
                }
                mSearchFragment.setOnSearchClickListener(new IOnSearchClickListener() {

                    @Override
                    public void OnSearchClick(String keyword) {
                        getKeyWordDatas(keyword);
                        MobclickAgent.onEvent(MissionTypeActivity.this,"searchMission");
                    }
                });
                break;
        }
    }



    //根据关键字搜索数据
    public void getKeyWordDatas(String keyWord) {
        // Sends the same request as getMisstionDatas but first clears the rows and stores the
        // keyword, with '不限' clearing it; the other filter fields are kept, so a search narrows
        // the current filters.
        mFlLoading.setVisibility(View.VISIBLE);
        mListDatas.clear();
        mMissionAdapter.notifyDataSetChanged();
        mKeyWord = keyWord.equals("不限") ? "" : keyWord;
        pageIndex = 1;
        mProtocol.getHomeMissionTypeList(this,
                mSingleListTypePosition == null ? "" : mSingleListTypePosition,
                20, pageIndex,
                mSingleListCityPosition == null ? "" : mSingleListCityPosition,
                mSingleListCityActivePosition == null ? "" : mSingleListCityActivePosition,
                mKeyWord == null ? "" : mKeyWord,  mDistrictIdFindOrg == null?"":mDistrictIdFindOrg);
    }



    //获得子城市列表，比如深圳下面有福田区、南山区等等
    public void getRegionsListChild(String regionId) {
        // Here the region id is the city name held in mCityName; the reply is handled in
        // onHttpSuccess under HTTP_GET_HOME_CITY_CHILD.
        mProtocol.getHomeCityChild(this, regionId);

    }

    /**
     * Null until the first sub-area reply, which is also when the menu adapter is installed.
     */
    public List<HomeCityBean.DataBean> getAreaData() {
        return mAreaData;
    }


    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        mFlLoading.setVisibility(View.GONE);
        // The mission list. Each response is appended to mListDatas, so callers must clear it
        // before asking for page 1.
        if (reqType == IHttpService.HTTP_GET_HOME_MISSTION_TYPE_LIST) {
            //Mission 信息
            HomeMissionBean bean = (HomeMissionBean) msg.obj;
            mMissionLists = bean.data;
            mListDatas.addAll(mMissionLists);
            mMissionAdapter.setDatas(mListDatas);

            //加载和刷新结束
            mMFilterContentView.finishLoadMore();
            mMFilterContentView.finishRefresh();
            // pageIndex tells the two empty cases apart: an empty page 1 means nothing matches the
            // filters, while an empty later page means the list has ended.
            if (mMissionLists.size() < 1) {
                if (pageIndex <= 1) {
                    showTipsNullView("暂时没有相关数据哦");
                } else {
                    showToast("没有更多数据了");
                }
            } else {
                hideTipsNullView();
            }
        }

        //城市列表
        if (reqType == IHttpService.HTTP_GET_HOME_CITY_CHILD) {
            // Only the first reply is used; refreshes ask for the areas again but leave mAreaData
            // and the menu unchanged.
            if (mAreaData == null) {
                HomeCityBean mCityBean = (HomeCityBean) msg.obj;
                mAreaData = mCityBean.data;
                mDropDownMenu.setMenuAdapter(new DropMenuAdapter(this, titleList, this));
            }

        }
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        mFlLoading.setVisibility(View.GONE);
        if (reqType == IHttpService.HTTP_GET_HOME_MISSTION_TYPE_LIST) {
            // Only a failed page 1 empties the list. A failed later page keeps the rows shown and
            // is asked for again by the next load more. Page 1 then shows the empty-state view
            // and later pages show a toast.
            if (pageIndex <= 1) {
                mListDatas.clear();
                mMissionAdapter.setDatas(mListDatas);
            }
            mMFilterContentView.finishLoadMore();
            mMFilterContentView.finishRefresh();
            if (pageIndex <= 1) {
                showTipsNullView("获取活动失败，请稍后再试");
            } else {
                showToast("获取活动失败，请稍后再试");
                pageIndex--;
            }
        }
    }
}
