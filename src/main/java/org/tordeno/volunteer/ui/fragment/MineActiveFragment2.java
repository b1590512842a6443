/*
 * Lists the user's missions of a second status, chosen by passing 1 as the fourth argument to
 * getMyMission, with the same paging as MineActiveFragment1. A refresh empties mListDatas and
 * requests page 1; load-more requests currentPage plus one. Both sign the request with the stored
 * user id and a token read at request time. Successful pages are appended and handed to the
 * adapter, and a failed later page rolls currentPage back. Preferences are read through the
 * fragment's own context here, but through Global.mContext in onActivityResult.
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
 * @decription: 进行中
 * @file: org.tordeno.volunteer.ui.fragment.MineActiveFragment2.java
 */

public class MineActiveFragment2 extends BaseFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	
	@BindView(R.id.smartRefreshView)
	SmartRefreshLayout mSmartRefreshView;
	
	public MineMisstionAdpter mAdpter;
	
	public String mUseId;
	
	public String mToken;
	
	public MineMissitionBean mMineMissitionBean;
	
	CommonProtocol mProtocol=new CommonProtocol();
	
	/**
	 * Page requested last, starting at 1. Load-more raises it before its request, and a failed
	 * request lowers it again.
	 */
	private int currentPage=1;
	
	/**
	 * Holds every row received since the last refresh and is the list the adapter is given.
	 */
	ArrayList mListDatas=new ArrayList();
	
	@Override
	public int getLayoutRes() {
		return R.layout.common_list_view;
	}
	
	@Override
	public void initView() {
		// Read once each time the view is created; a login result updates it in onActivityResult.
		mUseId=SharedPreUtil.getString(getContext(),"userId","");
		ButterKnife.bind(this,mRoot);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdpter=new MineMisstionAdpter(getContext(),null);
		recyclerView.setAdapter(mAdpter);
		initSmartRefreshView();
	}
	
	/**
	 * 初始化SmartRefreshView
	 */
	private void initSmartRefreshView() {
		mSmartRefreshView.setRefreshHeader(new MaterialHeader(getContext()));
		mSmartRefreshView.setRefreshFooter(new BallPulseFooter(getContext())
				.setSpinnerStyle(SpinnerStyle.Scale));
		final RefreshHeader refreshHeader=mSmartRefreshView.getRefreshHeader();
		((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred),
				getResources().getColor(R.color.paleturquoise),
				getResources().getColor(R.color.orangered));
		// The first data load comes from this automatic refresh, through onRefresh.
		mSmartRefreshView.autoRefresh();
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
	 * 刷新数据
	 */
	public void upData1() {
		// Emptying the list and telling the adapter first keeps old rows from staying on screen
		// while page 1 loads.
		if(mListDatas!=null&&mListDatas.size()>0){
			mListDatas.clear();
			mAdpter.notifyDataSetChanged();
		}
		currentPage=1;
		getMisstionDatas();
	}
	
	/**
	 * 加载更多数据
	 */
	public void upDataMore() {
		// For example, with four pages shown this asks for page 5; if page 5 fails, currentPage
		// goes back to 4.
		currentPage++;
		getMisstionDatas();
	}
	
	/**
	 * 请求我的任务列表
	 */
	private void getMisstionDatas() {
		mToken=SharedPreUtil.getString(getContext(),"accessToken","");
		// Uses the same signing path string as MineActiveFragment1; only the fourth argument to
		// getMyMission differs.
		String sign=getSign("/app/api/mission/myCheckPendingMissionJson.action",mUseId,mToken);
		mProtocol.getMyMission(this,mUseId,currentPage,1,sign);
	}
	
	@Override
	public void onHttpSuccess(int reqType, Message msg) {
		if(reqType == IHttpService.HTTP_MINE_MISSTION){
			mMineMissitionBean =(MineMissitionBean)msg.obj;
			// Each reply's rows go to the end of mListDatas, and then the whole list is handed to
			// the adapter again.
			mListDatas.addAll(mMineMissitionBean.data);
			mAdpter.setDatas(mListDatas);
			mSmartRefreshView.finishLoadMore();
			mSmartRefreshView.finishRefresh();
			// For an empty reply, page 1 shows the empty-state tip, while a later page shows a
			// toast saying there is no more and keeps the raised currentPage.
			if(mMineMissitionBean.data.size()<1){
				if(currentPage>1){
					showToast("没有更多数据了");
				}else{
					showTipsNullView("暂时没有相关数据哦");
				}
			}else{
				hideTipsNullView();
			}
		}
	}
	
	@Override
	public void onHttpError(int reqType, String error) {
		super.onHttpError(reqType, error);
		// The spinners stop for any failed request type, not only for the mission list.
		mSmartRefreshView.finishLoadMore();
		mSmartRefreshView.finishRefresh();
		if(reqType == IHttpService.HTTP_MINE_MISSTION){
			// A failed first page shows the network error tip. A failed later page is undone so
			// the next pull-up asks for it again.
			if(currentPage<=1){
				showTipsNullView("网络连接失败，请稍后重试。");
			}else{
				currentPage--;
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful login result reads the id and token again and repeats the request for
		// currentPage, adding its rows to those already held.
		if(requestCode==Const.REQUESTCODE_LOGIN_TO_MINE_MISSTION&&resultCode==Activity.RESULT_OK){
			mUseId=SharedPreUtil.getString(Global.mContext,"userId","");
			mToken=SharedPreUtil.getString(Global.mContext,"accessToken","");
			String sign=getSign("/app/api/mission/myCheckPendingMissionJson.action",mUseId,mToken);
			mProtocol.getMyMission(this,mUseId,currentPage,1,sign);
		}
	}
	
	@Override
	public void initListener() {
	}
	
	@Override
	public void initData() {
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
