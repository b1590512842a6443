/*
 * Lists the user's site messages page by page, asking for the first page as soon as the view is
 * built and for more on pull-up. Each request goes through getMisstionDatas. That method signs it
 * with an MD5 digest of the endpoint, the user id and the token cached in mUseId and mToken.
 * Replies reach onHttpSuccess or onHttpError, which grow mListDatas, close the spinners and keep
 * currentPage in step. upData1 restarts from page 1 and upDataMore moves on one page. After a
 * successful login, onActivityResult reloads the credentials and requests the current page again.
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
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.MD5;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.MineMsgBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.MineMsgAdapter;

public class MineMsgFragment1 extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CommonProtocol mProtocol = new CommonProtocol();

    /**
     * 1-based page last requested; the request, both callbacks and the refresh handlers all read
     * or change it.
     */
    private int currentPage = 1;
    public MineMsgAdapter mAdpter;
    /**
     * Rows of every page loaded since the last refresh, in arrival order; the adapter is given
     * this same list.
     */
    ArrayList mListDatas = new ArrayList();

    public MineMsgBean mMineMsgBean;
    @BindView(R.id.smartRefreshView)
    SmartRefreshLayout mSmartRefreshView;
    public String mUseId;   //用户ID
    public String mToken;   //令牌

    @Override
    public int getLayoutRes() {
        return R.layout.common_list_view;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,mRoot);
        // User id and token are read here and again after a login. getSign uses these cached values.
        mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");    //获取用户ID
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with no rows; setDatas in onHttpSuccess supplies them.
        mAdpter = new MineMsgAdapter(getContext(),null);
        mRecyclerView.setAdapter(mAdpter);

        // The first page is requested straight away; unlike MineActiveFragment3, no automatic
        // refresh is started, so a pull-down is the only other way back to page 1.
        getMisstionDatas();

        initSmartRefreshView();

    }

    /*初始化下拉刷新视图*/
    private void initSmartRefreshView() {
        mSmartRefreshView.setRefreshHeader(new MaterialHeader(getContext()));
        mSmartRefreshView.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        RefreshHeader refreshHeader = mSmartRefreshView.getRefreshHeader();

        ((MaterialHeader)refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred),
                getResources().getColor(R.color.paleturquoise),getResources().getColor(R.color.orangered));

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
    /*刷新数据*/
    public void upData1(){
        // Clearing before the request drops the old rows at once, so they do not stay on screen
        // while page 1 loads.
        if(mListDatas != null && mListDatas.size()>0) {
            mListDatas.clear();

            mAdpter.notifyDataSetChanged();
        }
        currentPage = 1;

        getMisstionDatas();
    }
    /*更多数据*/
    public void upDataMore(){
        // The page is advanced before the request. onHttpError steps it back when that page fails.
        currentPage = currentPage +1;

        getMisstionDatas();
    }
    /*获取签名*/
    private String getSign() {
        String sign = "/app/api/sitemsg/list.action?userId="+mUseId+"&token="+mToken;
        // The sign is the MD5 digest of the path with userId and token in its query string;
        // getBytes encodes that string with the platform default charset.
        String signMd5 = MD5.getMessageDigest(sign.getBytes());
        LogUtil.d("sign加密后:"+signMd5);
        return  signMd5;
    }
    /*网络请求数据*/
    private void getMisstionDatas() {
        // Uses the no-argument getSign, so the sign reflects mUseId and mToken as last cached, not
        // a fresh read; MineMsgSystemMsgFrag1 sends 1 where this call sends 2.
        mProtocol.getMineMsg(this,mUseId,2,currentPage,20,"",getSign());
    }
    /*数据回调*/
    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if(reqType == IHttpService.HTTP_GET_MINE_MSG){
            mMineMsgBean = (MineMsgBean) msg.obj;
            // Records are appended; a refresh shows only page 1 because upData1 emptied the list
            // before asking.
            mListDatas.addAll(mMineMsgBean.data.records);

            mAdpter.setDatas(mListDatas);
            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();

            // Example: page 4 returns no records, so the toast shows and currentPage stays 4; with
            // no records on page 1 the empty-state tip shows instead.
            if(mMineMsgBean.data.records.size() <1){
                if(currentPage<=1) {
                    showTipsNullView("暂时没有相关数据哦");
                }else{
                    showToast("没有更多数据了");
                }
            }else{
                hideTipsNullView();
            }
        }

    }
    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // Failures of other request types reach only the base class and leave the spinners and
        // currentPage alone.
        if(reqType == IHttpService.HTTP_GET_MINE_MSG){

            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            LogUtil.d("我的消息："+error);
            if(reqType == IHttpService.HTTP_GET_MINE_MSG && currentPage<=1){
                showTipsNullView("网络连接失败，请稍后重试。");
            }else{
                // Example: a pull-up asked for page 2 and failed, so currentPage returns to 1 and
                // the next pull-up requests page 2 again.
                currentPage--;
            }
        }

    }
    /*登录返回*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the login started for this list and only when it succeeded.
        if(requestCode == Const.REQUESTCODE_LOGIN_TO_MINE_MSG && resultCode == Activity.RESULT_OK){
            mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");    //获取用户ID
            mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");
            // This uses the inherited three-argument getSign with the bare path rather than the
            // private one.
            String sign = getSign("/app/api/sitemsg/list.action", mUseId, mToken);
            mProtocol.getMineMsg(this,mUseId,2,currentPage,20,"",sign);
        }
    }
}
