/*
 * Lists all of the user's site messages page by page, as one tab of MineMsgFragment2. Its flow
 * matches MineMsgFragment1. initView asks for the first page, pulls call upData1 or upDataMore,
 * and the private getSign signs each request from the cached user id and token. onHttpSuccess and
 * onHttpError append rows, close the spinners and keep currentPage in step. It differs in sending
 * 1 instead of 2 with each request, in the login request code it answers, and in not logging the
 * sign.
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
import org.tordeno.volunteer.ui.adapter.MineMsgAdapter;

/**
 * 描述： 消息列表：全部消息 --》全部消息
 */
public class MineMsgSystemMsgFrag1 extends BaseFragment {
    /*ButterKnife*/
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshView)
    SmartRefreshLayout mSmartRefreshView;
    /*数据*/
    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * 1-based page last requested: upData1 sets it to 1, upDataMore adds one and a failed later
     * page takes one away.
     */
    private int currentPage = 1;
    public MineMsgAdapter mAdpter;
    /**
     * Rows of all pages loaded since the last refresh, in arrival order, handed to the adapter as
     * a whole.
     */
    ArrayList mListDatas = new ArrayList();
    public MineMsgBean mMineMsgBean;
    public String mUseId;   //用户ID
    public String mToken;   //令牌

    @Override
    public int getLayoutRes() {
        return R.layout.common_list_view;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,mRoot);
        mUseId = SharedPreUtil.getString(Global.mContext, "userId", "");    //获取用户ID
        // The token is read here and again after a login. getSign reuses this cached value.
        mToken = SharedPreUtil.getString(Global.mContext, "accessToken", "");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Built with no rows; onHttpSuccess supplies them through setDatas.
        mAdpter = new MineMsgAdapter(getContext(),null);

        mRecyclerView.setAdapter(mAdpter);

        // The first page is asked for straight away; no automatic refresh is started, so only a
        // pull-down returns to page 1.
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
        // Emptying the list and notifying before the request removes stale rows at once while page
        // 1 loads.
        if(mListDatas != null && mListDatas.size()>0) {
            mListDatas.clear();
            mAdpter.notifyDataSetChanged();
        }
        currentPage = 1;
        getMisstionDatas();
    }
    /*更多数据*/
    public void upDataMore(){
        // The page is advanced before sending. onHttpError steps it back when that page fails.
        currentPage = currentPage +1;
        getMisstionDatas();
    }
    /*获取签名*/
    private String getSign() {
        String sign = "/app/api/sitemsg/list.action?userId="+mUseId+"&token="+mToken;
        // MD5 digest of the endpoint path with userId and token in its query string; getBytes uses
        // the platform default charset.
        String signMd5 = MD5.getMessageDigest(sign.getBytes());
        return  signMd5;
    }
    /*获取数据*/
    private void getMisstionDatas() {
        // Sends currentPage with the fixed 1, 20 and empty-string arguments and the sign from the
        // cached id and token; MineMsgFragment1 sends 2 in place of the 1.
        mProtocol.getMineMsg(this,mUseId,1,currentPage,20,"",getSign());
    }
    /*数据回调*/
    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if(reqType == IHttpService.HTTP_GET_MINE_MSG){
            mMineMsgBean = (MineMsgBean) msg.obj;
            // Appends rather than replaces, which lets load-more grow the list.
            mListDatas.addAll(mMineMsgBean.data.records);

            mAdpter.setDatas(mListDatas);
            mSmartRefreshView.finishLoadMore();         //上拉加载结束
            // Both spinners close because this one callback answers refresh and load-more alike.
            mSmartRefreshView.finishRefresh();

            if(mMineMsgBean.data.records.size()<1){   //没有数据
                // Example: page 3 has no records, so the toast shows and currentPage stays 3; no
                // records on page 1 shows the empty-state tip.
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
        // Failures of other request types reach only the base class and change nothing here.
        if(reqType == IHttpService.HTTP_GET_MINE_MSG){

            mSmartRefreshView.finishLoadMore();         //上拉加载结束
            mSmartRefreshView.finishRefresh();

            if (currentPage <= 1) {
                showTipsNullView("网络连接失败，请稍后重试。");
            } else {
                // Example: load-more for page 2 fails, so currentPage goes back to 1 and the next
                // pull-up asks for page 2 again.
                currentPage--;
            }
        }

    }
    /*登录返回*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for the login started for this list and only on success; it reads the
        // credentials through getContext instead of Global.mContext.
        if(requestCode == Const.REQUESTCODE_LOGIN_TO_SYSTEM_MSG && resultCode == Activity.RESULT_OK){
            mUseId = SharedPreUtil.getString(getContext(), "userId", "");    //获取用户ID
            mToken = SharedPreUtil.getString(getContext(), "accessToken", "");
            // Uses the inherited three-argument getSign and the token the login just stored.
            String sign = getSign("/app/api/sitemsg/list.action", mUseId, mToken);
            // The reply goes through onHttpSuccess and is appended to the rows already held.
            mProtocol.getMineMsg(this,mUseId,1,currentPage,20,"",sign);
        }
    }
}
