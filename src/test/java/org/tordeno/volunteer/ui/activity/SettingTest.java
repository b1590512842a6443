/*
 * Exercises the settings area and the screens it opens: logout, password change with its
 * validation, cache clearing, the about page's image save, feedback, contact and sharing. Each
 * test starts from a login or a directly opened SettingActivity, and the @After hook closes every
 * screen so later tests start clean. Results are read from toasts, the latest dialog, shared
 * preferences, started intents and, for logout, a direct signed request to the backend.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.tordeno.volunteer.ui.activity.LoginTest.clickDialog;
import static org.tordeno.volunteer.ui.activity.LoginTest.dialogText;
import static org.tordeno.volunteer.ui.activity.LoginTest.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.util.MD5;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @After
    public void closeScreens() {
        // Closes the screens a test leaves open, so none of them leaks into the next test.
        App.closeScreens();
    }

    @Test
    public void logOutFromTheSettingsEndsTheSessionAndReturnsHome() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        App.login();
        String userId = App.pref("userId");
        String token = App.pref("accessToken");
        App.click(main, R.id.rl_setting);
        final SettingActivity setting = (SettingActivity) App.next(main);
        App.click(setting, R.id.tv_logout);
        assertTrue(dialogText().contains("确定要退出/切换账号吗？"));
        // Logout needs confirmation. It clears the stored userId to an empty string and then
        // starts the login screen.
        clickDialog("确认");
        App.waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);

        assertEquals("", App.pref("userId"));
        Intent toLogin = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // the server no longer knows the old token
        String reply = App.post("/app/api/login/checkLoginStatus.action", "userId", userId, "sign",
                MD5.getMessageDigest(("/app/api/login/checkLoginStatus.action?userId=" + userId + "&token=" + token).getBytes()));
        assertTrue(reply, reply.contains("未登录"));
        // back from the login screen: home
        shadowOf(setting).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        Intent home = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        // A fresh account is used so changing its password does not affect the default account
        // that other tests log in with.
        String mobile = App.newUser("tester", "oldpass1");
        App.login(mobile, "oldpass1");
        SettingActivity setting = App.open(SettingActivity.class);
        App.click(setting, R.id.tv_modify_psw);
        final ModifyPswActivity modify = (ModifyPswActivity) App.next(setting);
        App.type(modify, R.id.editText_password1, "oldpass1");
        App.type(modify, R.id.editText_password2, "newpass2");
        App.type(modify, R.id.editText_password3, "newpass2");
        App.click(modify, R.id.btn_commit);
        // Success is shown in a dialog, and confirming it closes the screen.
        App.waitUntil(() -> dialogText().contains("密码修改成功"));
        clickDialog("确认");
        assertTrue(modify.isFinishing());
        // App.login returns the login screen, and that screen finishing means the new password was
        // accepted.
        assertTrue(App.login(mobile, "newpass2").isFinishing());
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAMismatchAndAWrongOldPassword() throws Exception {
        App.login();
        final ModifyPswActivity modify = App.open(ModifyPswActivity.class);
        App.click(modify, R.id.btn_commit);
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        App.type(modify, R.id.editText_password1, "123456");
        // With the old and new fields filled, the empty confirmation field is the next check to
        // fail.
        App.type(modify, R.id.editText_password2, "abcdefg");
        App.click(modify, R.id.btn_commit);
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        App.type(modify, R.id.editText_password3, "abcdefh");
        App.click(modify, R.id.btn_commit);
        assertEquals("新密码两次输入不一致！", ShadowToast.getTextOfLatestToast());
        // A mismatch clears the confirmation field, so it has to be typed again before the next
        // attempt.
        assertEquals("", ((EditText) modify.findViewById(R.id.editText_password3)).getText().toString());

        // Both new-password fields now match, so only the wrong old password is left for the
        // server to refuse. The screen stays open afterwards.
        App.type(modify, R.id.editText_password1, "999999");
        App.type(modify, R.id.editText_password3, "abcdefg");
        App.click(modify, R.id.btn_commit);
        App.waitUntil(() -> dialogText().contains("原密码错误"));
        assertFalse(modify.isFinishing());
    }

    @Test
    public void clearCacheShowsTheSizeBeforeAndAfter() throws Exception {
        App.login();
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2 × 1024 × 1024 bytes is shown as "2.0M", so the size is reported in mebibytes with
            // one decimal.
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity setting = App.open(SettingActivity.class);
        assertEquals("2.0M", text(setting, R.id.tv_cleanCacheNum));
        App.click(setting, R.id.tv_cleancache);
        assertTrue(dialogText().contains("确认清理本地所有缓存数据？"));
        clickDialog("确认");
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0M", text(setting, R.id.tv_cleanCacheNum));
        assertFalse(cached.exists());
        // Clearing the cache leaves the login in place, because the default account's userId is
        // still stored.
        assertEquals("10001", App.pref("userId"));
    }

    @Test
    public void aboutSavesItsScreenshot() throws Exception {
        // External storage must be reported as mounted, or the image cannot be saved to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity setting = App.open(SettingActivity.class);
        App.click(setting, R.id.tv_aboutMe);
        AboutMeActivity about = (AboutMeActivity) App.next(setting);
        assertEquals("关于我们", text(about, R.id.tv_title));
        File dir = new File(Environment.getExternalStorageDirectory(), "ivolunteer");
        // Files left by earlier runs are counted, so the check below expects exactly one new file.
        int before = dir.exists() ? dir.list().length : 0;
        App.click(about, R.id.iv_code);
        assertEquals("已保存图片到手机/ivolunteer目录", ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        assertNotNull(saved);
        assertEquals(before + 1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void suggestionsTakeOneTypeAndTheText() throws Exception {
        SettingActivity setting = App.open(SettingActivity.class);
        App.click(setting, R.id.tv_yjfk);
        SuggestionsActivity s = (SuggestionsActivity) App.next(setting);
        App.click(s, R.id.checkBox_s);
        App.click(s, R.id.checkBox_t);
        // Checking the second type unchecks the first, so only one feedback type can be chosen at
        // a time.
        assertFalse(((CheckBox) s.findViewById(R.id.checkBox_s)).isChecked());
        assertTrue(((CheckBox) s.findViewById(R.id.checkBox_t)).isChecked());
        App.type(s, R.id.editText_content, "希望增加夜间模式");
        App.click(s, R.id.button_submit);
        assertEquals("下个版本开放哦，可在工作日联系客服。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqContactAndShareTheApp() throws Exception {
        SettingActivity setting = App.open(SettingActivity.class);
        App.click(setting, R.id.tv_qq);
        // The contact row opens an ACTION_VIEW intent with a chat URI for a fixed account number.
        Intent qq = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", qq.getDataString());
        // a phone without QQ: a toast, the screen stays
        shadowOf(setting.getApplication()).checkActivities(true);
        App.click(setting, R.id.tv_qq);
        assertEquals("手机没有安装QQ！", ShadowToast.getTextOfLatestToast());
        shadowOf(setting.getApplication()).checkActivities(false);

        App.click(setting, R.id.tv_yjfx);
        // Sharing opens a list dialog. Its first item leads to a system chooser that wraps a send
        // intent carrying the app's package name in its text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        App.idle();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("apkName=org.tordeno"));
        assertEquals("分享成功啦，爱心值又爆棚了啦！", ShadowToast.getTextOfLatestToast());
    }
}
