/*
 * Opens when a push notification is tapped and shows a fixed H5 page in a WebView built in code.
 * Incoming push messages only have their "body" extra logged. The page's title fills the header
 * and the share text. Sharing is allowed only after the page reports it has finished loading. The
 * back key steps through web history before leaving, the close icon reloads the current URL, and
 * onDestroy detaches and destroys the WebView.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.tordeno.R;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.LogUtil;
import org.tordeno.volunteer.netstate.NetworkStateReceiver;

/**
 * 消息推送h5页面
 */

public class PushADH5Activity extends UmengNotifyClickActivity {
    public ImageView mIvBack;
    public TextView mTvLogin;
    public ImageView mIvShare;
    public ImageView mIvClose;
    public TextView mTvTitle;
    public WebView mWebView;
    /**
     * Set to a fixed page in initView. It is both the URL loaded and the link that is shared,
     * whatever page the user has browsed to since.
     */
    public String mWebPath;
    /**
     * Null until the page reports a title. It is used as the share title and in the share
     * description.
     */
    public String mWebTitle;
    /**
     * Used only to look up a cookie whose presence is logged.
     */
    private String pathRegister = "http://wxcs.volunteer.example/register/selectRegister.do";
    /**
     * Set true in onPageFinished and not reset anywhere here; both share checks depend on it.
     */
    boolean isloadOk = false;//H5页面是否加载完成。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        // Lets the push SDK record that the app started; it runs before the views are set up.
        PushAgent.getInstance(this).onAppStart();
        initView();
        initListener();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtil.d("messageBody:" + body);
    }

    public void initView() {
        mWebPath = "http://wxcs.volunteer.example/view/welfare/welfare.jsp";
        LinearLayout webViewLayout = (LinearLayout) findViewById(R.id.ll_webView);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvLogin.setVisibility(View.GONE);
        // Built in code with the activity as context and added to ll_webView, which is why
        // onDestroy can remove it from its parent before destroying it.
        mWebView = new WebView(this);
        //往LinearLayout对象中添加WebView对象
        webViewLayout.addView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient());
        initWebView();
        initshare();
    }

    private void initshare() {
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareContent checks the same flag again, so the toast can appear from either
                // place.
                if (isloadOk) {
                    shareContent();
                } else {
                    Toast.makeText(PushADH5Activity.this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void initWebView() {
        //获取WebSettings
        WebSettings webSettings = mWebView.getSettings();
        //设置启用数据库
        webSettings.setDatabaseEnabled(true);
        //设置启用缓存
        webSettings.setAppCacheEnabled(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("------------newProgress: " + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        //大多数支持android的js都使用这个（跟自适应屏幕大小有关）
        webSettings.setLoadWithOverviewMode(true);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //setBuiltInZoomControls接口用来设置支持放大缩小
        webSettings.setBuiltInZoomControls(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);


        // The cookie for the register path is read only to log whether one exists.
        CookieSyncManager.createInstance(Global.mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(pathRegister);

        LogUtil.d("webview:cookieManager.getCookie cookie present:" + !TextUtils.isEmpty(CookieStr));

        if (TextUtils.isEmpty(CookieStr)) {
            mWebView.loadUrl(mWebPath);
        } else {
            mWebView.loadUrl(mWebPath);
        }

        // 判断网络状况
        if (NetworkStateReceiver.isNetworkAvailable()) {
            //根据cache-control决定是否从网络上取数据
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //优先从缓存中读取数据
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // A WebView holds one chrome client at a time, so this one replaces the two set earlier.
        // It copies each received title into the header and into mWebTitle.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
                mWebTitle = title;
            }
        });

        // Calling super returns the default, so links open inside this WebView rather than in
        // another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                System.out.println("----shouldOverrideUrlLoading: " + url);
                return super.shouldOverrideUrlLoading(v, url);
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                super.onPageFinished(v, url);
                isloadOk = true;
            }
        });

    }

    public void initListener() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its role as a close icon, it reloads whatever URL the WebView currently
                // shows.
                String url = mWebView.getUrl();
                mWebView.loadUrl(url);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only key-down presses of back are handled. With web history the WebView goes back and
        // consumes the key; without it the key returns false and the activity handles back.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();//返回上一页面
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns null after onDestroy has run.
     */
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onDestroy() {
        // The content is blanked and the history cleared, then the view is detached from its
        // layout, destroyed, and the field nulled so later calls see null.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Each outcome shows a toast. Only a successful share also logs the "pushad" analytics event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PushADH5Activity.this, "成功啦，爱心值又爆棚啦！", Toast.LENGTH_LONG).show();
            MobclickAgent.onEvent(PushADH5Activity.this, "pushad");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PushADH5Activity.this, "失败了" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PushADH5Activity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private void shareContent() {
        if (isloadOk) {
            // A fixed remote image is used as the share thumbnail.
            String imgUrl = "http://files.volunteer.example/upload/orgRegisterPic/idcard/20180409/1523289079677.jpg";
            UMImage image = new UMImage(this, imgUrl);
            // The shared link is the starting page, mWebPath, not mWebView's current URL.
            UMWeb web = new UMWeb(mWebPath);
            web.setTitle(mWebTitle);//标题
            web.setThumb(image);  //缩略图
            // The description joins fixed text with the page title, which may still be null if no
            // title has arrived.
            web.setDescription("确认过眼神，你是我对的人！i志愿服务于900万+志愿者，邀您接力传递爱心。。   " + mWebTitle);//描述
            new ShareAction(this).withMedia(web)
                    .setCallback(shareListener)
                    .open();
        } else {
            Toast.makeText(this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();

        }

    }
}
