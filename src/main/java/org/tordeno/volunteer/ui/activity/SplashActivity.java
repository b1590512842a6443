/*
 * Launch screen: it goes full screen, then blocks startup on storage, location, camera and phone
 * permissions before choosing the next screen. The permission flow loops. The first check either
 * proceeds, shows a rationale dialog or requests the permissions. The request result either
 * proceeds, shows the rationale again or offers the app settings screen, and returning from
 * settings starts the check over. Once everything is granted, `toNext` starts the
 * permission-dependent SDKs, opens the Unicorn chat if launched from its notification, and
 * `goToActivity` picks the guide or the main screen.
 */
package org.tordeno.volunteer.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import org.tordeno.R;
import org.tordeno.common.base.Global;
import org.tordeno.common.base.RootBaseActivity;
import org.tordeno.common.ui.TipDialog;
import org.tordeno.common.util.ApkUtil;
import org.tordeno.common.util.PermissionUtils;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.base.MyApplication;
import org.tordeno.volunteer.utils.PrefConstants;

/**
 * 闪屏Activity
 */
public class SplashActivity extends RootBaseActivity {
    /**
     * Request codes that `onRequestPermissionsResult` and `onActivityResult` branch on: 1 tags the
     * runtime permission request, 2 tags the return from the app settings screen.
     */
    public static final int REQUEST_MULTIPLE_PERMISSION = 1;
    public static final int REQUEST_SET_PERMISSION = 2;
    private final String[] permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Only used in the text of the settings dialog.
     */
    private final String permissionName = "存储、位置、相机、电话";
    /**
     * Filled in by `goToActivity` with the installed and stored version codes and the first-run
     * flag.
     */
    public int mCurrentVertionCode;
    public int mOldAppVertonCode;
    public boolean mIsFirst;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Nothing else happens until one of the permission callbacks fires.
        requestMorePermissions();
    }

    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                toNext();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showNeedRequestDialog();
            }

            // In this first check the "don't ask again" branch still issues a request; only that
            // request's result sends this branch to the settings dialog.
            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(SplashActivity.this, permissionArray, REQUEST_MULTIPLE_PERMISSION);
            }
        });
    }

    private void showNeedRequestDialog() {
        TipDialog mTipDialog = new TipDialog(SplashActivity.this, new TipDialog.TipInterface() {

            @Override
            public void onConfirm() {
                PermissionUtils.requestMorePermissions(SplashActivity.this, permissionArray, REQUEST_MULTIPLE_PERMISSION);
            }

            @Override
            public void onCancel() {
                Global.showToast("你没有授予相关权限，应用已退出");
                finish();
            }
        });
        // Not cancelable, so the user must choose: confirm requests again, cancel exits the app
        // screen.
        mTipDialog.setCancelable(false);
        mTipDialog.setTip("你没有授予相关权限，进入设置？").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only `REQUEST_MULTIPLE_PERMISSION` is handled; results for other codes are ignored.
        switch (requestCode) {
            case REQUEST_MULTIPLE_PERMISSION:
                PermissionUtils.onRequestMorePermissionsResult(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        toNext();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        //拒绝权限授予
                        showNeedRequestDialog();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        //禁止权限授予(需要开启权限)
                        showToAppSettingDialog();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result code the settings screen returns, permissions are checked again from the
        // start.
        if (requestCode == REQUEST_SET_PERMISSION) {
            requestMorePermissions();
        }
    }

    private void showToAppSettingDialog() {
        TipDialog mTipDialog = new TipDialog(SplashActivity.this, new TipDialog.TipInterface() {

            @Override
            public void onConfirm() {
                PermissionUtils.toAppSetting(SplashActivity.this, REQUEST_SET_PERMISSION);
            }

            @Override
            public void onCancel() {
                Global.showToast("你没有授予相关权限，应用已退出");
                finish();
            }
        });
        mTipDialog.setCancelable(false);
        mTipDialog.setTip("软件需要" + permissionName + "等权限，是否去开启应用的相关权限？").show();
    }

    /**
     * Runs only once every permission is granted, from either the first check or the request
     * result.
     */
    private void toNext() {
        //权限获取成功后要初始化的SDK
        MyApplication.applicationContext.initNeedPermissionsSdk();
        // When started from a Unicorn notification, the chat screen opens first and `goToActivity`
        // still runs right after.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            String title = "i志愿APP专属客服"; // 启动聊天窗口时的标题
            ConsultSource source = new ConsultSource("", "i志愿Android通知栏", "来自i志愿的新消息"); // 由来描述
            Unicorn.openServiceActivity(this, title, source);
            setIntent(new Intent()); // 置空，避免重复处理
        }
        goToActivity();
    }

    private void goToActivity() {
        mIsFirst = SharedPreUtil.getBoolean(SplashActivity.this, "isFirst", true);
        mOldAppVertonCode = PrefConstants.getAppPrefInt(SplashActivity.this, "version_code");
        mCurrentVertionCode = ApkUtil.getVersionCode(SplashActivity.this);
        // Example: stored code 12, installed 13, so 13 > 12 and the guide is shown. On the next
        // launch 13 > 13 is false, and if `isFirst` is false the main screen follows. This class
        // only reads `isFirst`.
        if (mCurrentVertionCode > mOldAppVertonCode || mIsFirst) {
            // The new code is saved before leaving, so each upgrade shows the guide once.
            PrefConstants.putAppPrefInt(SplashActivity.this, "version_code", mCurrentVertionCode);
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            // This `Handler` posts to the current thread's looper, which here is the main one.
            // Finishing after starting `MainActivity` keeps the splash off the back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        }
    }
}
