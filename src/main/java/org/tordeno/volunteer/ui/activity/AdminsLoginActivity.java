/*
 * Hosts an administrator login web page in a WebView and links to the app's volunteer
 * LoginActivity. initView looks up the views, hides the share icon and builds the WebView. The
 * initWebView override then passes those fields and a fixed login URL to BaseWebViewAlertActivity.
 * Tapping the volunteer-login text starts LoginActivity for a result, and a RESULT_OK reply for
 * that request code brings MainActivity to the front. Stepping back with the back key, or leaving
 * by the back icon, first records an analytics event when the current URL contains the user-info
 * path.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.tordeno.R;
import org.tordeno.common.base.Const;

/**
 * 专干登录所出
 */
public class AdminsLoginActivity extends BaseWebViewAlertActivity {
    /**
     * initView overwrites this initial value before it is read, so the refresh fallback is the
     * registration URL set there, not the login URL that initWebView loads.
     */
    private String pathAdmin = "http://volunteer-portal.example/loginWx/personalLogin?loginType=2";
    public WebView mWebView;
    public ImageView mIvBack;
    public ImageView mIvRefresh;
    public LinearLayout mLinearLayout;
    public TextView mTvLogin;
    public ImageView mIvShare;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        pathAdmin = "https://volunteer-portal.example/register/orgRegister.do";
        mLinearLayout = findView(R.id.ll_webView);
        mIvBack = findView(R.id.iv_back);
        // The layout's close icon is reused as the refresh control, and its share icon is hidden.
        mIvShare = findView(R.id.iv_share);
        // The layout's close icon is reused here as the refresh control.
        mIvRefresh = findView(R.id.iv_close);
        mTvLogin = findView(R.id.tv_login);
        mTvLogin.setText("志愿者登录");
        mIvShare.setVisibility(View.GONE);
        mWebView = new WebView(this);
        initRefresh();

    }


    private void initRefresh() {
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdminsLoginActivity.this, LoginActivity.class);
                // With CLEAR_TOP, if LoginActivity is already in the task, the activities above it
                // are closed rather than a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Sets this screen's own result for whichever screen started it, before
                // LoginActivity is launched.
                setResult(RESULT_OK);
                startActivityForResult(intent, Const.REQUESTCODE_LOGIN_TO_ADMIN_LOGIN);
            }
        });

        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mWebView.getUrl();
                // getUrl returns null before any page has loaded, so refresh falls back to
                // pathAdmin in that case.
                mWebView.loadUrl(url != null ? url : pathAdmin);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the LoginActivity request opens MainActivity, and
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the screens above
        // it.
        if (requestCode == Const.REQUESTCODE_LOGIN_TO_ADMIN_LOGIN && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back with history records the analytics check and steps back. Back on the first
                // page closes the screen; other keys (typing in the login form) go to the page.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        getUmCount();
                        mWebView.goBack();   //后退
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
                getUmCount();
                finish();

            }
        });


    }

    private void getUmCount() {
        String url = mWebView.getUrl();
        // For example, a URL containing loginWx/userInfo.do records the adminLoginok event, while
        // any other URL, or a null one before loading, records nothing.
        if (url != null && url.contains("loginWx/userInfo.do")) {
            MobclickAgent.onEvent(this, "adminLoginok");
        }

    }


    public WebView getWebView() {
        return mWebView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initWebView(LinearLayout mLinearLayout, WebView mWebView, String mWebPath) {
        // Ignores the parameters, passes the fields set in initView, and loads a fixed login URL
        // rather than pathAdmin.
        super.initWebView(this.mLinearLayout, this.mWebView, "http://volunteer-portal.example/loginWx/personalLogin?loginType=2");
    }


    @Override
    public void syncCookie(Context context, String url) {
        super.syncCookie(context, url);
    }

    @Override
    public void onClick(View v) {

    }
}
