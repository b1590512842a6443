/*
 * Drives the registration screen end to end through the real UI and the test backend. One test
 * takes a fresh number through the agreement page, the SMS code request, the form submit and the
 * success page, then logs in with the new account. The other test walks the local field checks in
 * the order the screen applies them, then triggers two server-side refusals. Both tests read
 * feedback from the latest toast or the open dialog, so each assertion has to follow the tap that
 * produced it.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.tordeno.volunteer.ui.activity.LoginTest.dialogText;
import static org.tordeno.volunteer.ui.activity.LoginTest.text;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        // Registration is reached from the login screen the way a user reaches it, so the success
        // page's hand-off back to LoginActivity can be checked later.
        LoginActivity login = App.open(LoginActivity.class);
        App.click(login, R.id.tv_person_register);
        final RegisterActivity register = (RegisterActivity) App.next(login);

        // The agreement page must close on back without disturbing the register screen, because
        // the form is filled in afterwards on the same instance.
        App.click(register, R.id.tvAgreement);
        AgreeProRegister agreement = (AgreeProRegister) App.next(register);
        assertEquals("用户注册协议", text(agreement, R.id.tv_title));
        App.click(agreement, R.id.iv_back);
        assertTrue(agreement.isFinishing());

        // The number is unique per run so it is never already registered: "136" plus the
        // microsecond clock modulo 10^8, zero-padded to eight digits. For example, a nanoTime of
        // 123456789012345 becomes 123456789012, then 56789012, giving "13656789012".
        String mobile = "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        App.type(register, R.id.el_phone, mobile);
        App.click(register, R.id.btn_resend);
        App.waitUntil(() -> "验证码已发送，请注意查收短信".equals(ShadowToast.getTextOfLatestToast()));
        // Right after a code is sent, the button shows a countdown starting at 45 and stays
        // disabled until it ends.
        assertEquals("重新发送（45）", text(register, R.id.btn_resend));
        assertFalse(register.findViewById(R.id.btn_resend).isEnabled());

        // The code is read back from the server's last issued SMS code, so it matches whatever the
        // server generated.
        App.type(register, R.id.el_input_sms_code, App.server().lastCode());
        App.type(register, R.id.el_psw1, "secret88");
        App.type(register, R.id.el_psw2, "secret88");
        App.type(register, R.id.el_nikename, "小新");
        App.click(register, R.id.btn_commit);
        // Submit is asynchronous, so the test waits for the next screen to be queued before
        // checking the success toast.
        App.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        RegisterWebAlertActivity done = (RegisterWebAlertActivity) App.next(register);
        // The success page receives the new account's access token as an intent extra and needs it
        // to be non-empty.
        assertTrue(done.getIntent().getStringExtra("accesstoken").length() > 0);
        assertTrue(text(done, R.id.tv_register_tip).contains("注册成功"));
        App.click(done, R.id.btn_register_to_login);
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(done.isFinishing());

        // Logging in with the new credentials proves the account exists, and the stored userName
        // proves the nickname was saved with it.
        App.login(mobile, "secret88");
        assertEquals("小新", App.pref("userName"));
    }

    @Test
    public void theFieldChecksAndTheServerRefusals() throws Exception {
        final RegisterActivity r = App.open(RegisterActivity.class);
        // With everything empty, the phone check fires first.
        App.click(r, R.id.btn_commit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit number that does not start with 1 is refused locally as soon as a code is
        // requested.
        App.type(r, R.id.el_phone, "2380013800");
        App.click(r, R.id.btn_resend);
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());

        App.type(r, R.id.el_phone, "13612345678");
        App.type(r, R.id.el_psw1, "abc123");
        // Passwords are compared before their length is checked, so this pair of unequal
        // six-character values reports a mismatch.
        App.type(r, R.id.el_psw2, "abc124");
        App.click(r, R.id.btn_commit);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Five characters fall below the 6–16 range.
        App.type(r, R.id.el_psw1, "abc12");
        App.type(r, R.id.el_psw2, "abc12");
        App.click(r, R.id.btn_commit);
        assertEquals("密码由6—16个字符组成", ShadowToast.getTextOfLatestToast());
        App.type(r, R.id.el_psw1, "abc123");
        App.type(r, R.id.el_psw2, "abc123");
        App.click(r, R.id.btn_commit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Any non-empty code passes the local check. This one only fails at the server, after the
        // nickname is filled in.
        App.type(r, R.id.el_input_sms_code, "000000");
        App.click(r, R.id.btn_commit);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        App.type(r, R.id.el_nikename, "nick");
        App.click(r, R.id.btn_commit);
        App.waitUntil(() -> dialogText().contains("短信验证码错误"));
        // After the wrong-code refusal no screen is started, so the user stays on the form.
        assertEquals(null, shadowOf(r).peekNextStartedActivity());

        // a number already registered: the code's notice
        App.type(r, R.id.el_phone, "13800138000");
        // The server refuses a registered number when the code is requested, shows a dialog and a
        // toast, and leaves the resend button enabled with no countdown.
        App.click(r, R.id.btn_resend);
        App.waitUntil(() -> dialogText().contains("该手机号已注册"));
        assertEquals("该手机号已注册，如无法登录请前往电脑端登录完善资料即可", ShadowToast.getTextOfLatestToast());
        assertTrue(r.findViewById(R.id.btn_resend).isEnabled());
    }
}
