/*
 * Robolectric tests cover the mission detail screen and its custom application form. openDetail
 * starts the detail with a missionId extra and waits for mDetailBean; answer checks the text of a
 * screen's mTipDialog and taps one of its buttons; row scrolls the form so that a row's holder
 * exists. Each confirm, success and cancel step goes through answer, while likes, dialling, the
 * map route and sharing are checked through counters, started intents and toasts. Applying with a
 * custom form runs from the detail through ApplyActivity and back to the detail's button.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.MapUtil;

/** Issue 10, jobs 2 and 3: the mission detail (MisstionDetailsActivity) and the custom form (ApplyActivity). */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailTest {

    @Test
    public void theDetailShowsTheMissionAndTheUserLikesCallsSharesAppliesAndCancels() throws Exception {
        App.login();
        MisstionDetailsActivity detail = openDetail(2718201);
        assertEquals("周末社区青少年课业辅导", text(detail, R.id.tv_des));
        assertEquals("李组织", text(detail, R.id.tv_phone_person));
        assertEquals("广州市天河区龙口西社区活动中心", text(detail, R.id.tv_address));
        assertEquals("辅导内容包括数学、英语作业答疑和课外阅读。", text(detail, R.id.tv_content_detail));
        assertEquals("我要报名", text(detail, R.id.btn_sign_up));

        // The like toggles: with a count of 5 the first tap shows 6 and the second shows 5 again.
        int praise = detail.mDetailBean.data.praiseNum;
        ViewGroup like = detail.findViewById(R.id.wrapper2);
        like.getChildAt(0).performClick();
        assertEquals(String.valueOf(praise + 1), ((TextView) like.getChildAt(1)).getText().toString());
        like.getChildAt(0).performClick();
        assertEquals(String.valueOf(praise), ((TextView) like.getChildAt(1)).getText().toString());

        App.click(detail, R.id.tv_phone_num);
        // The confirm dialog quotes the number, and confirming starts ACTION_DIAL with a tel: URI.
        answer(detail, "确定拨打电话13900139000", "确认");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900139000"), dial.getData());
        // Baidu Maps routes from where the user is to the venue, named as it is written
        MapUtil.openBaiduMapNavigate(detail, 23.13, 113.33, "", "活动中心A&B座");
        // getQueryParameter decodes the values, so a raw "&" in the venue name would have cut the
        // destination short; the full name shows it was encoded.
        Uri route = shadowOf(detail).getNextStartedActivity().getData();
        assertEquals("name:我的位置", route.getQueryParameter("origin"));
        assertEquals("latlng:23.13,113.33|name:活动中心A&B座", route.getQueryParameter("destination"));

        App.click(detail, R.id.iv_share);
        // Share opens a board dialog; its first item starts a chooser whose EXTRA_INTENT holds the
        // send intent with the mission link.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        App.idle();
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("missionDetails.action?missionId=2718201"));
        assertEquals("成功啦，爱心值又爆棚啦！", ShadowToast.getTextOfLatestToast());

        App.click(detail, R.id.btn_sign_up);
        // After confirming, the button flips to cancel once the server replies, and then the
        // success tip must be acknowledged.
        answer(detail, "确定报名此活动?", "确认");
        App.waitUntil(() -> "取消报名".equals(text(detail, R.id.btn_sign_up)));
        answer(detail, "报名成功", "知道了");

        App.click(detail, R.id.btn_sign_up);
        answer(detail, "确定取消报名此活动?", "确认");
        App.waitUntil(() -> "我要报名".equals(text(detail, R.id.btn_sign_up)));
        answer(detail, "取消报名成功", "知道了");
    }

    @Test
    public void aVisitorLogsInFromTheDetailFillsTheCustomFormWithAFileAndTheDetailReloads() throws Exception {
        // No one is logged in, so the sign-up button starts LoginActivity instead of applying.
        MisstionDetailsActivity detail = openDetail(2718203);
        App.click(detail, R.id.btn_sign_up);
        final LoginActivity login = (LoginActivity) App.next(detail);
        App.type(login, R.id.el_username, "13800138000");
        App.type(login, R.id.el_password, "123456");
        App.click(login, R.id.tv_login);
        App.waitUntil(() -> login.isFinishing());

        // Mission 2718203 has a custom form, so signing up opens ApplyActivity with three rows:
        // name, phone and file.
        App.click(detail, R.id.btn_sign_up);
        final ApplyActivity apply = (ApplyActivity) App.next(detail);
        final RecyclerView form = apply.findViewById(R.id.recyclerview);
        App.waitUntil(() -> form.getAdapter().getItemCount() == 3);
        assertEquals("乡村助学物资募集", text(apply, R.id.tv_des));
        assertEquals("姓名", ((TextView) row(form, 0).findViewById(R.id.tv_des)).getText().toString());
        ((EditText) row(form, 0).findViewById(R.id.et_content)).setText("张志愿");
        ((EditText) row(form, 1).findViewById(R.id.et_content)).setText("13800138000");

        // Choosing a file starts ACTION_GET_CONTENT for a result; the reply hands back a small
        // file in the cache that starts with the PNG signature bytes.
        row(form, 2).findViewById(R.id.tv_select_file).performClick();
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File proof = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        final EditText file = row(form, 2).findViewById(R.id.et_content);
        // The upload is done when the file row's text becomes a server path containing
        // /upload/file/.
        App.waitUntil(() -> file.getText().toString().contains("/upload/file/"));

        App.click(apply, R.id.btn_sign_up);
        // Submission is asynchronous, so the test waits for the tip dialog before answering it.
        App.waitUntil(() -> apply.mTipDialog != null && apply.mTipDialog.isShowing());
        answer(apply, "报名成功，请等待通知", "知道了");
        assertTrue(apply.isFinishing());
        App.waitUntil(() -> "取消报名".equals(text(detail, R.id.btn_sign_up))); // reloaded through EventMsg 2010

        App.click(detail, R.id.btn_sign_up);
        answer(detail, "确定取消报名此活动?", "确认");
        App.waitUntil(() -> "我要报名".equals(text(detail, R.id.btn_sign_up)));
    }

    @Test
    public void aFullOrClosedMissionCannotBeAppliedForAndAnIncompleteFormIsRefused() throws Exception {
        App.login();
        MisstionDetailsActivity full = openDetail(2718207);
        // A full mission disables the button and explains why in a toast; a closed one also
        // relabels the button.
        assertFalse(full.findViewById(R.id.btn_sign_up).isEnabled());
        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        MisstionDetailsActivity closed = openDetail(2718208);
        assertEquals("已截止报名", text(closed, R.id.btn_sign_up));
        assertFalse(closed.findViewById(R.id.btn_sign_up).isEnabled());
        assertEquals("此活动已截止报名", ShadowToast.getTextOfLatestToast());

        MisstionDetailsActivity detail = openDetail(2718203);
        App.click(detail, R.id.btn_sign_up);
        final ApplyActivity apply = (ApplyActivity) App.next(detail);
        final RecyclerView form = apply.findViewById(R.id.recyclerview);
        App.waitUntil(() -> form.getAdapter().getItemCount() == 3);
        ((EditText) row(form, 0).findViewById(R.id.et_content)).setText("张志愿");
        // With only the name filled the form is refused by a toast; after 1 s no tip dialog has
        // shown and the form is still open.
        App.click(apply, R.id.btn_sign_up);
        assertEquals("资料不能为空", ShadowToast.getTextOfLatestToast());
        App.idleFor(1000);
        assertTrue(apply.mTipDialog == null || !apply.mTipDialog.isShowing());
        assertFalse(apply.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the detail with the extra every mission row sends, and waits for it to load. */
    private static MisstionDetailsActivity openDetail(int missionId) throws Exception {
        // The extra is an int named missionId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MisstionDetailsActivity.class);
        intent.putExtra("missionId", missionId);
        final MisstionDetailsActivity detail = App.open(MisstionDetailsActivity.class, intent);
        // Returns only once mDetailBean is set, so callers can read the loaded mission at once.
        App.waitUntil(() -> detail.mDetailBean != null);
        return detail;
    }

    /** The form row at that position, scrolled into view as a user does. */
    private static View row(RecyclerView form, int position) {
        // Scrolling and idling make the row's holder exist; a position that is never laid out
        // would give a null holder and a NullPointerException.
        form.scrollToPosition(position);
        App.idle();
        return form.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks the tip dialog shows the text, then taps its button. */
    private static void answer(BaseActivity activity, String tip, String button) {
        // mTipDialog is kept on BaseActivity, so both the detail and the form screens can be
        // answered.
        Dialog dialog = activity.mTipDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(tip, withText(root, tip));
        // A missing button makes withText return null, so the test fails with a
        // NullPointerException here.
        withText(root, button).performClick();
        App.idle();
    }

    /**
     * Depth-first in child order, and the first view whose whole text equals the target is
     * returned; null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
