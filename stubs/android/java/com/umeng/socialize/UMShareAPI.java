/*
 * Stand-in for the unserved Umeng share SDK (com.umeng.socialize): release() closes a share
 * dialog (see ShareAction) that is still open, e.g. when its activity goes away.
 */
package com.umeng.socialize;

import android.app.Dialog;
import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    static Dialog shareBoard;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
        if (shareBoard != null && shareBoard.isShowing()) {
            shareBoard.dismiss();
        }
        shareBoard = null;
    }
}
