/*
 * Reuses BrowserActivity's screen, setting the title text to 帮助 after the parent's view setup.
 */
package org.tordeno.volunteer.ui.activity;

/**
 * 个人中心-帮助H5页面：同热门公益页面，页面标题出来前显示“帮助”
 */
public class HomeHotWebActivity extends BrowserActivity {

    @Override
    public void initView() {
        super.initView();
        mTvTitle.setText("帮助");
    }
}
