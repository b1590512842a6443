/*
 * Lists the signed-in user's service records page by page inside a pull-to-refresh layout.
 * initView reads the stored user id, attaches the adapter and sets up the refresh layout, whose
 * pull-down and pull-up gestures reach upData1 and upDataMore. Both of these move currentPage and
 * call getMisstionDatas, which signs the request with the stored token. Replies come back through
 * onHttpSuccess, which appends the page to mListDatas, passes the whole list to the adapter and
 * stops the spinners, or through onHttpError. A successful login result sends the same request
 * again with fresh credentials.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.MineServiceAdpter;

/**
 * 服务记录页面
 */

public class ServiceRecordActivity extends BaseActivity {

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
     * Latest reply; its data field holds only the page just received, not the accumulated rows.
     */
    public MineMissitionBean mMineMissitionBean;
    public MineServiceAdpter mAdpter;
    /**
     * Read once in initView and again after a successful login, while the token is reread before
     * every request.
     */
    public String mUseId;
    public String mToken;

    private int currentPage = 1;//记录当前是哪一页，也就是需要加载那一页数据
    /**
     * Every row loaded so far across pages; upData1 empties it and each successful reply appends
     * to it.
     */
    ArrayList mListDatas = new ArrayList();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_service_record;
    }

    @Override
    public void initView() {
        mUseId = SharedPreUtil.getString(ServiceRecordActivity.this, "userId", "");
        ButterKnife.bind(this);
        setPageTitle("服务记录");
        //列表展示
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdpter = new MineServiceAdpter(this, null);
        mRecyclerView.setAdapter(mAdpter);


        /**
         * 下拉刷新
         */
        initSmartRefreshView();


    }

    /**
     * 下拉刷新
     */
    private void initSmartRefreshView() {
        //设置 Header 为 Material 样式
        mSmartRefreshView.setRefreshHeader(new MaterialHeader(ServiceRecordActivity.this));
        //设置 Footer 为 球脉冲 样式
        mSmartRefreshView.setRefreshFooter(new BallPulseFooter(ServiceRecordActivity.this).setSpinnerStyle(SpinnerStyle.Scale));
        RefreshHeader refreshHeader = mSmartRefreshView.getRefreshHeader();
        ((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred), getResources().getColor(R.color.paleturquoise), getResources().getColor(R.color.orangered));
        // Starts a refresh straight away, so the first page is loaded through the onRefresh
        // callback below rather than by a direct call.
        mSmartRefreshView.autoRefresh();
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
     * 获取我的项目列表
     */
    private void getMisstionDatas() {

        // Read on each request so a token stored by a later login is picked up.
        mToken = SharedPreUtil.getString(this, "accessToken", "");

        // The signature is built from the endpoint path, the user id and the token;
        // onActivityResult signs the same path the same way.
        String sign = getSign("/app/api/mission/myCheckPendingMissionJson.action", mUseId, mToken);
        // Asks for page currentPage with three rows per page.
        mProtocol.getMyMission(this, mUseId, currentPage, 3, sign);
    }

    @Override
    public void onHttpSuccess(int flag, Message msg) {
        super.onHttpSuccess(flag, msg);
        if (flag == IHttpService.HTTP_MINE_MISSTION) {

            mMineMissitionBean = (MineMissitionBean) msg.obj;
            // Pages accumulate: after page 1 and page 2 with three rows each, the adapter is given
            // all six rows.
            mListDatas.addAll(mMineMissitionBean.data);

            mAdpter.setDatas(mListDatas);


            // Both spinners are stopped whichever gesture started the request.
            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            // An empty page means there is no data at all when it is page 1, shown with the
            // placeholder view, and the end of the list on a later page, shown as a toast.
            if (mMineMissitionBean.data.size() < 1){
                if (currentPage <= 1) {
                    showTipsNullView("暂时没有相关数据哦");
                } else {
                    showToast("没有更多数据了");
                }

            }else{
                hideTipsNullView();
            }
        }

    }


    @Override
    public void onHttpError(int flag, String des) {
        super.onHttpError(flag, des);

        if (flag == IHttpService.HTTP_MINE_MISSTION) {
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
        // After a successful login, the user id and token are reread and the current page is
        // requested again.
        if (requestCode == Const.REQUESTCODE_LOGIN_TO_SERVICE_RECORDE && resultCode == RESULT_OK) {
            mUseId = SharedPreUtil.getString(ServiceRecordActivity.this, "userId", "");
            mToken = SharedPreUtil.getString(this, "accessToken", "");
            String sign = getSign("/app/api/mission/myCheckPendingMissionJson.action", mUseId, mToken);
            // Asks for the current page number again, and a successful reply is appended to the
            // rows already shown.
            mProtocol.getMyMission(this, mUseId, currentPage, 3, sign);
        }
    }
}
