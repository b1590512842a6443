/*
 * Shows the page at the intent's "h5Path" under a fixed title, by overriding BrowserActivity's
 * initView, initWebView and initData.
 */
package org.tordeno.volunteer.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * 志愿惠H5页面：同热门公益页面，标题固定，地址取"h5Path"
 */
public class ZYHWebActivity extends BrowserActivity {

    @Override
    public void initView() {
        super.initView();
        mTvTitle.setText("志愿惠");
    }

    @Override
    protected void initWebView(LinearLayout mLinearLayout, WebView mWebView, String mWebPath) {
        // The plain WebChromeClient is set only after this super call, so it replaces any client
        // set there.
        super.initWebView(mLinearLayout, mWebView, mWebPath);
        // 标题固定，不取H5页面自己的标题
        this.mWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * super.initData is not called, so the parent's own initData does not run for this screen.
     */
    @Override
    public void initData() {
        // 页面地址在initWebView里加载
        mWebPath = getIntent().getStringExtra("h5Path");
    }
}
