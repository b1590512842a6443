/*
 * Sets up a title-bar screen: initView binds the views, hides the back icon, sets the title and
 * creates a search dialog fragment. onViewClicked is the single click handler for four views. Only
 * the search icon does real work: it shows the search dialog and echoes the entered keyword as a
 * toast. The other handled clicks show a toast or do nothing.
 */
package org.tordeno.volunteer.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import org.tordeno.R;
import org.tordeno.common.base.BaseFragment;

public class MainFragment2 extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.iv_serach)
    ImageView mIvSerach;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.iv_error)
    ImageView mIvError;
    @BindView(R.id.tv_reload)
    TextView mTvReload;
    @BindView(R.id.rl_show_error)
    RelativeLayout mRlShowError;
    /**
     * Created in initView and reused; each search tap shows this same instance.
     */
    public SearchFragment mSearchFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment2_main;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mRoot);
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("新鲜事");
        // A search click before initView would find this still null, so initView must run before
        // any clicks.
        mSearchFragment = SearchFragment.newInstance();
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

    /**
     * ButterKnife routes clicks on all four ids to this method, and the switch picks the branch by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_serach, R.id.tv_reload, R.id.iv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon is set to GONE in initView, so this branch runs only if something
                // makes the icon visible again.
                showToast("fanhui");
                break;
            case R.id.iv_serach:
                showToast("搜索");
                // The dialog is shown under the tag SearchFragment before the listener is set
                // again on each tap.
                mSearchFragment.show
                        (getFragmentManager(), "SearchFragment");
                mSearchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
                    @Override
                    public void OnSearchClick(String keyword) {
                        // The keyword is only shown as a toast; no search is carried out here.
                        showToast(keyword);
                    }
                });
                break;
            // The reload text and the error image take clicks but do nothing.
            case R.id.tv_reload:
                break;
            case R.id.iv_error:
                break;
        }
    }

}
