/*
 * Displays a signed, paged message list in a RecyclerView through MineMsgOtherAdapter. initView
 * reads the stored userId and accessToken and requests the first page. The gestures on the refresh
 * layout reset or raise currentPage before each new request. onHttpSuccess adds each page's
 * records to mListDatas, stops the spinners and chooses between the empty tip and a no-more toast.
 * onHttpError shows an error tip or steps the page back. A successful return from login re-reads
 * the credentials and asks for the current page again.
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
import org.tordeno.volunteer.ui.adapter.MineMsgOtherAdapter;

/**
 * Message list shown with MineMsgOtherAdapter, paged 20 at a time with refresh and load-more. Its
 * replies arrive as request type HTTP_GET_MINE_MSG.
 */
public class MineMsgSystemMsgFrag4 extends BaseFragment {
    @BindView(R.id.smartRefreshView)
    SmartRefreshLayout mSmartRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The fragment hands itself to getMineMsg, so its replies reach this fragment's onHttpSuccess
     * and onHttpError.
     */
    CommonProtocol mProtocol = new CommonProtocol();

    /**
     * The 1-based page sent with the next request. A refresh sets it to 1, load more adds one, and
     * a failed later page takes one away.
     */
    private int currentPage = 1;

    /**
     * The rows gathered since the last refresh. After each successful page the adapter receives
     * this same list.
     */
    ArrayList mListDatas = new ArrayList();

    // 列表数据
    public MineMsgBean mMineMsgBean;

    // 标识
    public String mUseId;
    public String mToken;
    /**
     * Built with null data; setDatas supplies the accumulated rows on each successful reply.
     */
    public MineMsgOtherAdapter mAdpter;

    @Override
    public int getLayoutRes() {
        return R.layout.common_list_view;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,mRoot);

        // Read when the view is built and after a login; an empty string is used if absent. The
        // signature depends on both values.
        mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");// userId
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdpter = new MineMsgOtherAdapter (getContext(), null);
        mRecyclerView.setAdapter(mAdpter);
// 初始化数据
        getMisstionDatas();
        // Runs after the first page request has been sent and only installs the header, footer and
        // gesture listeners.
        initSmartRefreshView();
}

    private void initSmartRefreshView() {
        mSmartRefreshView.setRefreshHeader(new MaterialHeader(getContext()));
        mSmartRefreshView.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // The cast holds because the header set just above is a MaterialHeader.
        RefreshHeader refreshHeader = mSmartRefreshView.getRefreshHeader();
        ((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred), getResources().getColor(R.color.paleturquoise), getResources().getColor(R.color.orangered));
        // Pull-down runs upData1 and pull-up runs upDataMore.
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
     * Empties the rows before asking again, because replies append; without this, a refresh would
     * stack page 1 after the old rows. The notify clears the screen while waiting.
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
     * Advances first so that the next page is requested; for example, currentPage 1 becomes 2
     * after the first page is shown.
     */
    public void upDataMore() {
        currentPage++;
        getMisstionDatas();
    }

    //消息列表 获取签名
    private String getSign(){
        // Hashes the path with the current userId and token in its query; for userId "7" and token
        // "abc", the input is "/app/api/sitemsg/list.action?userId=7&token=abc". The fields are
        // read on each call, so a login changes the next signature.
        String url = "/app/api/sitemsg/list.action?userId="+ mUseId + "&token=" + mToken;
        String signMd5 = MD5.getMessageDigest(url.getBytes());
        return signMd5;
    }

    //列表数据
    private void getMisstionDatas(){
        // Requests page currentPage with a page size of 20 and a newly computed signature; the
        // other arguments are passed as they stand.
        mProtocol.getMineMsg(this,mUseId,1,currentPage,20,"",getSign());
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // Only HTTP_GET_MINE_MSG is handled here; other types get just the base handling.
        if (reqType == IHttpService.HTTP_GET_MINE_MSG){
            // The message object is read as a MineMsgBean, and its records extend the existing
            // rows.
            mMineMsgBean = (MineMsgBean) msg.obj;
            mListDatas.addAll(mMineMsgBean.data.records);
            mAdpter.setDatas(mListDatas);
            // Both spinners are ended on every reply, regardless of which gesture started the
            // load.
            mSmartRefreshView.finishRefresh();
            mSmartRefreshView.finishLoadMore();
            // Zero records on page 1 shows the empty-list tip, while zero records later shows a
            // toast. currentPage is not lowered here, so another load more asks for the next page
            // number.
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
            // The error tip is shown only for the first page; rows from earlier pages stay on
            // screen and the page steps back, so the next load more asks for it again.
            if(currentPage <=1){
                showTipsNullView("网络连接失败，请稍后重试。");
            }else{
                currentPage--;
            }
            // The spinners are stopped only when the bound layout is not null.
            if(null!=mSmartRefreshView){
                mSmartRefreshView.finishRefresh();
                mSmartRefreshView.finishLoadMore();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs only when the login screen returns RESULT_OK for this request code. It
        // re-reads both stored values and repeats the request for the current page, leaving the
        // rows and currentPage as they are.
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
