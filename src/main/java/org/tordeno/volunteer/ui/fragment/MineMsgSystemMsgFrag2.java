/*
 * Shows a signed, paged message list that fills a RecyclerView through MineMsgSHAdapter. initView
 * reads the stored userId and accessToken, sets up the adapter and asks for page 1. The refresh
 * layout's pull-down and pull-up gestures then reset or advance currentPage before asking again.
 * Replies come back to onHttpSuccess and onHttpError. Those handlers append rows to mListDatas,
 * stop the spinners and choose between the empty tip, a toast or stepping the page back. A
 * successful return from login reads the credentials again and repeats the request.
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
import org.tordeno.volunteer.ui.adapter.MineMsgSHAdapter;

/**
 * Message list loaded 20 items per page, with pull-to-refresh and load-more. Replies for this list
 * arrive as request type HTTP_GET_MINE_MSG.
 */
public class MineMsgSystemMsgFrag2 extends BaseFragment {
    @BindView(R.id.smartRefreshView)
    SmartRefreshLayout mSmartRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The fragment passes itself to every getMineMsg call, so that call's replies come back to
     * this fragment's onHttpSuccess and onHttpError.
     */
    CommonProtocol mProtocol = new CommonProtocol();

    /**
     * A 1-based page counter. A refresh sets it to 1, load more raises it before the request, and
     * a failed later page lowers it again.
     */
    private int currentPage = 1;

    /**
     * Rows from every page loaded since the last refresh, in arrival order. Each successful reply
     * hands this same list to the adapter.
     */
    ArrayList mListDatas = new ArrayList();

    // 列表数据
    public MineMsgBean mMineMsgBean;

    // 标识
    public String mUseId;
    public String mToken;
    /**
     * Created with null data in initView; setDatas gives it the accumulated list on each
     * successful reply.
     */
    public MineMsgSHAdapter mAdpter;

    @Override
    public int getLayoutRes() {
        return R.layout.common_list_view;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,mRoot);

        // Read here and again after a login; an empty string is used when nothing is stored.
        // getSign builds the signature from these two values.
        mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");// userId
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdpter = new MineMsgSHAdapter (getContext(), null);
        mRecyclerView.setAdapter(mAdpter);
// 初始化数据
        getMisstionDatas();
        // Runs after the first request has been sent. Only the header, footer and gesture
        // listeners depend on it.
        initSmartRefreshView();
}

    private void initSmartRefreshView() {
        mSmartRefreshView.setRefreshHeader(new MaterialHeader(getContext()));
        mSmartRefreshView.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // The header installed just above is a MaterialHeader, so this cast holds.
        RefreshHeader refreshHeader = mSmartRefreshView.getRefreshHeader();
        ((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred), getResources().getColor(R.color.paleturquoise), getResources().getColor(R.color.orangered));
        // One listener serves both gestures: pull-down calls upData1 and pull-up calls upDataMore.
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
     * Clears the rows before asking again, because a successful reply appends to mListDatas;
     * without this, page 1 would show twice. The notify empties the screen while the reply is
     * pending.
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
     * Raises the page before the request. For example, after pages 1 and 2 have loaded,
     * currentPage goes from 2 to 3 and page 3 is asked for.
     */
    public void upDataMore() {
        currentPage++;
        getMisstionDatas();
    }

    //消息列表 获取签名
    private String getSign(){
        // Hashes the path and query together with the current fields. For userId "7" and token
        // "abc", the digest is taken over "/app/api/sitemsg/list.action?userId=7&token=abc". The
        // fields are read on every call, so new credentials change the signature.
        String url = "/app/api/sitemsg/list.action?userId="+ mUseId + "&token=" + mToken;
        String signMd5 = MD5.getMessageDigest(url.getBytes());
        return signMd5;
    }

    //列表数据
    private void getMisstionDatas(){
        // Asks for page currentPage with a page size of 20 and a signature built from the present
        // userId and token; the other arguments are passed as they stand.
        mProtocol.getMineMsg(this,mUseId,1,currentPage,20,"",getSign());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // Only HTTP_GET_MINE_MSG belongs to this list; other replies get just the base handling.
        if (reqType == IHttpService.HTTP_GET_MINE_MSG){
            // The reply object is treated as a MineMsgBean, and its records are appended rather
            // than replacing the rows already shown.
            mMineMsgBean = (MineMsgBean) msg.obj;
            mListDatas.addAll(mMineMsgBean.data.records);
            mAdpter.setDatas(mListDatas);
            // Both spinners are stopped whichever gesture started the load; stopping one that is
            // not running is harmless here.
            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            // An empty page on page 1 shows the empty-list tip, while on a later page it shows a
            // no-more toast. currentPage is not stepped back in this case, so a further load more
            // asks for the page after the empty one.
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
            // The failure tip covers the list only when the first page fails; later failures keep
            // the rows already shown and step the page back, so the next load more asks again.
            if(currentPage <=1){
                showTipsNullView("网络连接失败，请稍后重试。");
            }else{
                currentPage--;
            }
            // Stopping the spinners is skipped when the bound layout is null.
            if(null!=mSmartRefreshView){
                mSmartRefreshView.finishLoadMore();
                mSmartRefreshView.finishRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs only when the login screen opened with this request code returns RESULT_OK. It
        // re-reads both stored values and asks for the current page again, without resetting
        // currentPage or clearing the rows.
        if(requestCode==Const.REQUESTCODE_LOGIN_TO_SYSTEM_MSG&&resultCode== Activity.RESULT_OK){
            mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");// userId
            mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");
            String url ="/app/api/sitemsg/list.action";
            String sign = getSign(url, mUseId, mToken); //签名
            mProtocol.getMineMsg(this,mUseId,1,currentPage,20,"",sign);//传入用户userid和签名
        }
    }
}
