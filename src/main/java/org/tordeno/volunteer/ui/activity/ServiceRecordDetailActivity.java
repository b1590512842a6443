/*
 * Shows one mission's summary card above a paged, pull-to-refresh list of its service log entries.
 * The mission comes from a serialized MineMissitionBean.DataBean extra, or only from a "missionId"
 * extra when that bean is absent. initView loads the first page at once, then wires the refresh
 * layout so that pull-down calls upData1 and pull-up calls upDataMore. Both go through
 * getMisstionDatas, which repaints the card and sends the signed request for currentPage.
 * onHttpSuccess appends each page's logList to mListDatas, and onHttpError steps the page back. A
 * successful login result restarts loading from page 1.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.bean.ServiceRecordBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.MineServiceDetailAdpter;

/**
 * 服务记录明细 页面
 */

public class ServiceRecordDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshView)
    SmartRefreshLayout mSmartRefreshView;

    CommonProtocol mProtocol = new CommonProtocol();

    /**
     * Latest reply; its data.logList holds only the page just received.
     */
    public ServiceRecordBean mServiceRecordBean;
    public MineServiceDetailAdpter mAdpter;
    public String mUseId;
    public String mToken;
    /**
     * Null when the caller passed no bean, in which case the summary card is left unfilled and the
     * mission id comes from the "missionId" extra.
     */
    public MineMissitionBean.DataBean mMissitionBean;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_name_org)
    TextView mTvNameOrg;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.cardview)
    CardView mCardview;

    private int currentPage = 1;//记录当前是哪一页，也就是需要加载那一页数据
    /**
     * Every log entry loaded so far across pages; cleared by upData1 and by a successful login,
     * and appended to by each successful reply.
     */
    ArrayList mListDatas = new ArrayList();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_service_record_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mUseId = SharedPreUtil.getString(this, "userId", "");
        //传过来页面MineMissitionBean
        mMissitionBean = (MineMissitionBean.DataBean) getIntent().getSerializableExtra("MineMissitionBean");

        setPageTitle("服务记录明细");
        //列表展示
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdpter = new MineServiceDetailAdpter(this, null);
        mRecyclerView.setAdapter(mAdpter);

        // Unlike the record list, the first page is requested directly here, and the refresh
        // layout set up afterwards only drives later refreshes and load more.
        getMisstionDatas();

        initSmartRefreshView();


    }

    /**
     * 下拉刷新
     */
    private void initSmartRefreshView() {
        //设置 Header 为 Material 样式
        mSmartRefreshView.setRefreshHeader(new MaterialHeader(ServiceRecordDetailActivity.this));
        RefreshHeader refreshHeader = mSmartRefreshView.getRefreshHeader();
        ((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred),
                getResources().getColor(R.color.paleturquoise), getResources().getColor(R.color.orangered));


        //下拉刷新、上拉加载更多
        mSmartRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                upDataMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                upData1();
            }
        });
    }

    public void upData1() {
        // The old rows are cleared and the adapter notified before page 1 is asked for, so the
        // reply is not appended after stale rows.
        if (mListDatas != null && mListDatas.size() > 0) {
            mListDatas.clear();
            mAdpter.notifyDataSetChanged();
        }
        currentPage = 1;
        getMisstionDatas();
    }

    public void upDataMore() {
        // Advanced before the request; onHttpError steps it back if this page fails.
        currentPage++;
        getMisstionDatas();
    }

    @Override
    public void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * 显示项目信息并获取服务记录明细
     */
    private void getMisstionDatas() {
        // The card is repainted from the same bean on every request, so refresh and load more
        // redraw identical values.
        if (mMissitionBean != null) {
            GlideUtils.loadImage(mIvIcon, mMissitionBean.missionImg);
            mTvDes.setText("" + mMissitionBean.subject);
            mTvNameOrg.setText("" + mMissitionBean.districtName);
            int userServiceTime = mMissitionBean.userServiceTime;
            // userServiceTime counts minutes: 135 gives h = 2 and v = 135 - 120 = 15, shown as 2
            // hours 15 minutes, while 45 stays below 60 and is shown as minutes alone.
            if (userServiceTime >= 60) {
                int h = userServiceTime / 60;
                int v = userServiceTime - h * 60;
                mTvTime.setText("贡献服务时长：" + h + "小时" + v + "分钟");
            } else {
                mTvTime.setText("贡献服务时长：" + userServiceTime + "分钟");
            }
        }
        // Read on each request so a token stored by a later login is picked up.
        mToken = SharedPreUtil.getString(this, "accessToken", "");

        // The signature is built from this endpoint path, the user id and the token.
        String sign = getSign("/app/api/mission/checkOnWork.action", mUseId, mToken);
        // Pages of 20 log entries, numbered from 1. Without the bean, the "missionId" extra that
        // the caller passes beside it names the mission.
        mProtocol.getServiceDetail(this, mUseId, sign,
                mMissitionBean == null ? getIntent().getIntExtra("missionId", 0) : mMissitionBean.missionId, currentPage, 20);
    }

    @Override
    public void onHttpSuccess(int flag, Message msg) {
        super.onHttpSuccess(flag, msg);
        if (flag == IHttpService.HTTP_GET_SERVICE_DETAIL) {

            mServiceRecordBean = (ServiceRecordBean) msg.obj;
            // Pages accumulate: after a first page of 20 entries and a second of 5, the adapter is
            // given all 25.
            mListDatas.addAll(mServiceRecordBean.data.logList);

            mAdpter.setDatas(mListDatas);


            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            // An empty page means there is no data at all when it is page 1, shown with the
            // placeholder view, and the end of the list on a later page, shown as a toast.
            if (mServiceRecordBean.data.logList.size() < 1) {
                if (currentPage <= 1) {
                    showTipsNullView("暂时没有相关数据哦");
                } else {
                    showToast("没有更多数据了");
                }

            } else {
                hideTipsNullView();
            }
        }

    }


    @Override
    public void onHttpError(int flag, String des) {
        super.onHttpError(flag, des);

        if (flag == IHttpService.HTTP_GET_SERVICE_DETAIL) {
            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            // Only page 1 falls back to the placeholder; a failed later page leaves the loaded
            // rows visible and is asked for again by the next load more.
            if (currentPage <= 1) {
                showTipsNullView("网络连接失败，请稍后重试。");
            } else {
                currentPage--;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, the user id is reread, the rows shown are dropped and loading
        // restarts from page 1.
        if (requestCode == Const.REQUESTCODE_LOGIN_TO_SERVICE_RECORDE && resultCode == RESULT_OK) {
            // Only the user id is reread here; getMisstionDatas reads the token itself before
            // signing.
            mUseId = SharedPreUtil.getString(ServiceRecordDetailActivity.this, "userId", "");
            getSign("/app/api/mission/checkOnWork.action", mUseId, mToken);
            mListDatas.clear();
            mAdpter.notifyDataSetChanged();
            currentPage = 1;
            getMisstionDatas();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up each @BindView id in this activity's view hierarchy and
        // assigns the matching field; initView performs the same binding.
        ButterKnife.bind(this);
    }
}
