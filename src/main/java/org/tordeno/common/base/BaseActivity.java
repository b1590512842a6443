/*
 * Abstract base for the app's activities. onCreate sets the layout from getLayoutRes, loads the
 * stored "cook" session value and then calls initView, initListener and initData in that order. It
 * also offers one progress dialog and one tip dialog at a time, and turns HTTP error strings into
 * user dialogs. Other helpers copy the session into the WebView cookie store, open a share panel
 * and request logout.
 */
package org.tordeno.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.tordeno.R;
import org.tordeno.common.ui.TipDialog;
import org.tordeno.common.util.AppUtil;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.MD5;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.mvp.IBaseView;

public abstract class BaseActivity extends RootBaseActivity implements IUIOperation, IBaseView {
    public BaseActivity mContext;
    public ImageView mIvBack;
    public ImageView mIvClose;
    private ProgressDialog mPDialog;
    /**
     * When set to 101 by a subclass, a successful share also logs the "shareappok" analytics
     * event; the default 100 only shows the toast.
     */
    protected int sharCode=100;
    /**
     * Holds the one tip dialog currently shown; showDialog and showDialogOne each dismiss it
     * before building a new one.
     */
    public TipDialog mTipDialog;

    /**
     * Session id read in onCreate and sent by syncCookie as the JSESSIONID cookie value.
     */
    public String mCook;
    public String mUserId;
    public String mTokenForYHT;
    /**
     * 友盟分享回调
     */
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享成功啦，爱心值又爆棚了啦！", Toast.LENGTH_LONG).show();
            if(sharCode == 101){
                MobclickAgent.onEvent(getApplicationContext(), "shareappok");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "呃。。分享失败了" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Used by getLogoutdata to send the logout request.
     */
    CommonProtocol mProtocol = new CommonProtocol();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        mCook = SharedPreUtil.getString(this, "cook", "");
        initView();
        initListener();
        initData();
    }


