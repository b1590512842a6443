/*
 * Shows a paged, filterable list of organisations. initView sets up the list and asks for the area
 * list of the saved city. When that answer reaches onHttpSuccess, the drop-down filter menu is
 * built with the two titles in titleList. After that, each filter choice, keyword search,
 * pull-to-refresh or load-more either resets or advances currentPage and sends one organisation
 * request through CommonProtocol.getOrg. Each page that comes back is appended to mListDatas,
 * which the adapter displays. Filter choices are held in the FilterUrl singleton; onFilterDone
 * copies them into fields and onDestroy clears them.
 */
package org.tordeno.volunteer.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.FindOrgBean;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.FindOrgAdapter;
import org.tordeno.volunteer.ui.view.dropdownmenu.DropMenuFindOrgAdapter;
import org.tordeno.volunteer.ui.view.dropdownmenu.entity.FilterUrl;

/**
 * The activity is its own OnFilterDoneListener and is handed to DropMenuFindOrgAdapter as that
 * listener once the area list arrives.
 */
public class FindOrgActivity extends BaseActivity implements OnFilterDoneListener {

    CommonProtocol mProtocol = new CommonProtocol();
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.iv_serach)
    ImageView mIvSerach;

    /**
     * Page index sent with each organisation request, starting at 1. It goes back to 1 whenever
     * the list is rebuilt, rises by one on load more, and drops again when a later page fails.
     */
    int currentPage = 1;
    /**
     * Search keyword, where empty means no keyword. The search value "不限" is also stored as empty.
     */
    String mKeyWord = "";
    private RecyclerView mRecyclerView;
    public String mTitle;
    public FindOrgAdapter mFindOrgAdapter;
    public ImageView mIvchange;
    public String mMissionType;
    public String mCityName;
    public String mSingleListCityPosition;
    public String mSingleListTypePosition;
    public String mSingleListHotOrgPosition;
    private SmartRefreshLayout mMFilterContentView;
    /**
     * Number of rows asked for in each page.
     */
    int pageSize = 30;
    public String mSingleListCityActivePosition;
    public List<FindOrgBean.DataBean> mOrgBeanLists;
    String[] titleList = {"地域", "排序"};
    public SearchFragment mSearchFragment;
    /**
     * District id from the launching intent, sent as the district filter, or as an empty string
     * when absent.
     */
    public String mDistrictIdFindOrgChild;
    public String mDistrictIdFindOrgChildName;
    /**
     * Holds every row loaded so far across pages and is the list handed to the adapter. It is
     * cleared whenever paging restarts at page 1.
     */
    ArrayList mListDatas = new ArrayList();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_find_org;
    }

    @Override
    public void initView() {
        initFindView();
        mIvchange.setVisibility(View.GONE);
        // A "title" extra wins. Otherwise the district name passed by the organisation detail
        // screen is used, and with neither no title is set.
        mTitle = getIntent().getStringExtra("title");
        mMissionType = getIntent().getStringExtra("missionType");
        LogUtil.d("" + mTitle + "type:" + mMissionType);
        if (mTitle != null) {
            setPageTitle(mTitle);
        } else if (mDistrictIdFindOrgChildName != null) {
            setPageTitle(mDistrictIdFindOrgChildName);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive later through setDatas in onHttpSuccess.
        mFindOrgAdapter = new FindOrgAdapter(this, null);
        mRecyclerView.setAdapter(mFindOrgAdapter);
        // The saved city name, with a default, is what gets passed as the region id for the area
        // list request.
        mCityName = SharedPreUtil.getString(this, "cityName", "广州市");
        getRegionsListChild(mCityName);
        // One instance is created here and reused, so the search button can use isAdded to tell
        // whether it is already showing.
        mSearchFragment = SearchFragment.newInstance();
    }

    private void initFindView() {
        ButterKnife.bind(this);
        mDistrictIdFindOrgChild = getIntent().getStringExtra("districtIdFindOrgChild");
        mDistrictIdFindOrgChildName = getIntent().getStringExtra("districtIdFindOrgChildName");
        mMFilterContentView = findView(R.id.mFilterContentView);
        mRecyclerView = findView(R.id.recyclerView);
        mIvchange = findView(R.id.iv_change);
    }


    @Override
    public void initListener() {

        // The header must be installed before the next line, because the cast to MaterialHeader
        // only holds for the header set here.
        mMFilterContentView.setRefreshHeader(new MaterialHeader(this));
        RefreshHeader refreshHeader = mMFilterContentView.getRefreshHeader();

        ((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred),
                getResources().getColor(R.color.paleturquoise),
                getResources().getColor(R.color.orangered));

        mMFilterContentView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                upDataMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Asks for the area list again, but onHttpSuccess ignores it once mCityBean is set,
                // so only the first result is used.
                getRegionsListChild(mCityName);
                upData1();
            }
        });

    }

    @Override
    public void initData() {
        getOrgDatas();
    }


    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Position 3 skips updating the tab's indicator text. Every other position writes back the
        // title stored in FilterUrl.
        if (position != 3) {
            mDropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        }
        mDropDownMenu.close();

        // The filter values are read from the FilterUrl singleton, not from the callback's
        // arguments.
        mSingleListCityPosition = FilterUrl.instance().singleListCityPosition;
        mSingleListTypePosition = FilterUrl.instance().singleListTypePosition;
        mSingleListHotOrgPosition = FilterUrl.instance().singleListHotOrgPosition;
        mSingleListCityActivePosition = FilterUrl.instance().singleListActivePosition;

        // 将排序选项转换为接口参数
        mSingleListCityActivePosition = mSingleListCityActivePosition == null ? "" : mSingleListCityActivePosition;
        switch (mSingleListCityActivePosition) {
            case "活动最多":
                mSingleListCityActivePosition = "1";
                break;
            case "人数最多":
                mSingleListCityActivePosition = "2";
                break;
            default:
                mSingleListCityActivePosition = "";
                break;
        }

        // Clearing before going back to page 1 keeps results for the new filter from being
        // appended to rows from the old one.
        mListDatas.clear();
        mFindOrgAdapter.notifyDataSetChanged();
        currentPage = 1;
        getOrgDatas();
    }


    /**
     * 列表加载数据
     */
    private void getOrgDatas() {
        // Null filters are sent as empty strings. The answer comes back asynchronously, as
        // HTTP_GET_ORG in onHttpSuccess or in onHttpError.
        mProtocol.getOrg(this, currentPage, mSingleListCityPosition == null ? "" : mSingleListCityPosition,
                mSingleListCityActivePosition == null ? "" : mSingleListCityActivePosition, mKeyWord, mDistrictIdFindOrgChild == null ? "" : mDistrictIdFindOrgChild, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared filter state, so the screen does not start with these selections the
        // next time it opens.
        FilterUrl.instance().clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.iv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                FindOrgActivity.this.finish();
                break;

            case R.id.iv_serach:
                // The one fragment toggles: tapping again while it is shown dismisses it.
                if (mSearchFragment.isAdded()) {
                    mSearchFragment.dismiss();
                } else {
                    mSearchFragment.show(getSupportFragmentManager(), "SearchFragment");
                }
                // The listener is set again on every tap, and each one sends the chosen keyword to
                // getKeyWordDatas.
                mSearchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
                    @Override
                    public void OnSearchClick(String keyword) {
                        getKeyWordDatas(keyword);
                    }
                });
                break;
        }
    }

    /**
     * 根据关键字搜索查询数据
     */
    public void getKeyWordDatas(String keyWord) {
        mListDatas.clear();
        mFindOrgAdapter.notifyDataSetChanged();
        // keyWord must not be null. "不限" means no keyword, so it is sent as an empty string.
        mKeyWord = keyWord.equals("不限") ? "" : keyWord ;
        currentPage = 1;
        // This is the same request as getOrgDatas, written out inline with the new keyword.
        mProtocol.getOrg(this, currentPage, mSingleListCityPosition == null ? "" : mSingleListCityPosition,
                mSingleListCityActivePosition == null ? "" : mSingleListCityActivePosition, mKeyWord,
                mDistrictIdFindOrgChild == null ? "" : mDistrictIdFindOrgChild, pageSize);
    }

    /**
     * 获取地区子列表
     */
    public void getRegionsListChild(String regionId) {
        mProtocol.getHomeCityChild(this, regionId);

    }

    public List<HomeCityBean.DataBean> mAreaData;
    public HomeCityBean mCityBean;

    /**
     * 获取地区筛选地区列表
     */
    public List<HomeCityBean.DataBean> getAreaData() {
        // Stays null until the first area list response has been handled.
        return mAreaData;
    }

    public HomeCityBean getCityForId() {
        return mCityBean;
    }


    public void upData1() {
        //先删除数据，然后重新刷新更新
        if (mListDatas != null && mListDatas.size() > 0) {
            mListDatas.clear();
            mFindOrgAdapter.notifyDataSetChanged();
        }
        currentPage = 1;
        getOrgDatas();
    }

    public void upDataMore() {
        // The page is raised before the request is sent, and onHttpError lowers it again if that
        // page fails.
        currentPage += 1;
        getOrgDatas();
    }


    /**
     * 处理组织列表和地区列表的请求结果
     */
    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // The organisation list page. Its rows are added to mListDatas, not swapped in for it.
        if (reqType == IHttpService.HTTP_GET_ORG) {
            FindOrgBean bean = (FindOrgBean) msg.obj;
            mOrgBeanLists = bean.data;
            mListDatas.addAll(mOrgBeanLists);
            mFindOrgAdapter.setDatas(mListDatas);
            // Both are finished because the response may be answering either a pull-to-refresh or
            // a load more.
            mMFilterContentView.finishRefresh();
            mMFilterContentView.finishLoadMore();

            // An empty first page shows the full-screen empty view. An empty later page only shows
            // a toast and keeps the rows already loaded.
            if (mOrgBeanLists.size() < 1) {
                if (currentPage <= 1) {
                    showTipsNullView("暂时没有相关数据哦");
                } else {
                    showToast("没有更多数据了");
                }
            } else {
                hideTipsNullView();
            }
        }


        // The area list. Only the first result is kept, and the filter menu adapter is created
        // only once this data exists.
        if (reqType == IHttpService.HTTP_GET_HOME_CITY_CHILD && mCityBean == null) {
            mCityBean = (HomeCityBean) msg.obj;
            mAreaData = mCityBean.data;
            // This activity is passed as the OnFilterDoneListener, so selections in the menu reach
            // onFilterDone.
            mDropDownMenu.setMenuAdapter(new DropMenuFindOrgAdapter(this, titleList, this));
        }

    }


    /**
     * 网络请求失败
     */
    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        if (reqType == IHttpService.HTTP_GET_ORG) {
            mMFilterContentView.finishRefresh();
            mMFilterContentView.finishLoadMore();
            // Same split as for empty results: a full-screen message on page 1, a toast on later
            // pages, whose failed page the next load more asks for again.
            if (currentPage <= 1) {
                showTipsNullView("获取数据失败，请稍后再试");
            } else {
                showToast("获取数据失败，请稍后再试");
                currentPage--;
            }
        }
    }
}
