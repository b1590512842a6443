/*
 * Checks three behaviours of BaseActivity on a SelecterCityActivity opened by App.open: the
 * request signature, the reaction to a lost-session error, and what happens when one progress
 * dialog is replaced by another. Each test opens its own screen. Dialogs are read through
 * ShadowDialog's latest dialog, and their texts are found with the recursive text helper. The
 * session test depends on shared preferences: with no userId saved no dialog appears, and once
 * userId and mobile_code_login are saved the dialog names that device.
 */
package org.tordeno.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.tordeno.App;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.ui.activity.LoginActivity;
import org.tordeno.volunteer.ui.activity.SelecterCityActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void theSignIsTheMd5OfPathUserIdAndToken() throws Exception {
        BaseActivity screen = App.open(SelecterCityActivity.class);
        // The expected value is built independently: path, "?userId=", user id, "&token=" and
        // token are joined, MD5-hashed and printed as 32 lowercase hex digits. The %032x keeps
        // leading zeros that BigInteger alone would drop.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                "/app/api/login/logout.action?userId=10001&token=t1".getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), screen.getSign("/app/api/login/logout.action", "10001", "t1"));
    }

    @Test
    public void aLostSessionAsksToLogInAgainOnlyWhenSomeoneIsLoggedIn() throws Exception {
        BaseActivity screen = App.open(SelecterCityActivity.class);
        // Error code 18 with no userId saved must show nothing, so the latest dialog stays null.
        screen.onHttpError(18, "您还未登录，请先登录");
        assertNull(ShadowDialog.getLatestDialog());

        SharedPreUtil.saveString(RuntimeEnvironment.getApplication(), "userId", "10001");
        // The saved device name has to reappear inside the dialog text, as "Pixel" does in the
        // assertion below.
        SharedPreUtil.saveString(RuntimeEnvironment.getApplication(), "mobile_code_login", "Pixel");
        screen.onHttpError(18, "您还未登录，请先登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(text(dialog.getWindow().getDecorView(), "您的账号可能在其他设备非本Pixel登录，如非本人操作请重置密码，重新登录！"));
        // Tapping the button must leave userId as an empty string and start LoginActivity, read
        // from the application's next started activity.
        text(dialog.getWindow().getDecorView(), "知道了").performClick();
        assertEquals("", App.pref("userId"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondProgressDialogLeavesNoFirstOneShowing() throws Exception {
        BaseActivity screen = App.open(SelecterCityActivity.class);
        screen.showProgressDialog("正在发送短信验证码");
        // Idling runs the queued main-looper work, so the first dialog is really shown before it
        // is captured.
        App.idle();
        Dialog first = ShadowDialog.getLatestDialog();
        screen.showProgressDialog("正在发送短信验证码");
        App.idle();
        // After a single dismiss neither the first dialog nor the latest one may still be showing.
        screen.dismissProgressDialog();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the string exactly. It
     * returns the first match in child order, or null when nothing matches.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
