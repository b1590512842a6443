/*
 * Shows a two-column city picker: provinces on the left, and on the right the child regions of
 * whatever code is passed to getRegionsListChild. initView binds the views, reads the "cityName"
 * extra, attaches empty adapters and requests the provinces. CommonProtocol replies arrive in
 * onHttpSuccess or onHttpError, and the flag tells which request answered. Each successful reply
 * saves its other field as "districtId" in shared preferences, keeps its rows in a field exposed
 * through getLeftList or getRightList, and fills the matching adapter with a name-only row on top.
 * Failures only show the error text in a toast.
 */
package org.tordeno.volunteer.ui.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.SelecterCityAdpter;
import org.tordeno.volunteer.ui.adapter.SelecterProvinceAdpter;

/**
 * 选择城市
 */

public class SelecterCityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_province)
    RecyclerView mRvProvince;

    /**
     * Each call takes this activity as its first argument, and the reply comes back tagged with
     * the IHttpService flag checked in onHttpSuccess and onHttpError.
     */
    CommonProtocol mProtocol = new CommonProtocol();
    @BindView(R.id.rv_ctity)
    RecyclerView mRvCtity;
    public SelecterProvinceAdpter mSelecterProvinceAdpter;
    public SelecterCityAdpter mSelecterCityAdpter;
    /**
     * Province rows from the latest HTTP_GET_HOME_CITY reply; null until that reply arrives, so
     * getLeftList returns null before then.
     */
    public List<HomeCityBean.DataBean> mCityBeanLeft;
    /**
     * Region rows from the latest HTTP_GET_HOME_CITY_CHILD reply; stays null until a
     * getRegionsListChild request has been answered.
     */
    public List<HomeCityBean.DataBean> mCityBeanRight;

    /**
     * Used only to label the top row of the right list; with no "cityName" extra it is null, and
     * the concatenated label ends in the text "null".
     */
    public String mCityNameHome;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_selecter_city_activity;
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);

        mCityNameHome = getIntent().getStringExtra("cityName");

        setPageTitle("选择城市");
        mRvProvince.setLayoutManager(new LinearLayoutManager(this));
        mRvCtity.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with no rows and are filled only when the replies arrive.
        mSelecterProvinceAdpter = new SelecterProvinceAdpter(this, null);
        mSelecterCityAdpter = new SelecterCityAdpter(this, null);
        mRvProvince.setAdapter(mSelecterProvinceAdpter);
        mRvCtity.setAdapter(mSelecterCityAdpter);
        // Only the province list is requested here; the right list stays empty until
        // getRegionsListChild is called with a code.
        getRegionsList();
    }

    public void getRegionsList() {
        mProtocol.getHomeCity(this);
    }

    /**
     * The reply replaces the right list rather than adding to it, so each code shows only its own
     * regions.
     */
    public void getRegionsListChild(String code) {
        mProtocol.getHomeCityChild(this, code);
    }

    public List<HomeCityBean.DataBean> getLeftList() {
        return mCityBeanLeft;
    }
    public List<HomeCityBean.DataBean> getRightList() {
        return mCityBeanRight;
    }

    @Override
    public void onHttpSuccess(int flag, Message msg) {
        super.onHttpSuccess(flag, msg);
        // 省份列表
        if (flag == IHttpService.HTTP_GET_HOME_CITY) {
            HomeCityBean homeCityBean = (HomeCityBean) msg.obj;
            // Both branches save the reply's other field under the same key, so whichever reply
            // arrived last decides the stored "districtId".
            String districtId = homeCityBean.other;
            SharedPreUtil.saveString(this, "districtId", districtId);
            LogUtil.d("城市页面"+districtId);
            mCityBeanLeft = homeCityBean.data;
            // A row with only its name set, inserted at index 0 after setDatas so it sits above
            // the provinces; three provinces from the server become four rows with this one first.
            HomeCityBean.DataBean dataBean=new HomeCityBean.DataBean();
            dataBean.name="热门城市";
            if (mSelecterProvinceAdpter!=null){
                mSelecterProvinceAdpter.setDatas(mCityBeanLeft);
                mSelecterProvinceAdpter.listData.add(0,dataBean);
            }
        }

        // 城市列表
        if (flag == IHttpService.HTTP_GET_HOME_CITY_CHILD) {
            HomeCityBean homeCityBean = (HomeCityBean) msg.obj;
            String districtId = homeCityBean.other;
            SharedPreUtil.saveString(this, "districtId", districtId);
            LogUtil.d("城市页面"+districtId);
            mCityBeanRight = homeCityBean.data;
            HomeCityBean.DataBean dataBean=new HomeCityBean.DataBean();
            // The right list's top row repeats the city passed in by the caller; it is added the
            // same way, after setDatas, at index 0.
            dataBean.name="当前城市："+mCityNameHome;
            if (mSelecterCityAdpter!=null){
                mSelecterCityAdpter.setDatas(mCityBeanRight);
                mSelecterCityAdpter.listData.add(0,dataBean);
            }
        }
    }

    @Override
    public void onHttpError(int flag, String des) {
        super.onHttpError(flag, des);
        if (flag == IHttpService.HTTP_GET_HOME_CITY) {
            Toast.makeText(this,""+des,Toast.LENGTH_SHORT).show();
        }

        if (flag == IHttpService.HTTP_GET_HOME_CITY_CHILD) {
            Toast.makeText(this,""+des,Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    /**
     * Closes the picker without setting a result.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

}
