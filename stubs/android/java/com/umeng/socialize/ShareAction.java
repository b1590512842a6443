/*
 * Stand-in for the unserved Umeng share SDK (com.umeng.socialize). open() shows the share
 * platforms in a dialog. Picking one reports onStart, then hands the page (title, description,
 * address) to the device's own share targets (ACTION_SEND chooser) and reports onResult, or
 * onError when the device has no share target. Closing the dialog without a pick reports
 * onCancel (with no platform).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        final SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].toString();
        }
        final boolean[] picked = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked[0] = true;
                        share(platforms[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UMShareAPI.shareBoard = null;
                if (!picked[0] && listener != null) {
                    listener.onCancel(null);
                }
            }
        });
        UMShareAPI.shareBoard = dialog;
        dialog.show();
    }

    private void share(SHARE_MEDIA platform) {
        if (listener != null) {
            listener.onStart(platform);
        }
        StringBuilder text = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) text.append(web.getTitle()).append('\n');
            if (web.getDescription() != null) text.append(web.getDescription()).append('\n');
            text.append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web != null ? web.getTitle() : null)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(Intent.createChooser(send, platform.toString()));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        // Reached as soon as the chooser activity starts, so onResult means only that the user was
        // offered the device's share targets, not that anything was shared. The Umeng SDK instead
        // reports the selected platform's own outcome.
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
