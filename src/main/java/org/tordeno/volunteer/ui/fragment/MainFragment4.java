/*
 * Shows a web page in a WebView that the fragment builds in code and adds to a LinearLayout in its
 * layout. initView creates the WebView; initWebView then sets up storage, zoom and cache, picks
 * the start address by checking for a stored cookie, and passes page titles to setPageTitle. A
 * refresh icon loads path2, the back key steps back through the WebView's history, and onDestroy
 * empties, detaches and destroys the WebView. initListener uses mWebView without a null check, so
 * it relies on initView having run first.
 */
package org.tordeno.volunteer.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.tordeno.R;
import org.tordeno.common.base.BaseFragment;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.LogUtil;
import org.tordeno.volunteer.netstate.NetworkStateReceiver;

public class MainFragment4 extends BaseFragment {
    
    /**
     * Built in code rather than inflated from the layout. It becomes null in onDestroy, which the
     * refresh listener checks for.
     */
    public WebView mWebView;
    
    private String path = "http://h5.portal.example";
    
    public ImageView mIvRefresh;
    
    /**
     * Whether a cookie is stored for this address decides at start-up if it or path is loaded.
     */
    public String pathIsLogin = "http://h5.portal.example/?accessTokenFlag=true";
    
    private String path2 = "http://www.iqiyi.com";
    
    @Override
    public int getLayoutRes() {
        return R.layout.fragment4_main;
    }
    
    @Override
    public void initView() {
        Global.setNoStatusBarFullMode(getActivity());
        LinearLayout linearLayout = findView(R.id.ll_webView);
        mWebView = new WebView(Global.mContext);
        linearLayout.addView(mWebView);
        // This client is replaced by the ones set in initWebView, because a WebView keeps only the
        // last client passed to setWebChromeClient.
        mWebView.setWebChromeClient(new WebChromeClient());
        initWebView();
        initRefresh();
    }
    
    private void initRefresh() {
        mIvRefresh = findView(R.id.iv_serach);
        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(mWebView != null) {
                    mWebView.loadUrl(path2);
                }
            }
        });
    }
    
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //缓存相关设置
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Replaced later in this method by the title-forwarding client, so these progress prints
        // do not stay active.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("------------newProgress: " + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        // 设置WebView推荐使用的窗口，使HTML自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true); // 设置js可用
        
        
        // 设置是否可以缩放
        // 这个API可以设置网页放大和缩小
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 已有登录cookie时加载带登录标记的地址
        CookieSyncManager.createInstance(Global.mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        // With no cookie stored, getCookie gives null or empty, and TextUtils.isEmpty covers both
        // cases, so the plain path is loaded. Any cookie value loads pathIsLogin instead.
        String CookieStr = cookieManager.getCookie(pathIsLogin);
        LogUtil.d("webview:cookieManager.getCookie cookie" + CookieStr);
        if(TextUtils.isEmpty(CookieStr)) {
            mWebView.loadUrl(path);
        } else {
            mWebView.loadUrl(pathIsLogin);
        }
        // 设置WebView的缓存策略
        if(NetworkStateReceiver.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setPageTitle(title);
            }
        });
        // Returning the default from shouldOverrideUrlLoading keeps link navigation inside this
        // WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("----shouldOverrideUrlLoading: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
    
    @Override
    public void initListener() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back key press is consumed, not its release, and only when the page has
                // history. Otherwise false lets the activity handle back as usual.
                boolean result = false;
                if(event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                    result = true;
                }
                return result;
            }
        });
    }
    
    @Override
    public void initData() {
    }
    
    public WebView getWebView() {
        return mWebView;
    }
    
    @Override
    public void onDestroy() {
        if(mWebView != null) {
            // Loading empty content first stops the current page before teardown. The view is
            // removed from its parent before destroy, since a destroyed WebView should not stay in
            // the view hierarchy.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
