/*
 * Lists organizations 20 per page, either for a district id or for a search keyword, and hands the
 * one picked back to the screen that opened it. The district comes from the "districtId" intent
 * extra, or from a sticky EventMsg that replaces it. A search typed into the SearchFragment
 * switches the list to keyword results. Pull-to-refresh and load-more choose the request from
 * isKeyWord and pageIndex. Replies arrive in onHttpSuccess and onHttpError, which append to mLists
 * (the list the adapter also holds), show an empty view or a toast, and end both refresh
 * indicators.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.util.LogUtil;
import org.tordeno.volunteer.bean.OrganizationList;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.OrganizationAdapter;

/**
 * @describe 组织选择页面
 */
public class OrganizationSelecterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    public ImageView mIvSerach;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created once in initView; each tap on the search icon shows it or, if it is already added,
     * dismisses it.
     */
    public SearchFragment mSearchFragment;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number. Refresh, a new search and a district event set it back to 1. The
     * reply handlers compare it with 1 to tell a first page (empty view) from a later page
     * (toast).
     */
    private int pageIndex = 1;//下拉参数
    public OrganizationAdapter mAdapter;
    /**
     * The adapter is built on this same list, so clearing it and calling notifyDataSetChanged
     * empties the rows on screen, and each reply appends to it.
     */
    ArrayList<OrganizationList.RecordsBean> mLists = new ArrayList<>();
    /**
     * Set only by onEvent. onCreate checks it after registering to learn whether a sticky event
     * has already started a district load.
     */
    public OrganizationList.RecordsBean mBean;
    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * Stays empty when the user searches for "不限", so that choice sends an empty keyword.
     */
    String mKeyWord = "";
    /**
     * Becomes true when a search is sent. From then on, until a district event switches back to
     * the district list, refresh and load-more page through search results for mKeyWord instead
     * of the district list, and a district page answered later (sent before the search) is
     * dropped.
     */
    private boolean isKeyWord = false;//是否搜索下的加载更多


    /**
     * Read from the intent in onCreate, and null if the extra is absent. onEvent replaces it with
     * the event's district.
     */
    private String districtId = "";//地区id
    /**
     * Page size for both request kinds. A reply with zero records is how the list learns there is
     * nothing more.
     */
    private int pageSize = 20;//单页显示条数


    @Override
    public int getLayoutRes() {
        return R.layout.activity_organization_selecter;
    }

    /**
     * Binding has to come first, because initSmartRefreshView and initRV use the bound
     * refreshLayout and mRecyclerView.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        mIvSerach = findView(R.id.iv_serach);
        setPageTitle("选择组织");
        mSearchFragment = SearchFragment.newInstance();
        initSmartRefreshView();
        initRV();
    }


    private void initRV() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passes mLists itself rather than a copy, which is why the rest of the class edits mLists
        // directly.
        mAdapter = new OrganizationAdapter(this, mLists);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 下拉刷新
     */
    public void upData1() {
        if (mLists != null && mLists.size() > 0) {
            mLists.clear();
            mAdapter.notifyDataSetChanged();
        }
        // The list is emptied first, so the page-1 reply becomes the whole list instead of being
        // appended to stale rows.
        pageIndex = 1;
        if (isKeyWord) {
            mProtocol.getSearchDistrictJson(this, mKeyWord, pageSize, pageIndex);
        } else {
            mProtocol.getOrgDistrictList(this, districtId, pageSize, pageIndex);
        }
    }

    /**
     * 上拉加载
     */
    public void upDataMore() {
        // Increments before the request so the call asks for the next page. onHttpError rolls it
        // back when a later page fails.
        pageIndex++;
        if (isKeyWord) {
            mProtocol.getSearchDistrictJson(this, mKeyWord, pageSize, pageIndex);
        } else {
            mProtocol.getOrgDistrictList(this, districtId, pageSize, pageIndex);
        }
    }

    private void initSmartRefreshView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        RefreshHeader refreshHeader = refreshLayout.getRefreshHeader();
        ((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred), getResources().getColor(R.color.paleturquoise), getResources().getColor(R.color.orangered));

        //Footer
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // One listener serves both gestures: load-more calls upDataMore and pull-down calls
        // upData1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉
                upDataMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉
                upData1();
            }
        });
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // An empty page 1 shows the empty view. An empty later page only shows a toast and keeps
        // the rows already loaded.
        if (reqType == IHttpService.HTTP_GET_ORGDISTRICTLIST && !isKeyWord) {
            OrganizationList organizationList = (OrganizationList) msg.obj;
            mLists.addAll(organizationList.records);
            mAdapter.setDatas(mLists);
            if (organizationList.records.size() < 1) {
                if (pageIndex <= 1) {
                    showTipsNullView("暂时没有相关数据哦");
                } else {
                    showToast("没有更多数据了");
                }
            } else {
                hideTipsNullView();
            }
        }

        // Handled whatever isKeyWord is. It sets the flag so that later refreshes and load-mores
        // keep requesting search results.
        if (IHttpService.HTTP_GET_ORGDISTRICTLIST_KEYWORD == reqType) {
            isKeyWord = true;
            OrganizationList organizationList = (OrganizationList) msg.obj;
            mLists.addAll(organizationList.records);
            mAdapter.setDatas(mLists);
            if (organizationList.records.size() < 1) {
                if (pageIndex <= 1) {
                    showTipsNullView("暂时没有相关数据哦");
                } else {
                    showToast("没有更多数据了");
                }
            } else {
                hideTipsNullView();
            }
        }
        // Both indicators are ended for every reply, because either gesture may have started the
        // request.
        refreshLayout.finishLoadMore();//结束加载更多
        refreshLayout.finishRefresh();//结束刷新
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // For example, if load-more moves pageIndex from 2 to 3 and that request fails, the toast
        // shows and pageIndex drops back to 2, so the next pull asks for page 3 again. A failure
        // on page 1 shows the empty view instead.
        if (pageIndex <= 1) {
            showTipsNullView("暂时没有相关数据哦");
        } else {
            showToast("网络连接失败，请稍后重试。");
            pageIndex--;
        }
        refreshLayout.finishLoadMore();//结束加载更多
        refreshLayout.finishRefresh();//结束刷新
    }

    @Override
    public void initListener() {
        mIvSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchFragment.isAdded()) {
                    mSearchFragment.dismiss();
                } else {
                    mSearchFragment.show(getSupportFragmentManager(), "SearchFragment");
                }
                // Set again on every tap, after the fragment has been shown or dismissed. Each
                // submitted keyword runs a search and logs a "searchMission" analytics event.
                mSearchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
                    @Override
                    public void OnSearchClick(String keyword) {
                        getKeyWordDatas(keyword);
                        MobclickAgent.onEvent(OrganizationSelecterActivity.this, "searchMission");
                    }
                });

            }
        });
    }

    /**
     * 搜索页面得到的关键词查询
     */
    public void getKeyWordDatas(String keyWord) {
        // The adapter shares mLists, so it is told at once that the rows are gone.
        mLists.clear();
        mAdapter.notifyDataSetChanged();
        isKeyWord = true;
        mKeyWord = keyWord;
        // "不限" is sent as an empty keyword. The list is cleared before the request so the reply to
        // page 1 fills it afresh.
        if (keyWord.equals("不限")) {
            mKeyWord = "";
        }
        pageIndex = 1;
        mProtocol.getSearchDistrictJson(this, mKeyWord, pageSize, pageIndex);
    }


    @Override
    public void initData() {

    }

    @Override
    public void destroy() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLists.clear();
        // The district arrives as a plain string extra here. The request below sends it unchanged
        // with page 1.
        districtId = getIntent().getStringExtra("districtId");
        // Registering delivers any pending sticky EventMsg right away on this main thread, and the
        // event loads its own district. Only without one is the passed district loaded.
        EventBus.getDefault().register(this);
        if (mBean == null) {
            mProtocol.getOrgDistrictList(OrganizationSelecterActivity.this, districtId, pageSize, pageIndex);
        }
    }

    /**将选中的组织返回给上一页面*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen started with RESULT_CODE_ORG returns the chosen "district". This screen
        // forwards it unchanged as its own result and closes, so the choice passes up the chain.
        if (resultCode == RESULT_OK && requestCode == Const.RESULT_CODE_ORG) {
            OrganizationList.RecordsBean district = (OrganizationList.RecordsBean) data.getSerializableExtra("district");
            Intent in = new Intent();
            in.putExtra("district", district);
            setResult(RESULT_OK, in);
            finish();
        }
    }

    /**
     * 收到子级组织事件后，按该地区重新加载列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Sticky, so an event posted before this screen registered is still received. It switches
        // from any search to the event's district and reloads from page 1.
        if (msg.what == Const.WHAT_EVENT_ORG_CHILDLIST) {
            // The event carries the chosen RecordsBean. Its districtId becomes the list's new
            // district for this load and for later paging.
            mBean = (OrganizationList.RecordsBean) msg.obj;
            isKeyWord = false;
            districtId = mBean.districtId;
            LogUtil.d(mBean.districtId);
            showToast(mBean.districtId);
            pageIndex = 1;
            mLists.clear();
            mAdapter.notifyDataSetChanged();
            mProtocol.getOrgDistrictList(OrganizationSelecterActivity.this, districtId, pageSize, pageIndex);
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the sticky subscription ends with this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
