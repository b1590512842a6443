/*
 * End-to-end tests of binding and unbinding a phone and an email for a user created with
 * App.newUser and then logged in. The screens are reached from ModifyUserInfoListActivity through
 * BindMineActivity, and from there to BindPhoneActivity or BindEmaildetailActivity. Each server
 * reply appears as the screen's tip dialog, whose first text answered waits for. Verification
 * codes are read from App.server().lastCode(). Dialog text reading and clicking come from
 * ProfileTest.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.tordeno.volunteer.ui.activity.ProfileTest.bindEmail;
import static org.tordeno.volunteer.ui.activity.ProfileTest.clickText;
import static org.tordeno.volunteer.ui.activity.ProfileTest.find;
import static org.tordeno.volunteer.ui.activity.ProfileTest.signed;
import static org.tordeno.volunteer.ui.activity.ProfileTest.text;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Before
    public void grant() {
        // Storage and phone-state permissions are granted before every test, as a user would grant
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void unbindThePhoneThenBindAnotherWithCaptchaAndSmsCode() throws Exception {
        // newUser returns the mobile number, which serves as the login name and appears in the
        // unbind label.
        String mobile = App.newUser("小赵", "123456");
        App.login(mobile, "123456");
        BindMineActivity bind = openBindings();
        assertEquals("解绑手机(" + mobile + ")", bind.mTvPhone.getText().toString());
        assertEquals("绑定邮箱", bind.mTvEmail.getText().toString());

        App.click(bind, R.id.rl_bind_phone);
        // Unbinding first asks for confirmation, and that question is the first text of the tip
        // dialog.
        assertEquals("是否确定解绑手机？", text(bind.mTipDialog).get(0));
        clickText(bind.mTipDialog, "确认");
        answered(bind, "手机解绑成功");
        // Confirming the success dialog finishes BindMineActivity, so a fresh one is opened to see
        // the unbound state.
        clickText(bind.mTipDialog, "确认");
        assertTrue(bind.isFinishing());

        final BindMineActivity again = openBindings();
        assertEquals("绑定手机", again.mTvPhone.getText().toString());
        App.click(again, R.id.rl_bind_phone);
        final BindPhoneActivity phone = (BindPhoneActivity) App.next(again);
        // A second number comes from swapping a leading 177 for 166, so 17712345678 becomes
        // 16612345678. A number not starting with 177 is left unchanged by replaceFirst.
        String other = mobile.replaceFirst("^177", "166");
        App.type(phone, R.id.et_phoneNum, other);
        solveCaptcha(phone);
        App.click(phone, R.id.tv_resend);
        // The resend button turning disabled is taken as the sign that the SMS request went
        // through after the captcha was solved.
        App.waitUntil(() -> !phone.mTvResend.isEnabled());
        App.type(phone, R.id.el_input_sms_code, App.server().lastCode());
        App.click(phone, R.id.btn_commit);
        answered(phone, "手机绑定成功");
        // The earlier BindMineActivity refreshes its label to the new number while
        // BindPhoneActivity is still open.
        App.waitUntil(() -> ("解绑手机(" + other + ")").equals(again.mTvPhone.getText().toString()));
        clickText(phone.mTipDialog, "确认");
        assertTrue(phone.isFinishing());
    }

    @Test
    public void bindTheEmailByCodeThenUnbindIt() throws Exception {
        String mobile = App.newUser("小钱", "123456");
        App.login(mobile, "123456");
        final BindMineActivity bind = openBindings();
        App.click(bind, R.id.rl_bind_email);
        final BindEmaildetailActivity email = (BindEmaildetailActivity) App.next(bind);
        App.type(email, R.id.et_email, "qian." + mobile + "@mail.example");
        App.click(email, R.id.tv_resend);
        // Sending an email code also disables the resend button, and a toast tells the user to
        // check the mailbox.
        App.waitUntil(() -> !email.mBvResend.isEnabled());
        assertEquals("验证码已发送到您的邮箱，请查收邮件读取验证码！", ShadowToast.getTextOfLatestToast());
        App.type(email, R.id.el_input_sms_code, App.server().lastCode());
        App.click(email, R.id.btn_commit);
        answered(email, "邮箱绑定成功");
        App.waitUntil(() -> ("解绑邮箱(qian." + mobile + "@mail.example)").equals(bind.mTvEmail.getText().toString()));
        clickText(email.mTipDialog, "确认");
        assertTrue(email.isFinishing());

        App.click(bind, R.id.rl_bind_email);
        assertEquals("是否确定解绑邮箱？", text(bind.mTipDialog).get(0));
        clickText(bind.mTipDialog, "确认");
        answered(bind, "邮箱解绑成功");
        // After the email is unbound, dismissing with 忽略 also finishes the bindings screen.
        clickText(bind.mTipDialog, "忽略");
        assertTrue(bind.isFinishing());
        // A fresh bindings screen shows the email as unbound again.
        assertEquals("绑定邮箱", openBindings().mTvEmail.getText().toString());
    }

    @Test
    public void bindPhoneRefusesAMissingOrMalformedNumberANotSolvedCaptchaAndAWrongCode() throws Exception {
        String mobile = App.newUser("小孙", "123456");
        App.login(mobile, "123456");
        // Unbinds the phone directly over HTTP with signed parameters, so BindPhoneActivity starts
        // from an account that has no phone.
        App.post("/api/app/usMain/unbindPhone.action", signed("/api/app/usMain/unbindPhone.action"));
        final BindPhoneActivity phone = App.open(BindPhoneActivity.class);
        App.click(phone, R.id.tv_resend);
        // An empty number gives two toasts, differing only by a trailing 哦, for sending and for
        // committing.
        assertEquals("手机号码不能为空哦", ShadowToast.getTextOfLatestToast());
        App.click(phone, R.id.btn_commit);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        App.type(phone, R.id.et_phoneNum, "1234");
        App.click(phone, R.id.tv_resend);
        assertEquals("输入的手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        String other = mobile.replaceFirst("^177", "155");
        App.type(phone, R.id.et_phoneNum, other);
        App.click(phone, R.id.tv_resend);
        // A well-formed number is still not sent while the slider captcha is unsolved.
        assertEquals("请拖动滑块正确拼接图形验证!", ShadowToast.getTextOfLatestToast());
        App.type(phone, R.id.el_input_sms_code, "123456");
        App.click(phone, R.id.btn_commit);
        // Committing with a code but without a captcha token is refused on the screen.
        assertEquals("随机验证错误", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any stray request time to be answered; a tip dialog that is
        // still null shows that none was made.
        Thread.sleep(1000); // time for a reply, were anything sent
        App.idle();
        assertNull(phone.mTipDialog); // nothing was sent

        solveCaptcha(phone);
        App.click(phone, R.id.tv_resend);
        App.waitUntil(() -> !phone.mTvResend.isEnabled());
        // The wrong code is whichever of 000000 and 111111 differs from the code the server
        // issued, so it can never match by chance.
        App.type(phone, R.id.el_input_sms_code, App.server().lastCode().equals("000000") ? "111111" : "000000");
        App.click(phone, R.id.btn_commit);
        answered(phone, "验证码错误或已失效");
        // After a rejected code the screen stays open for another try.
        assertFalse(phone.isFinishing());
    }

    @Test
    public void bindEmailRefusesAMissingOrMalformedAddressATakenOneAndAWrongCode() throws Exception {
        String taken = App.newUser("小周", "123456") + "@mail.example";
        App.login(taken.substring(0, 11), "123456");
        // The first user binds this address, so the second user meets it as already taken.
        bindEmail(taken);
        String mobile = App.newUser("小李", "123456");
        App.login(mobile, "123456");
        final BindEmaildetailActivity email = App.open(BindEmaildetailActivity.class);
        App.click(email, R.id.tv_resend);
        assertEquals("邮箱不能为空哦", ShadowToast.getTextOfLatestToast());
        App.type(email, R.id.et_email, "li.mail.example");
        find(email.findViewById(R.id.et_email), EditText.class).requestFocus();
        // Moving focus from the email field to the code field validates the address when the field
        // is left. That path toasts the message ending in ！, while the send button toasts the one
        // without it.
        find(email.findViewById(R.id.el_input_sms_code), EditText.class).requestFocus(); // leaving the field
        App.idle();
        assertEquals("输入的邮箱格式不正确！", ShadowToast.getTextOfLatestToast());
        App.click(email, R.id.tv_resend);
        assertEquals("输入的邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        App.click(email, R.id.btn_commit);
        // Committing with an empty code reports the missing code.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        App.type(email, R.id.et_email, taken);
        App.click(email, R.id.tv_resend);
        // The server refuses a taken address. The progress dialog must then be gone and resend
        // enabled again, so another address can be tried.
        answered(email, "该邮箱已被其他账号绑定");
        assertFalse(progressShowing());
        assertTrue(email.mBvResend.isEnabled());

        App.type(email, R.id.et_email, "li." + mobile + "@mail.example");
        App.click(email, R.id.tv_resend);
        App.waitUntil(() -> !email.mBvResend.isEnabled());
        App.type(email, R.id.el_input_sms_code, App.server().lastCode().equals("000000") ? "111111" : "000000");
        App.click(email, R.id.btn_commit);
        answered(email, "验证码错误或已失效");
        assertFalse(email.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens 第三方绑定 from the 修改资料 menu and waits for the list. */
    private static BindMineActivity openBindings() throws Exception {
        ModifyUserInfoListActivity list = App.open(ModifyUserInfoListActivity.class);
        App.click(list, R.id.rl_bind);
        final BindMineActivity bind = (BindMineActivity) App.next(list);
        // A non-null mPhoneStatus means the bindings reply has been applied, so the labels can be
        // read.
        App.waitUntil(() -> bind.mPhoneStatus != null);
        return bind;
    }

    /** Waits for the screen's dialog telling {@code message}. */
    private static void answered(final org.tordeno.common.base.BaseActivity activity, String message) throws Exception {
        // Nulls and emptiness are checked before get(0), so polling never throws while the dialog
        // is absent or still has no text.
        App.waitUntil(() -> activity.mTipDialog != null && activity.mTipDialog.isShowing()
                && !text(activity.mTipDialog).isEmpty() && message.equals(text(activity.mTipDialog).get(0)));
    }

    /** Drags the slider along until the piece sits on its hole, then waits for the captcha token. */
    private static void solveCaptcha(final BindPhoneActivity phone) throws Exception {
        SeekBar bar = phone.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Steps the progress by 2 from 0 up to the maximum swipe value, each step as a full touch
        // start, move and release. The loop stops as soon as the bar is disabled, which it takes
        // as the captcha being accepted.
        for (int x = 0; bar.isEnabled() && x <= phone.mSwipeCaptchaView.getMaxSwipeValue(); x += 2) {
            drag.onStartTrackingTouch(bar);
            bar.setProgress(x);
            drag.onStopTrackingTouch(bar);
        }
        // The captcha token lands in mCode after the network check, confirmed by the success
        // toast.
        App.waitUntil(() -> phone.mCode != null);
        assertEquals("网络校验成功", ShadowToast.getTextOfLatestToast());
    }

    private static boolean progressShowing() {
        // Looks through every dialog shown so far for a ProgressDialog that is still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
