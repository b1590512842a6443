/*
 * Keeps two pieces of state shared by every method: currentPage, the page last asked for, and
 * mListDatas, the rows gathered so far. Pull-down gestures, including the automatic one started in
 * initSmartRefreshView, go to upData1. Pull-up gestures go to upDataMore. Both send through
 * getMisstionDatas. Each reply comes back to onHttpSuccess or onHttpError, which grow the rows,
 * close the spinners and keep currentPage in step with what has loaded. A successful login
 * reported to onActivityResult sends the current page again with the new credentials.
 */
package org.tordeno.volunteer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import org.tordeno.common.base.BaseFragment;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.MineMisstionAdpter;

/**
 * Paged list of the user's missions. Pages are requested through mProtocol and answered in
 * onHttpSuccess with request type HTTP_MINE_MISSTION. Refresh rebuilds the list from page 1;
 * load-more appends the next page.
 */
public class MineActiveFragment3 extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created with no rows; after each successful page it is handed the whole of mListDatas.
     */
    public MineMisstionAdpter mAdpter;
    public String mUseId;       //用户ID
    public String mToken;       //令牌
    public MineMissitionBean mMineMissitionBean;

    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * 1-based number of the page last requested: upData1 resets it to 1, upDataMore adds one and a
     * failed later page takes one away.
     */
    private int currentPage = 1;
    @BindView(R.id.smartRefreshView)
    SmartRefreshLayout mSmartRefreshView;
    /**
     * Rows of every loaded page in arrival order; only upData1 clears it, so each later page adds
     * to the end.
     */
    ArrayList mListDatas = new ArrayList();

    @Override
    public int getLayoutRes() {
        return R.layout.common_list_view;
    }

    @Override
    public void initView() {
        // Only the user id is cached here; the token is read fresh in getMisstionDatas before
        // every request.
        mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");    //获取用户ID
        ButterKnife.bind(this,mRoot);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Null data at first; rows reach the adapter only through setDatas in onHttpSuccess.
        mAdpter = new MineMisstionAdpter(getContext(),null);
        recyclerView.setAdapter(mAdpter);

        initSmartRefreshView();


    }

    private void initSmartRefreshView() {
        mSmartRefreshView.setRefreshHeader(new MaterialHeader(getContext()));
        mSmartRefreshView.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        RefreshHeader refreshHeader = mSmartRefreshView.getRefreshHeader();

        ((MaterialHeader)refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred),
                getResources().getColor(R.color.paleturquoise),getResources().getColor(R.color.orangered));

        // initView sends no request of its own, so the list stays empty until a refresh reaches
        // onRefresh below.
        mSmartRefreshView.autoRefresh();    //自动刷新
        mSmartRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                upDataMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                upData1();
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * 刷新数据
     */
    public void upData1(){
        // Emptying the list and notifying the adapter before the request removes the old rows at
        // once, so they are not shown while page 1 loads.
        if(mListDatas != null && mListDatas.size()>0) {
            mListDatas.clear();

            mAdpter.notifyDataSetChanged();
        }
        currentPage = 1;

        getMisstionDatas();
    }

    /**
     * 更多数据
     */
    public void upDataMore(){
        // The page is advanced before the request is sent. onHttpError steps it back when that page
        // fails.
        currentPage = currentPage +1;

        getMisstionDatas();
    }

    /**
     * 获取数据
     */
    private void getMisstionDatas() {
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");
        // The inherited getSign builds the sign from the endpoint path, user id and token;
        // onActivityResult signs with this same path.
        String sign = getSign("/app/api/mission/myCheckPendingMissionJson.action", mUseId, mToken);

        // Sends the page held in currentPage along with the fixed 2 and the sign; the reply
        // arrives in onHttpSuccess or onHttpError on this fragment.
        mProtocol.getMyMission(this,mUseId,currentPage,2,sign);
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if(reqType == IHttpService.HTTP_MINE_MISSTION){
            mMineMissitionBean = (MineMissitionBean) msg.obj;
            // Rows are appended rather than replaced, which is what lets load-more grow the list;
            // a refresh starts clean only because upData1 cleared it first.
            mListDatas.addAll(mMineMissitionBean.data);

            mAdpter.setDatas(mListDatas);
            // Both spinners are closed because this one callback answers a refresh and a load-more
            // alike.
            mSmartRefreshView.finishLoadMore();         //上拉加载结束
            mSmartRefreshView.finishRefresh();

            // Example: pages 1 and 2 held rows and page 3 comes back empty, so the toast shows,
            // the loaded rows stay and currentPage stays 3; an empty page 1 shows the empty-state
            // tip instead.
            if(mMineMissitionBean.data.size()<1){   //没有数据
                if(currentPage<=1) {
                    showTipsNullView("暂时没有相关数据哦");
                }else{
                    showToast("没有更多数据了");
                }
            }else{
                hideTipsNullView();     //隐藏页面空缺部分
            }
        }

    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // Spinners are closed for a failure of any request type, not only the mission list.
        mSmartRefreshView.finishLoadMore();         //上拉加载结束
        mSmartRefreshView.finishRefresh();

        // A failed later page leaves the loaded rows in place and steps the page back.
        if(reqType == IHttpService.HTTP_MINE_MISSTION && currentPage<=1){
            showTipsNullView("网络连接失败，请稍后重试。");
        }else if(reqType == IHttpService.HTTP_MINE_MISSTION){
            // Example: a load-more for page 3 fails, so currentPage goes from 3 back to 2 and the
            // next pull-up asks for page 3 again.
            currentPage--;
        }

    }

    /**
     * 登录返回
     * @param requestCode   登录
     * @param resultCode    返回值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for the login started for this list and only when it succeeded; any other
        // result leaves the fragment as it was.
        if(requestCode == Const.REQUESTCODE_LOGIN_TO_MINE_MISSTION && resultCode == Activity.RESULT_OK){
            mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");    //获取用户ID
            // The token is read again, as the login just stored a new one. currentPage is reused as
            // it stands.
            mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");
            String sign = getSign("/app/api/mission/myCheckPendingMissionJson.action", mUseId, mToken);

            // The reply passes through onHttpSuccess, so its rows are appended to whatever
            // mListDatas already holds.
            mProtocol.getMyMission(this,mUseId,currentPage,2,sign);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
