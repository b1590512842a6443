/*
 * Shows a web page in a WebView hosted by BaseWebViewAlertActivity, taking the URL and title from
 * the launching Intent's "webPath" and "webTitle" extras. initView reads the extras, looks up the
 * layout views and creates the WebView in code. The initWebView override hands the base class
 * these fields, not its own arguments, so they must be set before the base class calls it. The
 * share icon shares the page link only after the base class reports a successful load. The close
 * icon reloads the current URL, and the back key steps through page history before closing.
 */
package org.tordeno.volunteer.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.tordeno.R;
import org.tordeno.common.util.LogUtil;

/**
 * H5界面跳转
 */
public class ADH5Activity extends BaseWebViewAlertActivity {

    public WebView mWebView;
    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvShare;
    public ImageView mIvClose;
    public LinearLayout mLinearLayout;
    public TextView mTvLogin;
    public String mWebPath;
    public String mWebTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        // Either extra is null when the caller did not supply it, and a null title leaves the
        // title view empty.
        mWebPath = getIntent().getStringExtra("webPath");
        mWebTitle = getIntent().getStringExtra("webTitle");
        LogUtil.d("webTitle:" + mWebTitle);
        mLinearLayout = findView(R.id.ll_webView);
        mIvBack = findView(R.id.iv_back);
        mTvLogin = findView(R.id.tv_login);
        mIvShare = findView(R.id.iv_share);
        mIvClose = findView(R.id.iv_close);
        mTvTitle = findView(R.id.tv_title);
        mTvTitle.setText(mWebTitle);
        mTvLogin.setVisibility(View.GONE);
        // The WebView is built here rather than inflated, and it reaches the page container only
        // through initWebView below.
        mWebView = new WebView(this);
        initshare();
    }

    @Override
    protected void initWebView(LinearLayout mLinearLayout, WebView mWebView, String mWebPath) {
        // Ignores its parameters and passes this activity's container, WebView and URL, all of
        // which initView sets up.
        super.initWebView(this.mLinearLayout, this.mWebView, this.mWebPath);
    }

    private void initshare() {
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isloadOk comes from the base class; a tap before a successful load shows a toast
                // instead of sharing.
                if (isloadOk) {
                    String shareImgPath = "http://share-images.example/upload/share_icon.jpg";
                    // The share description is a fixed invitation text with the page title
                    // appended at the end.
                    String des = "确认过眼神，你是我对的人！i志愿服务于900万+志愿者，邀您接力传递爱心。。  "+mWebTitle;
                    String weburl = ADH5Activity.this.mWebPath;
                    shareContent(ADH5Activity.this, shareImgPath, mWebTitle, des, weburl);
                } else {
                    Toast.makeText(ADH5Activity.this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back with history steps back and consumes the key. Back on the first page closes
                // the activity; other keys (e.g. typing in a form of the page) go to the page.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();    //后退

                        return true;    //已处理
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                }
                return false;
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads whatever URL the WebView currently shows; despite its name, this icon
                // does not leave the screen.
                if (mWebView != null) {
                    String url = mWebView.getUrl();
                    mWebView.loadUrl(url);
                }
            }
        });



    }

    /**
     * Returns the WebView created in initView, so it is null until initView has run.
     */
    public WebView getWebView() {
        return mWebView;
    }


    /**
     * Does nothing, because every control in this screen gets its own listener in initListener.
     */
    @Override
    public void onClick(View view) {

    }
}
