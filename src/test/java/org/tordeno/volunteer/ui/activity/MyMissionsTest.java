/*
 * Exercises the logged-in volunteer screens reached from the home screen's "me" tab: my activities
 * with its three tabs, hand sign-in and sign-out, and service records with their detail logs.
 * Tests create volunteers and apply to missions by posting straight to the server, signing each
 * request with an MD5 of the path, userId and token. They then open screens as a user would and
 * read rows by binding fresh holders from each list's own adapter. The tordeno.location system
 * property sets where the sign screen finds the device; setUp saves its prior value and
 * restoreLocation puts it back after each test.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.MD5;
import org.tordeno.volunteer.bean.MineMissitionBean;

/** Jobs 4, 5 and 7 of issue 10: my activities, hand sign-in / sign-out, service records. */
@RunWith(RobolectricTestRunner.class)
public class MyMissionsTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    /** Venue of mission 2718210 (in progress, no admission check) and of 2718201 (not started yet). */
    private static final String AT_2718210 = "23.1105,113.301,广东省,广州市,海珠区";
    /**
     * Each value is latitude, longitude, province, city and district, comma separated; the sign
     * test finds 23.1105 saved as lat and 113.301 as lng.
     */
    private static final String AT_2718201 = "23.1425,113.3326,广东省,广州市,天河区";
    /**
     * The property's value before the test, or null when it was unset.
     */
    private String location;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        location = System.getProperty("tordeno.location");
    }

    @After
    public void restoreLocation() {
        // Cleared rather than set when it was absent, because System.setProperty rejects a null
        // value.
        if (location == null) System.clearProperty("tordeno.location");
        else System.setProperty("tordeno.location", location);
    }

    @Test
    public void myActivitiesShowEachTabOnceAndOpenTheDetailAndHandSign() throws Exception {
        App.login();
        MainActivity main = App.open(MainActivity.class);
        await(() -> main.findViewById(R.id.rl_me_activity) != null);
        App.click(main, R.id.rl_me_activity);
        Activity next;
        synchronized (App.server()) { // a slow server: it answers only once the pull-to-refresh has started
            next = App.next(main);
            App.idleFor(1000);
        }
        MineActiveActivity active = (MineActiveActivity) next;
        ViewPager pager = active.findViewById(R.id.id_active_viewpager);
        assertEquals("待录取", pager.getAdapter().getPageTitle(0));
        // seeded: 2718205 waits for admission, 2718202 is going on, 2718204 has ended
        RecyclerView pending = list(pager, 0), going = list(pager, 1), done = list(pager, 2);
        // Polled with await because each page loads on its own after the refresh layout's delay.
        await(() -> texts(pending, R.id.tv_des).contains("夜间社区平安巡逻")
                && texts(going, R.id.tv_des).contains("敬老院陪伴长者活动")
                && texts(done, R.id.tv_des).contains("地铁站文明引导"));
        List<String> going1 = texts(going, R.id.tv_des);
        // A count of exactly one catches a row listed twice; the list is put in the message so a
        // failure shows it.
        assertEquals(going1 + "", 1, Collections.frequency(going1, "敬老院陪伴长者活动"));
        assertFalse(texts(going, R.id.tv_des).contains("地铁站文明引导"));
        assertFalse(texts(done, R.id.tv_des).contains("敬老院陪伴长者活动"));

        row(done, R.id.tv_des, "地铁站文明引导").performClick();
        // The intent is read without launching the detail screen, so only its target class and
        // missionId extra are checked.
        Intent detail = shadowOf(active).getNextStartedActivity();
        assertEquals(MisstionDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2718204, detail.getIntExtra("missionId", 0));

        TextView handSign = active.findViewById(R.id.tv_right);
        assertEquals("自行签到", handSign.getText().toString());
        App.click(active, R.id.tv_right);
        assertTrue(App.next(active) instanceof HandSignActivity);
    }

    @Test
    public void handSignInThenOutAtTheMissionsPlace() throws Exception {
        freshVolunteer("2718210");
        System.setProperty("tordeno.location", AT_2718210);
        HandSignActivity sign = openHandSign();
        // The toast marks the first location fix; lat and lng in preferences then hold the first
        // two fields of AT_2718210.
        await(() -> "当前实时签到位置已更新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("23.1105", App.pref("lat"));
        assertEquals("113.301", App.pref("lng"));
        await(() -> texts(sign.mRecyclerView, R.id.tv_name1).contains("珠江河岸护绿"));
        assertEquals("签到", handSignLabel(sign, "珠江河岸护绿"));

        row(sign.mRecyclerView, R.id.tv_name1, "珠江河岸护绿").performClick();
        // The label changes only after the tip dialog's button is tapped, so the wait follows
        // confirm.
        confirm("签到成功");
        await(() -> "签退".equals(handSignLabel(sign, "珠江河岸护绿")));

        row(sign.mRecyclerView, R.id.tv_name1, "珠江河岸护绿").performClick();
        confirm("签退成功");
        await(() -> "当天已完成签到签退".equals(handSignLabel(sign, "珠江河岸护绿")));
        assertFalse(row(sign.mRecyclerView, R.id.tv_name1, "珠江河岸护绿").findViewById(R.id.tv_hand_sign).isEnabled());
        // that row's holder bound again, as a recycled one is, to a mission open for sign-in
        RecyclerView.Adapter adapter = sign.mRecyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(sign.mRecyclerView, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        ((MineMissitionBean.DataBean) ((BaseHolderRV<?>) holder).bean).checkAttendType = "1";
        adapter.bindViewHolder(holder, 0);
        assertTrue(holder.itemView.findViewById(R.id.tv_hand_sign).isEnabled());
    }

    @Test
    public void handSignRefusals() throws Exception {
        // 2718215 takes QR codes only, 2718201 has not started, 2718210 is where the volunteer is not
        freshVolunteer("2718215", "2718201", "2718210");
        // Placing the device at 2718201's venue in 天河区 makes 2718210 in 海珠区 too far, while 2718201
        // fails only on its start time.
        System.setProperty("tordeno.location", AT_2718201);
        HandSignActivity sign = openHandSign();
        await(() -> texts(sign.mRecyclerView, R.id.tv_name1).size() == 3);
        // Extra idle so the location fix is in before the first tap.
        App.idleFor(500);

        row(sign.mRecyclerView, R.id.tv_name1, "电力安全进社区宣传").performClick();
        assertEquals("当前活动仅允许扫描二维码签到签退哦！", message(ShadowDialog.getLatestDialog()));
        // Dismissed so the dialog does not stay over the list for the taps that follow.
        ShadowDialog.getLatestDialog().dismiss();

        row(sign.mRecyclerView, R.id.tv_name1, "周末社区青少年课业辅导").performClick();
        await(() -> "活动尚未开始，暂不能签到".equals(ShadowToast.getTextOfLatestToast()));

        row(sign.mRecyclerView, R.id.tv_name1, "珠江河岸护绿").performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您不在活动地点附近"));
        assertEquals("签到", handSignLabel(sign, "珠江河岸护绿"));

        // no fix yet: the screen asks to wait instead of signing
        System.clearProperty("tordeno.location");
        HandSignActivity blind = openHandSign();
        await(() -> texts(blind.mRecyclerView, R.id.tv_name1).size() == 3);
        // Reset so the check below can see only a toast from this tap, not one left from the first
        // screen.
        ShadowToast.reset();
        row(blind.mRecyclerView, R.id.tv_name1, "珠江河岸护绿").performClick();
        App.idle();
        assertEquals("当前位置已发生改变，正在刷新当前位置，请稍等片刻再试", ShadowToast.getTextOfLatestToast());
        App.idleFor(500);
        // The label is unchanged after the wait, so no sign-in went through.
        assertEquals("签到", handSignLabel(blind, "珠江河岸护绿"));
    }

    @Test
    public void serviceRecordShowsTheSignInLog() throws Exception {
        String[] user = freshVolunteer("2718210");
        // Sent with the venue's own coordinates from AT_2718210.
        String reply = App.post("/app/api/mission/attendance/autoAttend.action", "userId", user[0], "missionId", "2718210",
                "longitude", "113.301", "latitude", "23.1105", "sign", sign("/app/api/mission/attendance/autoAttend.action", user));
        assertTrue(reply, reply.contains("签到成功"));
        ServiceRecordActivity record = openFromMe(R.id.rl_me_recod, ServiceRecordActivity.class);
        await(() -> texts(record.mRecyclerView, R.id.tv_des).contains("珠江河岸护绿"));
        assertEquals(1, texts(record.mRecyclerView, R.id.tv_des).size());
        View row = row(record.mRecyclerView, R.id.tv_des, "珠江河岸护绿");
        // Zero minutes, since no sign-out exists yet.
        assertEquals("贡献服务时长：0分钟", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        row.performClick();
        ServiceRecordDetailActivity detail = (ServiceRecordDetailActivity) App.next(record);
        assertEquals("珠江河岸护绿", ((TextView) detail.findViewById(R.id.tv_des)).getText().toString());
        await(() -> detail.mAdpter.getItemCount() == 1);
        View log = rows(detail.mRecyclerView).get(0);
        assertEquals("签到", ((TextView) log.findViewById(R.id.tv_sign)).getText().toString());
        assertTrue(((TextView) log.findViewById(R.id.tv_time_start)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("未签退", ((TextView) log.findViewById(R.id.tv_sign_out)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreOfTheRecordsOrALogIsAskedForAgain() throws Exception {
        App.login(); // seeded: logs at 2718204 (two) and 2718202
        ServiceRecordActivity record = openFromMe(R.id.rl_me_recod, ServiceRecordActivity.class);
        await(() -> record.mAdpter.getItemCount() == 2);
        loadMoreOffline(record.mSmartRefreshView);
        // currentPage stays 1, so the next load more asks for page 2 again instead of skipping it.
        assertEquals(1, page(record));
        assertEquals(2, record.mAdpter.getItemCount());

        row(record.mRecyclerView, R.id.tv_des, "地铁站文明引导").performClick();
        ServiceRecordDetailActivity detail = (ServiceRecordDetailActivity) App.next(record);
        await(() -> detail.mAdpter.getItemCount() == 2);
        loadMoreOffline(detail.mSmartRefreshView);
        assertEquals(1, page(detail));
        assertEquals(2, detail.mAdpter.getItemCount());
    }

    @Test
    public void emptyListsAndAFailedLoadShowTheNullDataView() throws Exception {
        String[] user = freshVolunteer();
        MineActiveActivity active = openFromMe(R.id.rl_me_activity, MineActiveActivity.class);
        ViewPager pager = active.findViewById(R.id.id_active_viewpager);
        // Only the pending tab's page is checked for the empty view; the new volunteer has applied
        // to nothing.
        View pendingPage = page(pager, 0);
        await(() -> pendingPage.findViewById(R.id.null_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有相关数据哦", ((TextView) pendingPage.findViewById(R.id.tv_null_data_tips)).getText().toString());

        ServiceRecordActivity record = openFromMe(R.id.rl_me_recod, ServiceRecordActivity.class);
        await(() -> record.findViewById(R.id.null_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有相关数据哦", ((TextView) record.findViewById(R.id.tv_null_data_tips)).getText().toString());

        // logged in elsewhere since: the list fails and says so
        App.post("/api/login/userAppLogin.action", "userName", user[2], "password", MD5.getMessageDigest("123456".getBytes()));
        // Opened directly, so its first load uses the token stored before the login above.
        ServiceRecordActivity refused = App.open(ServiceRecordActivity.class);
        await(() -> refused.findViewById(R.id.null_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请稍后重试。", ((TextView) refused.findViewById(R.id.tv_null_data_tips)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers and logs in a new volunteer who applied to the given missions; returns {userId, token, mobile}. */
    private static String[] freshVolunteer(String... missionIds) throws Exception {
        String mobile = App.newUser("志愿者", "123456");
        App.login(mobile, "123456");
        // Order matters: sign reads user[0] and user[1], and the empty-list test reads user[2].
        String[] user = {App.pref("userId"), App.pref("accessToken"), mobile};
        for (String id : missionIds) {
            // Empty flag and customFormInfo apply without extra form data; a reply lacking 报名成功
            // stops the test with the reply as the message.
            String reply = App.post("/app/api/mission/applyMission", "userId", user[0], "missionId", id, "flag", "",
                    "customFormInfo", "", "sign", sign("/app/api/mission/applyMission", user));
            assertTrue(reply, reply.contains("报名成功"));
        }
        return user;
    }

    /** Waits until the condition holds, letting main-thread time pass (the refresh layout starts loading after a delay). */
    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Idling inside the condition advances the main looper 100 ms per poll, so delayed posts
        // run between checks.
        App.waitUntil(() -> {
            App.idleFor(100);
            return condition.call();
        });
    }

    /** Asks for more with the server out of reach, and waits until the list has given up. */
    private static void loadMoreOffline(com.scwang.smartrefresh.layout.SmartRefreshLayout layout) throws Exception {
        App.offline(() -> {
            layout.autoLoadMore();
            App.idleFor(500);
        }, () -> {
            // The condition idles too, so the layout can leave its loading state; None is reached
            // whether the load finished or failed.
            App.idleFor(100);
            return layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        });
    }

    /** The last page the screen holds, which the next load more asks for plus one. */
    private static int page(Activity screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, so currentPage must be declared
        // there, not inherited.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("currentPage");
        field.setAccessible(true);
        return field.getInt(screen);
    }

    private static String sign(String path, String[] user) {
        // Hashes path?userId=<user[0]>&token=<user[1]> as UTF-8 bytes; for applyMission that is
        // the path /app/api/mission/applyMission followed by that query.
        return MD5.getMessageDigest((path + "?userId=" + user[0] + "&token=" + user[1]).getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the "me" tab's row with that id from the home screen, as a logged-in user does. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openFromMe(int rowId, Class<T> type) throws Exception {
        MainActivity main = App.open(MainActivity.class);
        await(() -> main.findViewById(rowId) != null);
        App.click(main, rowId);
        Activity next = App.next(main);
        // The assertion message names the screen that opened, to show a row that leads elsewhere.
        assertTrue(String.valueOf(next), type.isInstance(next));
        return (T) next;
    }

    /**
     * Reaches hand sign through my activities' right-hand button, the same route the first test
     * checks.
     */
    private static HandSignActivity openHandSign() throws Exception {
        MineActiveActivity active = openFromMe(R.id.rl_me_activity, MineActiveActivity.class);
        App.click(active, R.id.tv_right);
        return (HandSignActivity) App.next(active);
    }

    /** Waits for the tip dialog whose text starts so, and taps its button ("知道了"). */
    private static void confirm(String messageStart) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message(ShadowDialog.getLatestDialog()).startsWith(messageStart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks the last visible text view, taken as the dialog's button, while message reads the
        // first.
        List<TextView> views = textViews(dialog.getWindow().getDecorView(), new ArrayList<>());
        views.get(views.size() - 1).performClick();
        App.idle();
    }

    /** The dialog's first text: its message. */
    private static String message(Dialog dialog) {
        return textViews(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0).getText().toString();
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        // Depth-first, adding a view before its children; hidden text views are skipped so they
        // cannot shift which view counts as first or last.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static View page(ViewPager pager, int page) {
        // getItem gives the pager's fragment; its getView is null until that fragment has created
        // its view.
        return ((org.tordeno.volunteer.ui.adapter.MainAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static RecyclerView list(ViewPager pager, int page) {
        return page(pager, page).findViewById(R.id.recyclerView);
    }

    /** The rows as the list shows them, each bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView list) {
        // Creates and binds a new holder for every position rather than reading attached children,
        // so rows scrolled out of view are included.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    private static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            // Returns the first row whose text matches; the error lists every text found.
            if (text.equals(((TextView) row.findViewById(id)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    /** The button text of the mission's row, or null while the list holds no such row. */
    private static String handSignLabel(HandSignActivity sign, String subject) {
        // Checks presence first because row throws for a missing mission, while await needs a null
        // it can retry on.
        if (!texts(sign.mRecyclerView, R.id.tv_name1).contains(subject)) return null;
        return ((TextView) row(sign.mRecyclerView, R.id.tv_name1, subject).findViewById(R.id.tv_hand_sign)).getText().toString();
    }
}
