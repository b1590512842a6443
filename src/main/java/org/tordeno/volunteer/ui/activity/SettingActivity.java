/*
 * Settings screen: ButterKnife binds most views, `initView` reads the stored user id, access token
 * and login name and shows the cache size, and taps lead to sub-screens, cache cleaning, a chat
 * deep link, app sharing or logout. Logout is a chain. A confirm dialog calls `logOut`, which
 * sends a signed request through `CommonProtocol`. The `HTTP_GET_LOGOUT` branch of `onHttpSuccess`
 * then clears the local session and opens `LoginActivity` for a result, and `onActivityResult`
 * finally returns to `MainActivity`. `mUserId` and `mAccessToken` are shared between `initView`
 * and the logout request.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.DataCleanManager;
import org.tordeno.common.util.FileSizeUtil;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.MyConstant;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.common.util.Tools;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

public class SettingActivity extends BaseActivity {
    /**
     * Sends the logout request; its reply is handled by the `HTTP_GET_LOGOUT` case in
     * `onHttpSuccess`.
     */
    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * These three are read in `initView` with "" as the default, so a missing value reads as empty
     * rather than null; `getLogoutdata` re-reads `mUserId` before signing.
     */
    public String mUserId;
    public String mAccessToken;
    public String mUserName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_modify_psw)
    TextView mTvModifyPsw;
    @BindView(R.id.tv_cleanCacheNum)
    TextView mTvCleanCacheNum;
    @BindView(R.id.tv_cleancache)
    TextView mTvCleancache;
    @BindView(R.id.tv_aboutMe)
    TextView mTvAboutMe;
    @BindView(R.id.tv_yjfk)
    TextView mTvYjfk;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    /**
     * Looked up with `findView` instead of ButterKnife, so they stay null until `initView` runs;
     * `initListener` dereferences `mTvBind` and `mTvShareApp` and needs `initView` to have run
     * first.
     */
    public TextView mTvBind;
    public TextView mTvUnread;
    public TextView mTvShareApp;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Binding must happen before any `@BindView` field or `@OnClick` handler is touched;
        // `mTvCleanCacheNum` is used a few lines below.
        ButterKnife.bind(this);
        mTvBind = findView(R.id.tv_bind);
        mTvUnread = findView(R.id.tv_unread);
        mTvShareApp = findView(R.id.tv_yjfx);

        mUserId = SharedPreUtil.getString(this, "userId", "");
        mAccessToken = SharedPreUtil.getString(this, "accessToken_YHT", "");
        mUserName = SharedPreUtil.getString(this, "LOGIN_USER_ID", "");
        setPageTitle("设置");
        // Shows the internal cache directory's size with "M" appended; the same expression is
        // rerun after cleaning so the label reflects what is left.
        mTvCleanCacheNum.setText(FileSizeUtil.getFileOrFilesSize(getCacheDir().getPath(), 3) + "M");// 缓存大小
    }

    @Override
    public void initListener() {
        mTvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, BindMineActivity.class);//切换账号
                startActivity(intent);
            }
        });

        mTvShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
    }

    /**
     * Records a "shareapp" analytics event, sets `sharCode` to 101, then hands a fixed image,
     * title, description and store page to `shareContent`.
     */
    private void shareApp() {
        MobclickAgent.onEvent(getApplicationContext(), "shareapp");
        sharCode = 101;
        String imgpath ="http://cdn.example/share/app_logo.jpg" ;
        String title ="示例公益联盟" ;
        String desc ="确认过眼神，你是我对的人！i志愿服务于900万+志愿者/组织，开启刷脸签到新姿势！在线办理志愿者证，免费领取志愿者服装尽在i志愿APP！" ;
        String url ="http://android.myapp.com/myapp/detail.htm?apkName=org.tordeno&ADTAG=mobile" ;

        shareContent(this, imgpath, title, desc, url);
    }


    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One handler for all listed ids; `tv_title` and `tv_cleanCacheNum` are bound here but fall
     * through to default and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_modify_psw, R.id.tv_cleanCacheNum, R.id.tv_cleancache,
            R.id.tv_aboutMe, R.id.tv_yjfk, R.id.tv_qq, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_psw:
                doStartActivity(ModifyPswActivity.class);//修改密码
                break;
            case R.id.tv_cleancache:
                initCleanCache();
                break;
            case R.id.tv_aboutMe:
                doStartActivity(AboutMeActivity.class);//关于我们
                break;
            case R.id.tv_yjfk:
                doStartActivity(SuggestionsActivity.class);//意见反馈
                break;
            case R.id.tv_qq:
                // If no installed app handles the chat URI, `startActivity` throws
                // `ActivityNotFoundException`, which is caught and shown as a toast instead of
                // crashing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    showToast("手机没有安装QQ！");
                }
                break;
            case R.id.tv_logout:
                // Logout only starts from the confirm button; cancel just closes the dialog and
                // keeps the session.
                showDialog("", "确定要退出/切换账号吗？", new OnDialogClickListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        logOut();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Deep-link URI used by the `tv_qq` case; `getLogoutdata` declares a local `url` that shadows
     * this field.
     */
    private String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";

    /**
     * On confirm, clears Glide's disk cache, application data through `DataCleanManager`, six
     * `MyConstant` folders and the Unicorn cache, then rebuilds folders and refreshes the size
     * label.
     */
    private void initCleanCache() {
        showDialog("", "确认清理本地所有缓存数据？", new OnDialogClickListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {   //清理glide
                // Exceptions from the Glide step are printed and do not stop the remaining cleanup
                // steps.
                try {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Glide.get(SettingActivity.this).clearDiskCache();
                        LogUtil.d("清理glide");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //清理缓存
                DataCleanManager.cleanApplicationData(SettingActivity.this);
                Tools.RecursionDeleteFile(new File(MyConstant.IMAGE_DIR));
                Tools.RecursionDeleteFile(new File(MyConstant.VIDEO_DIR));
                Tools.RecursionDeleteFile(new File(MyConstant.DOWNLOAD_DIR));
                Tools.RecursionDeleteFile(new File(MyConstant.APK_DIR));
                Tools.RecursionDeleteFile(new File(MyConstant.TEMP_DIR));
                Tools.RecursionDeleteFile(new File(MyConstant.ErrorLog_DIR));
                // Runs after every deletion, so whatever folders it creates are not removed again
                // by this sequence.
                Tools.initAllFolder();
                Unicorn.clearCache();
                // Recomputed from the same cache directory, so the label shows the size remaining
                // after cleaning.
                mTvCleanCacheNum.setText(FileSizeUtil.getFileOrFilesSize(getCacheDir().getPath(), 3) + "M");
                showToast("缓存清理成功");
                dialog.dismiss();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // Base handling runs first for every request type; only the logout reply gets extra work
        // here.
        switch (reqType) {
            // HTTP_GET_LOGOUT drops the local session: the customer-service SDK is logged out and
            // userId is blanked, while accessToken_YHT and LOGIN_USER_ID stay stored.
            case IHttpService.HTTP_GET_LOGOUT:
                Unicorn.logout();
                SharedPreUtil.saveString(Global.mContext, "userId", "");
                // Started for a result with `REQUESTCODE_LOGOUT_REJISTER_TO_HOME` so
                // `onActivityResult` can send the user to `MainActivity` once the login screen
                // returns.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, Const.REQUESTCODE_LOGOUT_REJISTER_TO_HOME);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches on request code only, so whatever `resultCode` the login screen returns, cancel
        // included, the user is sent to `MainActivity`.
        if (requestCode == Const.REQUESTCODE_LOGOUT_REJISTER_TO_HOME) {//退出返回首页
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//每次回去都是第一个界面
            // With `CLEAR_TOP`, activities above an existing `MainActivity` in the task are
            // removed; `SINGLE_TOP` makes that instance receive the intent instead of a new one
            // being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
    }

    /**
     * Reached from the logout dialog's confirm path; it only delegates to `getLogoutdata`.
     */
    private void logOut() {
        getLogoutdata();
    }

    //网络请求退出登录数据
    @Override
    protected void getLogoutdata() {
        // `userId` is re-read from storage just before signing, so the request carries the current
        // stored value. `mAccessToken` is the value read in `initView`. The sign is built from the
        // endpoint path plus both values and sent alongside them.
        String url = "/app/api/login/logout.action";
        mUserId = SharedPreUtil.getString(this, "userId", "");
        String sign = getSign(url, mUserId, mAccessToken);
        mProtocol.getLogout(this, mUserId, mAccessToken, sign);
    }

    /**
     * Opens the given activity with a plain explicit intent: no extras, no flags.
     */
    private void doStartActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }
}
