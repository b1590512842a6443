package org.tordeno.common.util;

import android.content.Intent;

import com.qiyukf.unicorn.api.Unicorn;

import org.tordeno.common.base.Global;
import org.tordeno.volunteer.ui.activity.LoginActivity;

public class AppUtil {

    /**
     * Drops the local session after the server reported it lost ("未登录"): logs the
     * customer-service account out, clears the stored userId and opens the login screen, as a
     * logout does.
     */
    public static void exitAccount() {
        Unicorn.logout();
        SharedPreUtil.saveString(Global.mContext, "userId", "");
        Intent intent = new Intent(Global.mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Global.mContext.startActivity(intent);
    }
}
