/*
 * Robolectric tests drive the login screens through the App test helper by opening activities,
 * typing into fields, clicking, and polling until asynchronous server replies land. They then
 * check the stored preferences, the sticky EventBus event and the text of the mine tab. Every test
 * hands cleanup to closeScreens, which runs after it. The package-visible helpers text,
 * dialogText, clickDialog and noDialog read or tap the latest dialog by walking its view tree
 * through collect.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.util.MD5;
import org.tordeno.volunteer.bean.LoginStatusBean;
import org.tordeno.volunteer.bean.event.EventMsg;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs after each test, so screens opened by one test are handed to App.closeScreens before
     * the next test starts.
     */
    @After
    public void closeScreens() {
        App.closeScreens();
    }

    @Test
    public void logInFromTheMineTabShowsNameServiceTimeAndPortrait() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        // Before any login the name field shows the login/register prompt, which proves the mine
        // tab starts logged out.
        assertEquals("登录/注册", text(main, R.id.tv_me_name));
        App.click(main, R.id.ll_login);
        // Clicking the login row must start LoginActivity, so the activity App.next reports is
        // cast to it directly.
        final LoginActivity login = (LoginActivity) App.next(main);
        App.type(login, R.id.el_username, "13800138000");
        App.type(login, R.id.el_password, "123456");
        App.click(login, R.id.tv_login);
        // Login completes asynchronously and LoginActivity finishes only on success, so the
        // preferences are read only once isFinishing turns true.
        App.waitUntil(login::isFinishing);

        assertEquals("10001", App.pref("userId"));
        assertEquals("13800138000", App.pref("loginName"));
        assertTrue(App.pref("districtId").length() > 0);
        assertTrue(App.pref("accessToken").length() > 0);
        assertEquals("张志愿", App.pref("userName"));
        // getStickyEvent returns the last posted EventMsg without subscribing; a successful login
        // leaves one with what 2006 carrying the LoginStatusBean.
        EventMsg event = EventBus.getDefault().getStickyEvent(EventMsg.class);
        assertEquals(2006, event.what);
        assertEquals("张志愿", ((LoginStatusBean) event.obj).data.userName);
        // the mine tab, updated by that event
        assertEquals("张志愿，欢迎回家", text(main, R.id.tv_me_name));
        // The duration text is built from the stored serviceTime preference, and the next
        // assertion requires that value to end with the hours unit.
        assertEquals("志愿服务时长：" + App.pref("serviceTime"), text(main, R.id.tv_me_duration));
        assertTrue(App.pref("serviceTime").endsWith("小时"));
        ImageView portrait = main.findViewById(R.id.iv_me_user);
        // The portrait is identified by the resource id its drawable was created from, which must
        // be the default user icon.
        assertEquals(R.drawable.icon_user_default, shadowOf(portrait.getDrawable()).getCreatedFromResId());
        App.screenshot(main, "mine_after_login");
    }

    @Test
    public void aMineTabMadeAfterTheLoginTakesTheLoginEventWithoutAFault() throws Exception {
        // Logs in before any MainActivity exists, so the mine tab below is created after the login
        // event was already posted.
        App.login();
        // the app opened again: the login's sticky event reaches the new mine tab as it is made
        MainActivity main = App.open(MainActivity.class);
        // A subscriber failure would be logged under the EventBus tag; any entry at ERROR or above
        // fails the test with its message and throwable, while VERBOSE through WARN pass.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(item.msg + " " + item.throwable, item.type < Log.ERROR);
        }
        assertEquals("张志愿，欢迎回家", text(main, R.id.tv_me_name));
    }

    @Test
    public void badInputIsRefusedAndTheIdNumberLogsIn() throws Exception {
        LoginActivity login = App.open(LoginActivity.class);
        // An empty account is refused locally with a toast, before any request is sent.
        App.type(login, R.id.el_username, "");
        App.click(login, R.id.tv_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        App.type(login, R.id.el_username, "13800138000");
        // Two spaces must count as no password, so the test expects the password prompt rather
        // than a server request.
        App.type(login, R.id.el_password, "  ");
        App.click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        App.type(login, R.id.el_password, "654321");
        App.click(login, R.id.tv_login);
        // A wrong password is answered by the server, so the test polls dialogText until the error
        // dialog shows.
        App.waitUntil(() -> dialogText().contains("用户名或密码错误"));
        assertTrue(!login.isFinishing());
        // A failed login leaves userId as the empty string.
        assertEquals("", App.pref("userId"));

        // the ID number, as the hint offers, serves as the account
        App.type(login, R.id.el_username, "440106199001011234");
        // The ID number with the right password resolves to the same user 10001 as the mobile
        // account above.
        App.type(login, R.id.el_password, "123456");
        App.click(login, R.id.tv_login);
        App.waitUntil(login::isFinishing);
        assertEquals("10001", App.pref("userId"));
    }

    @Test
    public void aSessionEndedElsewhereShowsTheNotLoggedInDialogAndLeadsToLogin() throws Exception {
        App.login("13900139000", "123456");
        // the same account logs in on another device
        App.post("/api/login/userAppLogin.action", "userName", "13900139000", "password", MD5.getMessageDigest("123456".getBytes()),
                "loginType", "1", "machineCode", "other", "accessToken", "other-device");

        // With the session replaced on the other device, any authenticated request gets the
        // logged-out reply; the password change serves as that request.
        ModifyPswActivity modify = App.open(ModifyPswActivity.class);
        App.type(modify, R.id.editText_password1, "123456");
        App.type(modify, R.id.editText_password2, "1234567");
        App.type(modify, R.id.editText_password3, "1234567");
        App.click(modify, R.id.btn_commit);
        App.waitUntil(() -> dialogText().contains("其他设备"));
        // Tapping the acknowledge button must both clear userId and start LoginActivity, which is
        // read from the application's shadow.
        clickDialog("知道了");
        assertEquals("", App.pref("userId"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(modify.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminLoginShowsTheAdminPageAndLeadsBackToVolunteerLogin() throws Exception {
        LoginActivity login = App.open(LoginActivity.class);
        App.click(login, R.id.tv_rejister);
        AdminsLoginActivity admin = (AdminsLoginActivity) App.next(login);
        WebView web = admin.getWebView();
        // The admin page is a WebView whose last loaded URL must carry loginType=2.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/loginWx/personalLogin?loginType=2"));
        // The WebView is added at runtime as the first child of the ll_webView container.
        assertEquals(web, ((ViewGroup) admin.findViewById(R.id.ll_webView)).getChildAt(0));
        assertEquals(View.GONE, admin.findViewById(R.id.iv_share).getVisibility());
        // refresh at the right edge, the link beside it, both clear of the back arrow
        View bar = (View) admin.findViewById(R.id.iv_close).getParent();
        // The refresh icon's right edge equals the bar's width, so it sits flush right; the link's
        // right edge equals the icon's left edge, and the link starts past the back arrow.
        assertEquals(bar.getWidth(), admin.findViewById(R.id.iv_close).getRight());
        assertEquals(admin.findViewById(R.id.iv_close).getLeft(), admin.findViewById(R.id.tv_login).getRight());
        assertTrue(admin.findViewById(R.id.tv_login).getLeft() > admin.findViewById(R.id.iv_back).getRight());

        // typing in the page's form does not close it
        WebPageTest.press(web, KeyEvent.KEYCODE_DEL);
        // Delete is the key most likely to be taken for back inside a page form, and the activity
        // must stay open after it.
        assertFalse(admin.isFinishing());

        App.click(admin, R.id.tv_login);
        // The link reads "volunteer login", and clicking it starts LoginActivity.
        assertEquals("志愿者登录", text(admin, R.id.tv_login));
        Activity next = App.next(admin);
        assertEquals(LoginActivity.class, next.getClass());
        App.click(admin, R.id.iv_back);
        assertTrue(admin.isFinishing());
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the activity's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All the text of the dialog shown last ("" when none is showing). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog at all, or one already dismissed, gives the empty string, so callers can poll
        // with contains.
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // With no search target collect only gathers text: each TextView's text followed by a
        // newline, depth-first in child order, so a title "A" above a button "B" gives "A\nB\n".
        collect(dialog.getWindow().getDecorView(), sb, null);
        return sb.toString();
    }

    /** Taps the button of the latest dialog that reads {@code label}. */
    static void clickDialog(String label) {
        // A one-element array lets collect hand the matching view back out of the recursion.
        View[] found = new View[1];
        // The target is packed as {label, found}, and the StringBuilder's text is discarded.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder(), new Object[]{label, found});
        assertNotNull("no button " + label, found[0]);
        found[0].performClick();
        // Idles so that anything the click posts to the main looper has run before the caller
        // checks.
        App.idle();
    }

    /**
     * When find is given, each visible TextView whose whole text equals find[0] is stored in the
     * array, so the last such view in traversal order wins and hidden ones are never chosen.
     */
    private static void collect(View v, StringBuilder sb, Object[] find) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            sb.append(t).append('\n');
            if (find != null && t.equals(find[0]) && v.getVisibility() == View.VISIBLE) {
                ((View[]) find[1])[0] = v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb, find);
            }
        }
    }

    /**
     * Passes when no dialog was ever shown or the latest one is dismissed.
     */
    static void noDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d == null || !d.isShowing());
    }
}
