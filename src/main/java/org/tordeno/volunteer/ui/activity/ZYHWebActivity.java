package org.tordeno.volunteer.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.tordeno.R;

/**
 * 志愿惠H5页面
 */
public class ZYHWebActivity extends BaseWebViewAlertActivity {

    public WebView mWebView;
    public ImageView mIvBack;
    public ImageView mIvClose;
    public TextView mTvTitle;
    public LinearLayout mLinearLayout;
    public String mWebPath;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        mLinearLayout = findView(R.id.ll_webView);
        mIvBack = findView(R.id.iv_back);
        mIvClose = findView(R.id.iv_close);
        mTvTitle = findView(R.id.tv_title);
        mTvTitle.setText("志愿惠");
        ((View) findView(R.id.tv_login)).setVisibility(View.GONE);
        ((View) findView(R.id.iv_share)).setVisibility(View.GONE);
        mWebView = new WebView(this);
    }

    @Override
    protected void initWebView(LinearLayout mLinearLayout, WebView mWebView, String mWebPath) {
        super.initWebView(this.mLinearLayout, this.mWebView, this.mWebPath);
    }

    @Override
    public void initListener() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 有历史记录时返回键回到上一页，否则交给Activity关闭页面
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        mIvBack.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 页面地址在initWebView里加载
        mWebPath = getIntent().getStringExtra("h5Path");
    }

    @Override
    public void onClick(View v, int btnId) {
        // 刷新当前页面
        if (btnId == R.id.iv_close) {
            String url = mWebView.getUrl();
            mWebView.loadUrl(url != null ? url : mWebPath);
        }
    }
}
