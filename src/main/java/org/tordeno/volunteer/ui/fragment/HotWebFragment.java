/*
 * Builds a fixed list of entries from two parallel arrays, one of paths and one of descriptions,
 * and shows it in a horizontal RecyclerView through a HotWebAdapter. Unlike the home-data lists,
 * nothing comes from EventBus or the network. Each call to initView rebuilds the list and attaches
 * an adapter.
 */
package org.tordeno.volunteer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.tordeno.R;
import org.tordeno.common.base.BaseFragment;
import org.tordeno.volunteer.bean.HomeBannerBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.ui.adapter.HomeQSNFWAdapter;
import org.tordeno.volunteer.ui.adapter.HotWebAdapter;

public class HotWebFragment extends BaseFragment {
    @BindView(R.id.rv_zyh_home)
    RecyclerView mRvZyhHome;
    public HomeQSNFWAdapter mAdapter;
    public List<HomeBannerBean> mHotWebLists;
    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * Parallel to mDes: entry i of this array and entry i of mDes form one item, so the two arrays
     * must be edited together.
     */
    String[] mPath = new String[]{
            "http://www.meilizhongguo.org/mobile/index.html",
            "https://ssl.gongyi.qq.com/m/weixin/detail.htm?showwxpaytitle=1&et=fx#p%3Ddetail" +
                    "%26id%3D18071",
            "https://ssl.gongyi.qq.com/m/weixin/detail.htm?showwxpaytitle=1&et=fx#p%3Ddetail" +
                    "%26id%3D9402",
            "https://ssl.gongyi.qq.com/m/weixin/detail.htm?showwxpaytitle=1&et=fx#p%3Ddetail" +
                    "%26id%3D9277",
            "http://mp.weixin.qq.com/s/knUT6ahlqW6vibu2QPrXHg",
            "http://mp.weixin.qq.com/s/cT7dZSmIzq6JYQw1QdN3Rg"};
    /**
     * Must hold at least as many entries as mPath, or the loop in initView throws
     * ArrayIndexOutOfBoundsException; extra entries here are ignored.
     */
    String[] mDes = new String[]{"美丽中国", "希望乡村教师计划", "幸福厨房", "希望足球场",
            "美丽乡村规划行动", "益苗计划"};

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zyh_home;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mRoot);
        // A new list on every initView call, so rebuilding the view does not duplicate entries.
        mHotWebLists = new ArrayList<>();
        // With the six paths present, this makes six beans, the first pairing mPath[0] with
        // mDes[0] and the last mPath[5] with mDes[5].
        for (int i = 0; i < mPath.length; i++) {
            HomeBannerBean homeBannerBean = new HomeBannerBean();
            homeBannerBean.path = mPath[i];
            homeBannerBean.des = mDes[i];
            mHotWebLists.add(homeBannerBean);
        }

        mRvZyhHome.setLayoutManager(new LinearLayoutManager
                (getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Always attached, since the data is built here rather than waiting for a message.
        HotWebAdapter hotRVAdapter = new HotWebAdapter(getContext(), mHotWebLists);
        mRvZyhHome.setAdapter(hotRVAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
