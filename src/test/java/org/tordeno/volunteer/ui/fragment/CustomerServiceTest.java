/*
 * Robolectric tests of the customer-service entry on the mine tab. The SDK's unread count is set
 * reflectively through Unicorn.setUnreadCount, and the tests follow it to the tv_unread badge.
 * They also check that opening the service window, from the online row or from a notification
 * intent at the splash screen, registers the user and clears the badge, and that logout clears the
 * SDK's user. inDialog searches a dialog's view tree by text, so buttons without ids can be
 * checked or clicked.
 */
package org.tordeno.volunteer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.volunteer.ui.activity.MainActivity;
import org.tordeno.volunteer.ui.activity.SettingActivity;
import org.tordeno.volunteer.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    /** The service staff writes: the customer-service SDK counts the messages not read yet. */
    private static void staffMessagesWaiting(int count) {
        // Called reflectively, then the main looper is idled so the new count reaches the badge
        // before the test reads it.
        ReflectionHelpers.callStaticMethod(Unicorn.class, "setUnreadCount", ClassParameter.from(int.class, count));
        App.idle();
    }

    private static View mine(MainActivity main, int id) {
        return main.mMainFragment3.getView().findViewById(id);
    }

    /** The view of the latest dialog that reads {@code text}. */
    private static View inDialog(View v, String text) {
        // Depth-first search: a matching TextView returns itself, otherwise each child of a
        // ViewGroup is searched in order and the first match wins; null when nothing matches, so a
        // missing button fails the click in the second test with a NullPointerException.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = inDialog(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theOnlineRowOpensCustomerServiceForTheUserAndClearsTheUnreadBadge() throws Exception {
        App.login();
        MainActivity main = App.open(MainActivity.class);
        TextView badge = (TextView) mine(main, R.id.tv_unread);
        assertEquals(View.GONE, badge.getVisibility());
        staffMessagesWaiting(3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        mine(main, R.id.rl_online).performClick();
        App.idle();
        // With no staff online the window only toasts, yet opening it still registers the
        // logged-in user and hides the badge.
        assertEquals("i志愿APP专属客服：暂无在线客服", ShadowToast.getTextOfLatestToast());
        // The SDK holds the current user in a static field; its data string is JSON in which the
        // user name appears as a value entry.
        YSFUserInfo user = ReflectionHelpers.getStaticField(Unicorn.class, "userInfo");
        assertEquals(App.pref("userId"), user.userId);
        assertTrue(user.data, user.data.contains("\"value\":\"" + App.pref("userName") + "\""));
        assertEquals(View.GONE, badge.getVisibility());

        // The centre image still offers the hotline.
        mine(main, R.id.image_center).performClick();
        App.idle();
        // Searching the dialog's decor view by text checks the hotline prompt without knowing its
        // view ids.
        assertNotNull(inDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定拨打电话 12355 ?"));
    }

    @Test
    public void manyUnreadShowDotsTheNotificationOpensTheWindowAndLogoutForgetsTheUser() throws Exception {
        App.login();
        MainActivity main = App.open(MainActivity.class);
        TextView badge = (TextView) mine(main, R.id.tv_unread);
        // At 98 the badge shows the number; at 99 it switches to dots, e.g. 98 gives "98" and 99
        // gives "...".
        staffMessagesWaiting(98);
        assertEquals("98", badge.getText().toString());
        staffMessagesWaiting(99);
        assertEquals("...", badge.getText().toString());

        // The user taps the customer-service notification: the app starts and opens the window.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        // The presence of this extra marks the intent as the service notification; an empty value
        // is enough.
        App.open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", ""));
        assertEquals("i志愿APP专属客服：暂无在线客服", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, badge.getVisibility());

        // Logging out in the settings ends the customer-service account too.
        mine(main, R.id.rl_online).performClick();
        staffMessagesWaiting(2);
        mine(main, R.id.rl_setting).performClick();
        SettingActivity setting = (SettingActivity) App.next(main);
        App.click(setting, R.id.tv_logout);
        inDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // Logout completes asynchronously; the wait ends once userId in shared preferences is
        // empty.
        App.waitUntil(() -> App.pref("userId").isEmpty());
        App.idle();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(null, ReflectionHelpers.getStaticField(Unicorn.class, "userInfo"));
    }
}
