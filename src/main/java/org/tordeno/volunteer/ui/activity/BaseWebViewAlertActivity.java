/*
 * Hosts a WebView for subclasses. initWebView attaches the given WebView to the given layout,
 * enables scripts, storage and zoom, sets isloadOk when a page finishes, calls syncCookie for the
 * path and loads it. onDestroy then empties, detaches and destroys that same WebView. The layout
 * and WebView handed to initWebView must be non-null when it runs.
 */
package org.tordeno.volunteer.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.LogUtil;

/**
 * H5页面基类：把子类在initView里创建的WebView放进布局并加载页面
 */
public abstract class BaseWebViewAlertActivity extends BaseActivity {
    /**
     * Set once a page has finished loading; subclasses offer sharing only after that.
     */
    protected boolean isloadOk = false;//H5页面是否加载完成
    /**
     * Remembered so onDestroy tears down the WebView that was actually attached, whatever the
     * subclass's own field holds.
     */
    private WebView mAlertWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has run by now. Subclasses override initWebView and pass their own layout,
        // WebView and path, so the arguments given here are not used.
        initWebView(null, null, null);
    }

    protected void initWebView(LinearLayout mLinearLayout, WebView mWebView, String mWebPath) {
        mAlertWebView = mWebView;
        //往LinearLayout对象中添加WebView对象
        mLinearLayout.addView(mWebView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Together with overview mode, this scales wide pages to fit the screen width when they
        // first load.
        webSettings.setUseWideViewPort(true);
        // Pinch zoom stays on, while the on-screen zoom buttons are hidden by the next line.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set on every finished load, later navigations included; nothing here resets it
                // to false.
                isloadOk = true;
            }
        });
        // 登录状态（JSESSIONID）同步给H5页面
        syncCookie(this, mWebPath);
        LogUtil.d("webPath:" + mWebPath);
        mWebView.loadUrl(mWebPath);
    }

    @Override
    protected void onDestroy() {
        if (mAlertWebView != null) {
            mAlertWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mAlertWebView.clearHistory();
            ((ViewGroup) mAlertWebView.getParent()).removeView(mAlertWebView);
            // destroy runs only after the view has been removed from its parent, as WebView
            // requires.
            mAlertWebView.destroy();
            mAlertWebView = null;
        }
        super.onDestroy();
    }
}