    /**
     * Hook for subclasses, reached from onClick(View) for every view id except iv_back.
     */
    public void onClick(View v, int btnId) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                onClick(v, v.getId());
                break;
        }
    }

    /**
     * The cast is unchecked. A wrong target type fails with ClassCastException where the caller
     * assigns the result, not inside this method.
     */
    public <T> T findView(int id) {
        return (T) findViewById(id);
    }

    public void showToast(String text) {
        Global.showToast(text);
    }

    /**
     * The work is posted with runOnUiThread so it can be called from background threads. The
     * isFinishing check keeps a dialog from being shown on an activity that is closing.
     */
    public void showProgressDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One shown before goes first, so dismissProgressDialog leaves none up.
                if (mPDialog != null) mPDialog.dismiss();
                mPDialog = new ProgressDialog(BaseActivity.this);
                mPDialog.setMessage(message);
                mPDialog.setCanceledOnTouchOutside(false);
                if (!isFinishing())
                    mPDialog.show();
            }
        });
    }

    /**
     * Does nothing when the current layout has no tv_title view.
     */
    protected void setPageTitle(String title) {
        TextView tvTitle = findView(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Clearing the field makes repeated calls harmless.
     */
    public void dismissProgressDialog() {
        if (mPDialog != null) {
            mPDialog.dismiss();
            mPDialog = null;
        }
    }

    /**
     * Both callbacks receive the tip dialog itself, so the handler can dismiss it.
     */
    public interface OnDialogClickListener {
        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /**
     * This is a two-button dialog that cannot be closed by back or by touching outside, so the
     * user must press confirm or ignore. With a null listener, the presses reach no callback here.
     */
    public TipDialog showDialog(String title, String content, final OnDialogClickListener listener) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        mTipDialog = new TipDialog(this, new TipDialog.TipInterface() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel(mTipDialog);
                }
            }

            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm(mTipDialog);
                }
            }
        });
        mTipDialog.setBtnOkTxt("确认");
        mTipDialog.setBtnCancelTxt("忽略");
        mTipDialog.setTip(content);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.setCancelable(false);
        if (!isFinishing())
            mTipDialog.show();
        return mTipDialog;
    }
    /**
     * This is a one-button notice: the cancel button is hidden and its callback is empty, so only
     * the listener's onConfirm can be reached.
     */
    public TipDialog showDialogOne(String title, String content, final OnDialogClickListener listener) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        mTipDialog = new TipDialog(this, new TipDialog.TipInterface() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm(mTipDialog);
                }
            }
        });
        mTipDialog.setBtnOkTxt("知道了");
        mTipDialog.hideCancelBtn();
        mTipDialog.setTip(content);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.setCancelable(false);
        if (!isFinishing())
            mTipDialog.show();
        return mTipDialog;
    }

    public void showDialog(String message) {
        showDialog("", message, null);
    }
    public void showDialogOne(String message) {
        showDialogOne("", message, null);
    }

    /**
     * 获取用户签名信息
     */
    public String getSign(String hostApp, String userId, String token) {

        String sign = hostApp + "?userId=" + userId + "&token=" + token;
        return MD5.getMessageDigest(sign.getBytes());
    }

    @Override
    public abstract void initListener();

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        LogUtil.d("base success:" + msg);
    }

    @Override
    public void onHttpError(int reqType, String error) {
        LogUtil.d("base error:" + error);
        if (error == null) error = "请求失败"; // BaseProtocol passes exception messages, which may be null
        if (error.contains("未登录")) {//登陆被踢掉了
            String userId = SharedPreUtil.getString(Global.mContext, "userId", "");
            String brand = SharedPreUtil.getString(Global.mContext, "mobile_code_login", "");
            if (!TextUtils.isEmpty(userId)) {
                showDialogOne(error, "您的账号可能在其他设备非本" + brand + "登录，如非本人操作请重置密码，重新登录！", new OnDialogClickListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // Confirming ends the local session through AppUtil.exitAccount.
                        AppUtil.exitAccount();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }

        } else if (error.equals("timeout")) {
            showDialogOne("", "网络超时", null);
        } else if (error.contains("No address associated with hostname")) {
            showDialogOne("", "连接失败，请检查网络", null);
        } else {
            showDialogOne("", error, null);
        }
    }

    public void syncCookie(Context context, String url) {
        // createInstance must come before CookieSyncManager.getInstance, which fails if no
        // instance was created. Old session cookies are removed before setting the new one, so the
        // WebView sends only the current JSESSIONID for this url. An empty mCook still sets
        // "JSESSIONID=".
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除旧的sessionCookie
        //使用url做为key，将同步的cookie存起来
        cookieManager.setCookie(url, "JSESSIONID=" + mCook);
        CookieSyncManager.getInstance().sync();
    }
    /**
     * 分享
     * @param activity
     * @param imgPaht 分享图片地址
     * @param title 分享标题
     * @param des 分享描述
     * @param contentPath 分享内容链接地址
     */
    protected void shareContent(Activity activity, String imgPaht, String title, String des, String contentPath) {
        UMImage image = new UMImage(getApplicationContext(), imgPaht);//导入图标
        UMWeb web = new UMWeb(contentPath);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(des);//描述
        new ShareAction(activity).withMedia(web).setCallback(shareListener).open();
    }

    /**
     * 账号退出
     */
    protected void getLogoutdata() {
        mUserId = SharedPreUtil.getString(BaseActivity.this, "userId", "");
        mTokenForYHT = SharedPreUtil.getString(BaseActivity.this, "accessToken_YHT", "");
        String sign = getSign("/app/api/login/logout.action", mUserId, mTokenForYHT);
        // 调用强退接口
        mProtocol.getLogout(BaseActivity.this, mUserId, mTokenForYHT, sign);
        if (!TextUtils.isEmpty(mUserId))
            SharedPreUtil.saveString(BaseActivity.this, "userId", "");
    }

    /**
     * Does nothing if the layout lacks null_data_layout; when that view exists, tv_null_data_tips
     * is expected to exist too. A null or empty tip falls back to the default text.
     */
    public void showTipsNullView(String tipsString) {
        if(findViewById(R.id.null_data_layout) != null){
            if(!TextUtils.isEmpty(tipsString)){
                ((TextView)findViewById(R.id.tv_null_data_tips)).setText(tipsString);
            }else {
                ((TextView)findViewById(R.id.tv_null_data_tips)).setText("没有相关数据哦");
            }
            findViewById(R.id.null_data_layout).setVisibility(View.VISIBLE);
        }
    }

    public void hideTipsNullView() {
        if(findViewById(R.id.null_data_layout) != null){
            // GONE, not INVISIBLE, so the empty-state view takes no space while hidden.
            findViewById(R.id.null_data_layout).setVisibility(View.GONE);
        }
    }
}
