/*
 * Tests password recovery end to end. ForgetPswActivity checks the account after a slider captcha,
 * and the selector offers recovery methods. The phone, email or ID-card screens send a code, and
 * ForgetPswUpdateActivity sets the new password. The captcha is solved by reading RxSwipeCaptcha's
 * private targetX through reflection and dragging the bar there. Starts that follow a server reply
 * are awaited with nextWhenStarted.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.tordeno.volunteer.ui.activity.LoginTest.dialogText;
import static org.tordeno.volunteer.ui.activity.LoginTest.noDialog;
import static org.tordeno.volunteer.ui.activity.LoginTest.text;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import com.vondear.rxtools.view.swipecaptcha.RxSwipeCaptcha;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswTest {

    @Test
    public void recoverByPhoneThenLogInWithTheNewPassword() throws Exception {
        // The user starts with password before11. After the reset, logging in with after222 must
        // succeed and store loginName.
        String mobile = App.newUser("tester", "before11");
        ForgetPswSelectorActivity selector = accountFound(mobile);
        assertEquals("你的账号是：" + mobile + "，请选择一种方式找回密码", text(selector, R.id.tv_name));
        App.click(selector, R.id.tv_sjdx);
        final ForgetPswPhoneActivity phone = (ForgetPswPhoneActivity) App.next(selector);
        assertEquals("手机号找回密码", text(phone, R.id.tv_title));
        swipe(phone, true);
        App.type(phone, R.id.el_name, mobile);
        App.click(phone, R.id.bv_resend);
        // The toast is polled because it only appears once the send request has been answered.
        App.waitUntil(() -> "短信验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        App.type(phone, R.id.el_input_sms_code, App.server().lastCode());
        App.click(phone, R.id.btn_commit);
        final ForgetPswUpdateActivity update = (ForgetPswUpdateActivity) nextWhenStarted(phone);

        App.type(update, R.id.el_psw1, "after222");
        App.type(update, R.id.el_psw2, "after223");
        App.click(update, R.id.btn_commit);
        // A confirmation that does not match is refused on the screen with a toast.
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        App.type(update, R.id.el_psw2, "after222");
        App.click(update, R.id.btn_commit);
        App.waitUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful reset starts LoginActivity and leaves userId empty.
        Intent toLogin = shadowOf(update).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("", App.pref("userId"));

        assertTrue(App.login(mobile, "after222").isFinishing());
        assertEquals(mobile, App.pref("loginName"));
    }

    @Test
    public void recoverByEmail() throws Exception {
        // An account the backend already knows, recovered through its email.
        ForgetPswSelectorActivity selector = accountFound("wangxiaoyu");
        App.click(selector, R.id.tv_yxyz);
        final ForgetPswPhoneActivity email = (ForgetPswPhoneActivity) App.next(selector);
        assertEquals("邮箱找回密码", text(email, R.id.tv_title));
        swipe(email, true);
        App.type(email, R.id.el_name, "wang@example.com");
        App.click(email, R.id.bv_resend);
        App.waitUntil(() -> "验证码已发送到您的邮箱，请查收".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown label reads 45s right after sending, and no dialog is shown for a
        // successful send.
        assertEquals("重新发送（45s）", text(email, R.id.bv_resend));
        noDialog();
        App.type(email, R.id.el_input_sms_code, App.server().lastCode());
        App.click(email, R.id.btn_commit);
        Activity update = nextWhenStarted(email);
        assertEquals(ForgetPswUpdateActivity.class, update.getClass());
        App.click(update, R.id.iv_back);
        assertTrue(update.isFinishing());
    }

    @Test
    public void recoverWithTheIdNumberWhenNoPhoneIsBound() throws Exception {
        // An ID number entered as the account leads to the selector showing that account's name.
        // For this account the same phone option opens the ID-card screen.
        ForgetPswSelectorActivity selector = accountFound("440304199505052345");
        assertEquals("你的账号是：wangxiaoyu，请选择一种方式找回密码", text(selector, R.id.tv_name));
        App.click(selector, R.id.tv_sjdx);
        final ForgetPswPhoneIDcardActivity id = (ForgetPswPhoneIDcardActivity) App.next(selector);
        assertEquals("证件号+手机号找回密码", text(id, R.id.tv_title));
        // the phone typed before the ID: the code's own check, nothing sent
        App.type(id, R.id.el_name, "13611112222");
        App.idle();
        assertEquals("证件号码不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500); // time for a reply, had anything been sent
        App.idle();
        noDialog();
        // a wrong ID: refused by the server
        App.type(id, R.id.el_idcard, "440304199505050000");
        App.type(id, R.id.el_name, "1361111222");
        // With a wrong ID the check reaches the server, and the refusal comes as a dialog closed
        // with 知道了.
        App.waitUntil(() -> dialogText().contains("证件号码与账号不符"));
        LoginTest.clickDialog("知道了");

        App.type(id, R.id.el_idcard, "440304199505052345");
        App.type(id, R.id.el_name, "13611112222");
        // The right ID with an 11-digit number gives a toast beginning 证件验证通过.
        App.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("证件验证通过"));
        swipe(id, true);
        App.click(id, R.id.tv_resend);
        App.waitUntil(() -> "短信验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        App.type(id, R.id.el_input_sms_code, App.server().lastCode());
        // the ID cleared again: refused here, nothing sent
        App.type(id, R.id.el_idcard, "");
        App.click(id, R.id.btn_commit);
        // Clearing the ID after the code was entered makes commit refuse on the screen, so no
        // activity is started.
        assertEquals("证件号码不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        App.idle();
        assertNull(shadowOf(id).peekNextStartedActivity());
        App.type(id, R.id.el_idcard, "440304199505052345");
        App.click(id, R.id.btn_commit);
        assertEquals(ForgetPswUpdateActivity.class, nextWhenStarted(id).getClass());
    }

    @Test
    public void theCaptchaAndAccountChecks() throws Exception {
        LoginActivity login = App.open(LoginActivity.class);
        App.click(login, R.id.tv_reset_psw);
        final ForgetPswActivity forget = (ForgetPswActivity) App.next(login);
        App.click(forget, R.id.btn_commit);
        assertEquals("用户账号不能为空", ShadowToast.getTextOfLatestToast());
        App.type(forget, R.id.el_name, "nobody@example.com");
        App.click(forget, R.id.btn_commit);
        // Committing before any swipe is refused with the captcha toast.
        assertEquals("网络校验失败，请重置滑块拼接图形验证", ShadowToast.getTextOfLatestToast());
        swipe(forget, false);
        // A swipe off the hole is rejected and the bar springs back to 0.
        assertEquals("滑动验证失败:拖动滑块将悬浮头像正确拼合", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((SeekBar) forget.findViewById(R.id.dragBar)).getProgress());
        swipe(forget, true);
        App.click(forget, R.id.btn_commit);
        // An unknown account is reported both by a dialog and by a toast.
        App.waitUntil(() -> dialogText().contains("该账号不存在"));
        assertEquals("该账号不存在", ShadowToast.getTextOfLatestToast());
        // the captcha counts once: a second try needs a new swipe
        App.click(forget, R.id.btn_commit);
        assertEquals("网络校验失败，请重置滑块拼接图形验证", ShadowToast.getTextOfLatestToast());

        // The name-plus-email screen is opened directly, and only its title is checked.
        ForgetPswNameEmailActivity nameEmail = App.open(ForgetPswNameEmailActivity.class);
        assertEquals("用户名+邮箱找回密码", text(nameEmail, R.id.tv_title));
    }

    /** From the login screen to the method selector for that account. */
    private static ForgetPswSelectorActivity accountFound(String account) throws Exception {
        LoginActivity login = App.open(LoginActivity.class);
        App.click(login, R.id.tv_reset_psw);
        ForgetPswActivity forget = (ForgetPswActivity) App.next(login);
        swipe(forget, true);
        App.type(forget, R.id.el_name, account);
        App.click(forget, R.id.btn_commit);
        // The selector starts only after the account check is answered, hence nextWhenStarted.
        return (ForgetPswSelectorActivity) nextWhenStarted(forget);
    }

    /** Drags the slider onto the hole the user sees (or beside it) and lets go. */
    private static void swipe(Activity activity, boolean onTarget) throws Exception {
        RxSwipeCaptcha captcha = activity.findViewById(R.id.swipeCaptchaView);
        // targetX is private and read by reflection, so renaming it in RxSwipeCaptcha makes
        // getDeclaredField throw NoSuchFieldException.
        Field f = RxSwipeCaptcha.class.getDeclaredField("targetX");
        f.setAccessible(true);
        int target = f.getInt(captcha);
        // An off-target drag goes to the end farthest from the hole. With a maximum of 200, a
        // target at 150 drags to 0, and a target at 40 drags to 200.
        int to = onTarget ? target : (target > captcha.getMaxSwipeValue() / 2 ? 0 : captcha.getMaxSwipeValue());
        SeekBar bar = activity.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(to);
        l.onStopTrackingTouch(bar);
        // Idling runs the release callbacks. Only an on-target drag then waits for the network
        // success toast.
        App.idle();
        if (onTarget) {
            App.waitUntil(() -> "网络校验成功".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    private static Activity nextWhenStarted(final Activity from) throws Exception {
        // The start follows an asynchronous reply, so App.next called at once could find no
        // started activity.
        App.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return App.next(from);
    }
}
