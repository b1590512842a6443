/*
 * Shows a swipeable guide of four text pages and, on the last page, an enter button. initView
 * finds the pager and button, initListener ties button visibility to the selected page, and
 * initData installs an adapter that builds each page as a TextView. Tapping the button stores
 * false under "isFirst" and opens MainActivity in a cleared task.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.SharedPreUtil;

/**
 * 引导页：首次安装或升级后显示，看完进入首页
 */
public class GuideActivity extends BaseActivity {
    /**
     * One page per home entry, in the order of the home grid.
     */
    private final String[] mGuideTitles = {"做志愿", "找组织", "志愿者证", "志愿惠"};
    /**
     * Indexed by the same position as mGuideTitles, so it needs at least as many entries.
     */
    private final String[] mGuideDes = {"发现身边的志愿活动，一键报名", "加入志愿组织，和伙伴一起服务",
            "在线办理志愿者证", "志愿者专享福利"};
    /**
     * Set in initView; initListener and initData dereference both, so initView has to run before
     * them.
     */
    public ViewPager mVpGuide;
    public Button mBtnEnter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        mVpGuide = findView(R.id.vp_guide);
        mBtnEnter = findView(R.id.btn_guide_enter);
        // Hidden up front because the page listener below changes visibility only when a page is
        // selected.
        mBtnEnter.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        mVpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // With four titles the button shows only at position 3; swiping back to positions 0 to
            // 2 hides it again.
            @Override
            public void onPageSelected(int position) {
                // 最后一页才显示“立即体验”
                mBtnEnter.setVisibility(position == mGuideTitles.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        mBtnEnter.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mVpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mGuideTitles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity works because instantiateItem returns the page view itself as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(0xffffffff);
                // For page 0 the text is the first title, a blank line, then the first
                // description.
                page.setText(mGuideTitles[position] + "\n\n" + mGuideDes[position]);
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view instantiateItem added, keeping the container in step with
                // the pager.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void onClick(View v, int btnId) {
        if (btnId == R.id.btn_guide_enter) {
            toMain();
        }
    }

    private void toMain() {
        // 记录引导页已看过，SplashActivity下次直接进入首页
        SharedPreUtil.saveBoolean(this, "isFirst", false);
        Intent intent = new Intent(this, MainActivity.class);
        // 闪屏页还在栈底，进入首页时一并清掉
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
