/*
 * Shows an update prompt built from a string array in the intent. The user either records an
 * ignore flag or downloads the new APK and hands it to ApkUtil.installApk. Clicks arrive through
 * onClick with the button id. The download runs on a plain background thread that writes the file
 * in 8 KB chunks and posts progress text and the outcome back to the UI thread. While it runs, the
 * app-wide isRemindUpdate flag is off, and onDownloadFinish sets it back on in both outcomes.
 */
package org.tordeno.volunteer.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.ApkUtil;
import org.tordeno.common.util.MyConstant;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.base.MyApplication;

/**
 * 版本更新提示框：显示新版本和更新说明，可下载安装或忽略此版本
 */
public class UpdateDialogActivity extends BaseActivity {
    /**
     * {versionName, versionCode, downloadURL, releaseNote}, as ApkUtil.noticeUpdate puts it.
     */
    public String[] mAppInfo;
    public TextView mTvVersion;
    public TextView mTvNote;
    public Button mBtnIgnore;
    public Button mBtnDownload;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_update_dialog;
    }

    @Override
    public void initView() {
        // Touching outside this window does not close it, so touching outside is not a way to
        // dismiss the prompt.
        setFinishOnTouchOutside(false);
        mTvVersion = findView(R.id.tv_update_version);
        mTvNote = findView(R.id.tv_update_note);
        mBtnIgnore = findView(R.id.btn_update_ignore);
        mBtnDownload = findView(R.id.btn_update_download);
    }

    @Override
    public void initListener() {
        mBtnIgnore.setOnClickListener(this);
        mBtnDownload.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mAppInfo = getIntent().getStringArrayExtra("appBean");
        // The "V" is added here, so a version name of 2.1.0 shows as 发现新版本：V2.1.0.
        mTvVersion.setText("发现新版本：V" + mAppInfo[0]);
        mTvNote.setText(mAppInfo[3]);
    }

    @Override
    public void onClick(View v, int btnId) {
        if (btnId == R.id.btn_update_ignore) {
            // 忽略此版本：同一版本不再自动提示，有更新的版本时再提示
            SharedPreUtil.saveBoolean(this, SharedPreUtil.IGNORE_UPDATE, true);
            finish();
        } else if (btnId == R.id.btn_update_download) {
            downloadApk();
        }
    }

    private void downloadApk() {
        // 下载期间不再检查更新（ApkUtil提示“当前正在下载安装包”）
        MyApplication.applicationContext.isRemindUpdate = false;
        // Both buttons are disabled while downloading so a second tap cannot start a parallel
        // download into the same file.
        mBtnDownload.setEnabled(false);
        mBtnIgnore.setEnabled(false);
        mBtnDownload.setText("正在下载...");
        final String url = mAppInfo[2];
        // The name includes the version name, so 2.1.0 is saved as IVolunteer_2.1.0.apk under
        // MyConstant.APK_DIR, and a repeated download of that version overwrites the same file.
        final File apkFile = new File(MyConstant.APK_DIR, "IVolunteer_" + mAppInfo[0] + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The mkdirs result is not checked. If the folder cannot be made, opening the
                    // output stream fails and the catch path reports failure.
                    apkFile.getParentFile().mkdirs();
                    // execute() blocks until the response arrives, which is why the whole transfer
                    // sits on this background thread rather than the UI thread.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-successful status is turned into an exception so it takes the same
                        // cleanup path as a network error.
                        throw new Exception("HTTP " + response.code());
                    }
                    // OkHttp gives -1 when the length is unknown. total is then not positive, and
                    // progress shows plain text instead of a percent.
                    long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(apkFile);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // For example, 4,000,000 of 8,000,000 bytes gives 50. done is a long, so
                        // done * 100 does not overflow for large files.
                        final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                        // Only a change in whole percent posts to the UI thread, so at most 101
                        // updates are queued however many chunks arrive. With an unknown length,
                        // only the first chunk posts.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnDownload.setText(percent < 0 ? "正在下载..." : "正在下载 " + percent + "%");
                                }
                            });
                        }
                    }
                    out.close();
                    response.close();
                    // Called on the worker thread; onDownloadFinish switches to the UI thread
                    // itself.
                    onDownloadFinish(apkFile);
                } catch (Exception e) {
                    // The partial file is deleted so no truncated APK is left under that name.
                    apkFile.delete();
                    onDownloadFinish(null);
                }
            }
        }).start();
    }

    private void onDownloadFinish(final File apkFile) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set in both branches, so update checks resume whether the download succeeded or
                // failed.
                MyApplication.applicationContext.isRemindUpdate = true;
                if (apkFile != null) {
                    ApkUtil.installApk(getApplicationContext(), apkFile);
                    finish();
                } else {
                    showToast("下载失败，请稍后再试");
                    // Re-enabling both buttons and restoring the label lets the user retry or
                    // ignore the update after a failure.
                    mBtnDownload.setEnabled(true);
                    mBtnIgnore.setEnabled(true);
                    mBtnDownload.setText("立即更新");
                }
            }
        });
    }
}
