/*
 * Checks for app updates and installs downloaded packages. noticeUpdate registers a pgyersdk
 * update listener that compares the remote version name with getVersionName and opens
 * UpdateDialogActivity with the release details. SharedPreUtil keeps an ignore flag and the last
 * remote version name between checks. installApk hands a package file to the system installer, and
 * the other methods read version data.
 */
package org.tordeno.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.io.File;

import org.tordeno.volunteer.base.MyApplication;
import org.tordeno.volunteer.ui.activity.UpdateDialogActivity;

public class ApkUtil {


    /**
     * A manual check (fromUserClick) reports every outcome with a toast, while an automatic check
     * stays silent unless a dialog opens.
     */
    public static void noticeUpdate(final Activity aty, final boolean fromUserClick) {
        // With isRemindUpdate false no check runs, and a manual request is told that the installer
        // is already downloading.
        if (MyApplication.applicationContext.isRemindUpdate) {

            PgyUpdateManager.register(aty,
                    new UpdateManagerListener() {

                        @Override
                        public void onUpdateAvailable(final String result) {
                            // 将新版本信息封装到AppBean中
                            PgyUpdateManager.unregister();
                            // A manual check clears the ignore flag so that a version the user
                            // skipped can be offered again.
                            if (fromUserClick)
                                SharedPreUtil.saveBoolean(aty, SharedPreUtil.IGNORE_UPDATE, false);
                            AppBean appBean = getAppBeanFromString(result);
                            // The order is name, code, download URL, release note, and the array
                            // is passed as the "appBean" extra; index 0 is reused below as the
                            // version name.
                            String[] appInfo = new String[]{appBean.getVersionName(), appBean.getVersionCode(), appBean.getDownloadURL(), appBean.getReleaseNote()};
                            if (appInfo != null & appInfo.length > 0) {
                                String currentVersion = getVersionName();
                                // Versions are compared by string equality, so any remote name
                                // other than the installed one counts as an update.
                                if (fromUserClick) {
                                    if (!currentVersion.equals(appBean.getVersionName())) {
                                        Intent updateDialog = new Intent(aty, UpdateDialogActivity.class);
                                        updateDialog.putExtra("appBean", appInfo);
                                        aty.startActivity(updateDialog);
                                    } else {
                                        Toast.makeText(aty, "当前已经是最新版了", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (!SharedPreUtil.getBoolean(aty, SharedPreUtil.IGNORE_UPDATE, false)) {
                                    if (!currentVersion.equals(appBean.getVersionName())) {
                                        Intent updateDialog = new Intent(aty, UpdateDialogActivity.class);
                                        updateDialog.putExtra("appBean", appInfo);
                                        aty.startActivity(updateDialog);
                                    }
                                } else if (!appInfo[0].equals(SharedPreUtil.getString(aty, SharedPreUtil.VERSION_NAME, ""))) {
                                    if (!currentVersion.equals(appBean.getVersionName())) {
                                        SharedPreUtil.saveBoolean(aty, SharedPreUtil.IGNORE_UPDATE, false);
                                        Intent updateDialog = new Intent(aty, UpdateDialogActivity.class);
                                        updateDialog.putExtra("appBean", appInfo);
                                        aty.startActivity(updateDialog);
                                    }
                                }
                                // This is stored after each result so that later automatic checks
                                // can spot a release other than the one that was ignored.
                                SharedPreUtil.saveString(aty, SharedPreUtil.VERSION_NAME, appInfo[0]);
                            } else {
                                if (fromUserClick)
                                    Toast.makeText(aty, "当前已经是最新版了", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNoUpdateAvailable() {
                            // Both callbacks unregister at once, so each registration yields one
                            // result.
                            PgyUpdateManager.unregister();
                            if (fromUserClick)
                                Toast.makeText(aty, "当前已经是最新版了", Toast.LENGTH_SHORT).show();

                        }
                    });
        } else {
            if (fromUserClick)
                Toast.makeText(aty, "当前正在下载安装包", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        // Stays -1 when this app's own package is not found.
        int verCode = -1;
        try {
            String packageName = context.getPackageName();
            verCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            // Uses the application context and returns an empty string if the lookup throws.
            PackageManager manager = MyApplication.applicationContext.getPackageManager();

            PackageInfo info = manager.getPackageInfo(MyApplication.applicationContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean getUnInstallApkInfo(Context context, String filePath) {
        PackageInfo info;
        try {
            // True only when the file parses as a package archive; a null result or any exception,
            // such as for a missing or damaged file, gives false.
            info = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {


        }
        return false;
    }

    public static void installApk(Context context, File apkfile) {

        // A missing file makes this a no-op with no feedback.
        if (apkfile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK allows starting from a non-Activity context; setFlags replaces all flags,
            // so it must come before addFlags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkfile);//在AndroidManifest中的android:authorities值
                // Without this grant the installer could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }
}
