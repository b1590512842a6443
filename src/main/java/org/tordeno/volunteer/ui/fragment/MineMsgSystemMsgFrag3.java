/*
 * Lists signed, paged messages in a RecyclerView through MineMsgMissionAdapter. initView loads the
 * stored userId and accessToken and sends the first page request. The refresh layout's gestures
 * then set currentPage to 1 or advance it before each new request. onHttpSuccess appends each page
 * to mListDatas and chooses between the empty tip and a no-more toast. onHttpError stops the
 * spinners and either shows an error tip or steps the page back. A successful return from login
 * re-reads the credentials and repeats the request for the current page.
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
import org.tordeno.common.util.MD5;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.MineMsgBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.MineMsgMissionAdapter;

/**
 * Message list shown with MineMsgMissionAdapter, loaded 20 items per page with pull-to-refresh and
 * load-more. Replies for it arrive as request type HTTP_GET_MINE_MSG.
 */
public class MineMsgSystemMsgFrag3 extends BaseFragment {
    @BindView(R.id.smartRefreshView)
    SmartRefreshLayout mSmartRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Every request passes this fragment as its callback, so replies arrive in this fragment's
     * onHttpSuccess and onHttpError.
     */
    CommonProtocol mProtocol = new CommonProtocol();

    /**
     * The 1-based page number to request next. It is reset by a refresh, raised by load more and
     * lowered again after a failed later page.
     */
    private int currentPage = 1;

    /**
     * Holds rows from all pages since the last refresh. The same list object is passed to the
     * adapter after every successful page.
     */
    ArrayList mListDatas = new ArrayList();

    // 列表数据
    public MineMsgBean mMineMsgBean;

    // 标识
    public String mUseId;
    public String mToken;
    /**
     * Starts with no data; setDatas gives it the accumulated list on each successful reply.
     */
    public MineMsgMissionAdapter mAdpter;

    @Override
    public int getLayoutRes() {
        return R.layout.common_list_view;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,mRoot);

        // Stored values are read here and after a login; an empty string is used if absent. Both
        // go into the signature.
        mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");// userId
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdpter = new MineMsgMissionAdapter (getContext(), null);
        mRecyclerView.setAdapter(mAdpter);// 设置适配器
// 初始化数据
        getMisstionDatas();
        // Called after the first request has gone out; it only adds the header, footer and gesture
        // listeners.
        initSmartRefreshView();
}

    private void initSmartRefreshView() {
        mSmartRefreshView.setRefreshHeader(new MaterialHeader(getContext()));
        mSmartRefreshView.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // The header just set is a MaterialHeader, so the cast is valid.
        RefreshHeader refreshHeader = mSmartRefreshView.getRefreshHeader();
        ((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred), getResources().getColor(R.color.paleturquoise), getResources().getColor(R.color.orangered));
        // Pull-down maps to upData1 and pull-up maps to upDataMore.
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

    /**
     * Clears the rows first, because replies append to mListDatas; otherwise the refreshed page 1
     * would follow the old rows. The notify empties the list on screen until the reply arrives.
     */
    public void upData1() {
        if(mListDatas!=null&&mListDatas.size()>0){
            mListDatas.clear();
            mAdpter.notifyDataSetChanged();
        }
        currentPage = 1;
        getMisstionDatas();
    }

    /**
     * The page is raised before asking; for example, with page 4 already shown, the request is for
     * page 5.
     */
    public void upDataMore() {
        currentPage++;
        getMisstionDatas();
    }

    //消息列表 获取签名
    private String getSign(){
        // The MD5 covers the path and query with the current userId and token; for userId "7" and
        // token "abc", it hashes "/app/api/sitemsg/list.action?userId=7&token=abc". The fields are
        // read on every call, so the signature follows the latest credentials.
        String url = "/app/api/sitemsg/list.action?userId="+ mUseId + "&token=" + mToken;
        String signMd5 = MD5.getMessageDigest(url.getBytes());
        return signMd5;
    }

    //列表数据
    private void getMisstionDatas(){
        // Requests page currentPage with a page size of 20 and a fresh signature; the remaining
        // arguments are passed as they stand.
        mProtocol.getMineMsg(this,mUseId,1,currentPage,20,"",getSign());
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if (reqType == IHttpService.HTTP_GET_MINE_MSG){
            // The reply's records are added after the rows already held, so several pages build up
            // one list.
            mMineMsgBean = (MineMsgBean) msg.obj;
            mListDatas.addAll(mMineMsgBean.data.records);
            mAdpter.setDatas(mListDatas);
            // Both spinners are finished on every reply, whether the load came from a refresh or
            // from load more.
            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            // An empty first page shows the empty-list tip, and an empty later page shows a toast.
            // currentPage keeps its raised value, so the next load more asks for the page after
            // that.
            if(mMineMsgBean.data.records.size() < 1){
                if(currentPage <=1){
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
        if (reqType == IHttpService.HTTP_GET_MINE_MSG){
            // Spinners are stopped before the page bookkeeping. Here the layout is used without a
            // null check.
            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            // Only a failed first page replaces the list with the error tip. A failed later page
            // steps the page back, so the next load more asks for it again.
            if(currentPage <=1){
                showTipsNullView("网络连接失败，请稍后重试。");
            }else{
                currentPage--;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs only for this login request code with RESULT_OK. The stored values are re-read
        // and the current page is asked for again; the rows and currentPage are left unchanged.
        if(requestCode==Const.REQUESTCODE_LOGIN_TO_SYSTEM_MSG&&resultCode== Activity.RESULT_OK){
            mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");// userId
            mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");
            String url ="/app/api/sitemsg/list.action";
            String sign = getSign(url, mUseId, mToken); //签名
            mProtocol.getMineMsg(this,mUseId,1,currentPage,20,"",sign);//传入用户userid和签名
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
