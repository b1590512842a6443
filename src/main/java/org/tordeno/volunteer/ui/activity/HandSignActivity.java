/*
 * Lists the user's pending missions in a paged pull-to-refresh list and lets them check in or out
 * by themselves once a location fix has arrived. initView starts location updates, binds the list
 * and triggers an automatic refresh. Refresh and load-more both go through getMisstionDatas, and
 * the results come back through onHttpSuccess or onHttpError, which tell requests apart by
 * reqType. currentPage is shared by the paging methods and the error handler. getHandSign only
 * sends a request after callBack has set isLbs, and it reads the coordinates from shared
 * preferences.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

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

import java.util.ArrayList;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.HandSignInBean;
import org.tordeno.volunteer.bean.MineMissitionBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.model.protocol.LocationHelper;
import org.tordeno.volunteer.ui.adapter.HandSignAdpter;

/**
 * 自行签到 签退
 */

public class HandSignActivity extends BaseActivity implements LocationHelper.LocationCallBack{


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshView)
    SmartRefreshLayout mSmartRefreshView;

    /**
     * Passed this activity with every request; replies are handled in onHttpSuccess and
     * onHttpError.
     */
    CommonProtocol mProtocol = new CommonProtocol();
    public HandSignAdpter mAdpter;
    public String mUseId;
    public MineMissitionBean mMineMissitionBean;
    /**
     * Starts at 1, is reset by upData1 and raised by upDataMore, and is lowered again when a later
     * page fails to load.
     */
    private int currentPage = 1;
    public String mToken;
    /**
     * Holds every page loaded since the last refresh; the adapter is handed this same list through
     * setDatas.
     */
    ArrayList mListDatas = new ArrayList();
    public String mLat;
    public String mLng;
    /**
     * Stays false until the first location callback, and getHandSign refuses to sign in until
     * then.
     */
    private boolean isLbs = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_hand_sign;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Location starts before the list loads, so a fix can arrive before the user taps a
        // mission.
        initLocation();
        setPageTitle("自行签到签退");
       mUseId = SharedPreUtil.getString(this, "userId", "");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; rows appear only after the first mission reply calls setDatas.
        mAdpter = new HandSignAdpter(this, null);
        mRecyclerView.setAdapter(mAdpter);
        initSmartRefreshView();
    }

    private void initSmartRefreshView() {
        mSmartRefreshView.setRefreshHeader(new MaterialHeader(this));//setRefreshHeader_重设头部/setRefreshFooter_重设底部/autoRefresh_自动刷新/setOnRefreshLoadMoreListener_刷新监听
        mSmartRefreshView.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        //设置 Header 的配色
        RefreshHeader refreshHeader = mSmartRefreshView.getRefreshHeader();
        ((MaterialHeader) refreshHeader)
                .setColorSchemeColors(getResources().getColor(R.color.indianred), getResources().getColor(R.color.paleturquoise), getResources().getColor(R.color.orangered));
        // The first load comes from this automatic refresh, which runs onRefresh, because initData
        // does nothing.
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

    @Override
    public void initData() {
    }

    /**
     * Clears the old rows and redraws before the request goes out, so stale missions are not shown
     * while page 1 loads.
     */
    public void upData1() {
        if (null != mListDatas && mListDatas.size() > 0) {
            mListDatas.clear();
            mAdpter.notifyDataSetChanged();
        }
        currentPage = 1;
       getMisstionDatas();
    }
    public void upDataMore() {
        // The page is raised before the request; onHttpError lowers it again if the request fails.
        currentPage = currentPage + 1;
        getMisstionDatas();

    }
    private void getMisstionDatas() {
        // The token is read fresh on each request, and the sign covers this endpoint path, the
        // user id and the token.
        mToken=SharedPreUtil.getString(this,
                "accessToken", "");
        String sign = getSign("/app/api/mission/myCheckPendingMissionJson.action", mUseId,mToken);
        mProtocol.getMyMission(this,mUseId, currentPage, 1, sign);
    }

    public void getHandSign(int misstionId) {
        mToken=SharedPreUtil.getString(this,"accessToken", "");
        String sign = getSign("/app/api/mission/attendance/autoAttend.action",mUseId,mToken);
        // When no fix has arrived yet, nothing is sent and the user is only asked to try again
        // later.
        if (isLbs) {
            // The coordinates come from preferences, which callBack fills together with the
            // fields. Longitude is passed before latitude.
            mLat = SharedPreUtil.getString(this,
                    "lat", "");
            mLng = SharedPreUtil.getString(this,
                    "lng", "");
            mProtocol.getHandSignIn(this, mUseId, misstionId, mLng, mLat, sign);
        } else {
            showToast("当前位置已发生改变，正在刷新当前位置，请稍等片刻再试");
        }
    }


    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if (reqType == IHttpService.HTTP_MINE_MISSTION) {
            mMineMissitionBean = (MineMissitionBean) msg.obj;
            // Appends the new page and gives the adapter the whole list, then stops both spinners
            // whichever gesture started the load.
            mListDatas.addAll(mMineMissitionBean.data);
            mAdpter.setDatas(mListDatas);
            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            // An empty page shows the empty view on page 1 and a "no more" toast otherwise. For
            // example, an empty page 3 leaves currentPage at 3, so the next load-more asks for
            // page 4.
            if (mMineMissitionBean.data.size() < 1) {
                if (currentPage <= 1) {
                    showTipsNullView("暂时没有相关数据哦");
                } else {
                    showToast("没有更多数据了");
                }
            } else {
                hideTipsNullView();//最后有数据的话隐藏view
            }
        }
        if (reqType == IHttpService.HTTP_GET_HAND_SIGNIN) {
            HandSignInBean handSignInBean = (HandSignInBean) msg.obj;
            // Shows the server message; either button reloads from page 1 so the list reflects the
            // new attendance state.
            showDialogOne("", handSignInBean.msg, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    upData1();
                    dialog.dismiss();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    upData1();
                    dialog.dismiss();
                }
            });
            MobclickAgent.onEvent(this, "handSignOk");
        }
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        showToast(error);
        // Stops the spinners and undoes the page increment. For example, a failed load of page 2
        // sets currentPage back to 1, so the next load-more asks for page 2 again; page 1 is never
        // lowered.
        if (reqType == IHttpService.HTTP_MINE_MISSTION) {
            mSmartRefreshView.finishLoadMore();
            mSmartRefreshView.finishRefresh();
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void callBack(String addr, double lat, double lng, float speed, float radius) {
        isLbs = true;
        mLat = lat + "";
        mLng = lng + "";
        SharedPreUtil.saveString(this, "cityName", addr);
        SharedPreUtil.saveString(this, "lat", lat + "");
        SharedPreUtil.saveString(this, "lng", lng + "");
        showToast("当前实时签到位置已更新");
    }

    public void initLocation() {
        try {
            LocationHelper.getInstance().setCallBack(this);
            LocationHelper.getInstance().start();
            // On the call from initView mLat has not been set, so the toast branch runs; the
            // stop-and-save branch runs only if a coordinate is already present.
            if (TextUtils.isEmpty(mLat)) {
                showToast("正在获取当前实时签到位置");
            } else {
                LocationHelper.getInstance().stop();
                SharedPreUtil.saveString(this, "cityName", LocationHelper.getInstance().getAddr() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the shared helper does not keep reporting after this screen is
        // gone.
        LocationHelper.getInstance().stop();
        super.onDestroy();
    }
}
