/*
 * Robolectric tests cover the "my messages" screen: the @-me tab, the system tab's four sub-tabs
 * by kind, pull-to-refresh, a load-more retried after a failure, the empty state and the end of
 * the list. The tall h2000dp screen lets each list lay out many rows. openMessages logs in and
 * opens the screen from the mine tab. list finds a tab's fragment through nested fragment managers
 * and waits for its first load, and shown reads the texts of the messages on display. orgRequest
 * posts signed join and leave requests straight to the test server, which creates new review
 * notices.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.util.MD5;
import org.tordeno.volunteer.ui.fragment.MineMsgFragment1;
import org.tordeno.volunteer.ui.fragment.MineMsgSystemMsgFrag1;
import org.tordeno.volunteer.ui.fragment.MineMsgSystemMsgFrag2;
import org.tordeno.volunteer.ui.fragment.MineMsgSystemMsgFrag3;
import org.tordeno.volunteer.ui.fragment.MineMsgSystemMsgFrag4;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MineMsgTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    /** Opens "my messages" from the mine tab, as a logged-in user does. */
    private static MineMsgActivity openMessages(String account) throws Exception {
        // Every account here uses the same password.
        App.login(account, "123456");
        MainActivity main = App.open(MainActivity.class);
        // The message row lives in the mine fragment's view, so it is clicked there rather than
        // through the activity.
        main.mMainFragment3.getView().findViewById(R.id.rl_me_msg).performClick();
        return (MineMsgActivity) App.next(main);
    }

    private static RecyclerView list(MineMsgActivity screen, Class<? extends Fragment> tab) throws Exception {
        // Copied into a mutable list; the loop reads size() on each pass, so appended child
        // fragments are visited too, covering every nesting level breadth-first.
        List<Fragment> shown = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        for (int i = 0; i < shown.size(); i++) { // the tabs, and the tabs inside them
            shown.addAll(shown.get(i).getChildFragmentManager().getFragments());
        }
        for (Fragment f : shown) {
            // The first fragment of the requested class is used.
            if (tab.isInstance(f)) {
                final RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                // Waits until the list has rows or shows the empty placeholder, then idles 100 ms
                // so the rows get bound.
                App.waitUntil(() -> rv.getAdapter().getItemCount() > 0 || f.getView().findViewById(R.id.null_data_layout).getVisibility() == View.VISIBLE);
                App.idleFor(100);
                return rv;
            }
        }
        // Reached only when no fragment at any level is an instance of the class.
        throw new AssertionError("no tab " + tab);
    }

    /** The messages a row shows (time and text), top to bottom; a blank row adds nothing. */
    private static List<String> shown(RecyclerView rv) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView time = row.findViewById(R.id.tv_time);
            // A row counts only when its text view is visible and its time is visible and
            // non-empty; only laid-out children are read, so rows off screen are not included.
            if (row.findViewById(R.id.expand_text_view).getVisibility() == View.VISIBLE
                    && time.getVisibility() == View.VISIBLE && time.getText().length() > 0) {
                texts.add(((TextView) row.findViewById(R.id.expandable_text)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void myMessagesShowWhatConcernsMeAndTheSystemMessagesByKind() throws Exception {
        MineMsgActivity screen = openMessages("13800138000");
        assertEquals("我的消息", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.id_msg_tablayout);
        assertEquals("@与我相关", tabs.getTabAt(0).getText().toString());
        assertEquals("系统消息", tabs.getTabAt(1).getText().toString());

        // The @-me tab must show the thank-you notice addressed to this user.
        assertTrue(shown(list(screen, MineMsgFragment1.class)).contains("李组织 在活动「地铁站文明引导」中感谢了你：辛苦了！"));
        // The all-messages tab holds both the maintenance and admission notices, and each kind tab
        // must show its own kind and exclude the others.
        List<String> all = shown(list(screen, MineMsgSystemMsgFrag1.class));
        assertTrue(all.contains("平台将于本周六凌晨进行系统维护，期间部分功能暂停使用。"));
        assertTrue(all.contains("您报名的活动「敬老院陪伴长者活动」已录取，请按时参加。"));
        List<String> review = shown(list(screen, MineMsgSystemMsgFrag2.class));
        assertTrue(review.contains("您加入「天河区志愿者协会」的申请已审核通过。"));
        assertTrue(review.contains("您在活动「地铁站文明引导」的服务时长已记录。"));
        assertFalse(review.contains("平台将于本周六凌晨进行系统维护，期间部分功能暂停使用。"));
        List<String> missions = shown(list(screen, MineMsgSystemMsgFrag3.class));
        assertTrue(missions.contains("您报名的活动「敬老院陪伴长者活动」已录取，请按时参加。"));
        assertFalse(missions.contains("您加入「天河区志愿者协会」的申请已审核通过。"));
        List<String> other = shown(list(screen, MineMsgSystemMsgFrag4.class));
        assertTrue(other.contains("欢迎使用志愿服务平台，完善个人资料后即可报名活动。"));
        assertFalse(other.contains("您报名的活动「敬老院陪伴长者活动」已录取，请按时参加。"));

        App.click(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newNoticesAndOldOnesAllShowTheirTimeAfterAPullToRefresh() throws Exception {
        MineMsgActivity screen = openMessages("13800138000");
        // The review, mission and other sub-tabs, read before the new notices exist.
        Class[] tabs = {MineMsgSystemMsgFrag2.class, MineMsgSystemMsgFrag3.class, MineMsgSystemMsgFrag4.class};
        List<List<String>> before = new ArrayList<>();
        for (Class tab : tabs) {
            before.add(shown(list(screen, tab)));
        }
        // Two new review notices arrive (joining and leaving an organisation elsewhere in the app).
        String district = "4028818811a15abe0111a1a517480304";
        // Joining and then leaving an organisation must each produce one review notice.
        orgRequest("/api/app/district/applyDistrict.action", district);
        orgRequest("/api/app/district/cancelDistrict.action", district);
        for (int i = 0; i < tabs.length; i++) {
            final RecyclerView rv = list(screen, tabs[i]);
            // Every tab is refreshed and must reach at least two rows more than it held before.
            final int rows = rv.getAdapter().getItemCount();
            ((SmartRefreshLayout) rv.getParent()).autoRefresh();
            // Idles 100 ms per poll so that the refresh's reply and rebinding can run.
            App.waitUntil(() -> {
                App.idleFor(100);
                return rv.getAdapter().getItemCount() >= rows + 2;
            });
            // Lets the refresh animation and row binding settle before the rows are read.
            App.idleFor(1000);
            List<String> after = shown(rv);
            // Old messages must survive the refresh; tab 0, the review tab, must also show both
            // new notices.
            assertTrue(tabs[i].getSimpleName() + " " + after, after.containsAll(before.get(i)));
            if (i == 0) {
                assertTrue(after.toString(), after.contains("您申请加入「海珠区志愿者服务站」的请求已提交，请等待审核。"));
                assertTrue(after.toString(), after.contains("您已退出「海珠区志愿者服务站」。"));
            }
        }
    }

    private static void orgRequest(String path, String districtId) throws Exception {
        String userId = App.pref("userId");
        // The sign is the MD5 of the path with a userId and token query; the form body carries
        // userId, districtId and sign, with no URL encoding.
        String sign = MD5.getMessageDigest((path + "?userId=" + userId + "&token=" + App.pref("accessToken")).getBytes());
        // The request goes straight to the test server, outside the app's own network code.
        HttpURLConnection c = (HttpURLConnection) new URL(App.server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("userId=" + userId + "&districtId=" + districtId + "&sign=" + sign).getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Any reply without a code of "OK" fails the test, and the message shows the path and
            // reply.
            assertTrue(path + " " + reply, reply.contains("\"code\":\"OK\""));
        }
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainByTheNextOne() throws Exception {
        // 24 system messages: 22 from joining and leaving an organisation, and the 2 sent to everyone
        String mobile = App.newUser("翻页", "123456");
        App.login(mobile, "123456");
        // 11 rounds of join and leave give 22 notices; with the 2 broadcast ones this makes 24, so
        // a page of 20 leaves 4 for the next load.
        for (int i = 0; i < 11; i++) {
            orgRequest("/api/app/district/applyDistrict.action", "4028818811a15abe0111a1a517480304");
            orgRequest("/api/app/district/cancelDistrict.action", "4028818811a15abe0111a1a517480304");
        }
        MineMsgActivity screen = openMessages(mobile);
        Class[] tabs = {MineMsgSystemMsgFrag1.class, MineMsgSystemMsgFrag2.class, MineMsgSystemMsgFrag3.class,
                MineMsgSystemMsgFrag4.class};
        for (Class tab : tabs) {
            final RecyclerView rv = list(screen, tab);
            final SmartRefreshLayout layout = (SmartRefreshLayout) rv.getParent();
            // Every tab starts with one full page of 20 rows.
            assertEquals(20, rv.getAdapter().getItemCount());
            final Dialog before = ShadowDialog.getLatestDialog();
            // The load-more runs offline until a new error dialog is showing.
            App.offline(layout::autoLoadMore, () -> {
                App.idleFor(100);
                return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
            });
            ShadowDialog.getLatestDialog().dismiss();
            App.idleFor(1000);
            // The failed page appends nothing, so the count stays at 20.
            assertEquals(20, rv.getAdapter().getItemCount());
            // The toast record is reset so that any toast from the second attempt can be detected.
            ShadowToast.reset();
            layout.autoLoadMore();
            // Waits for more rows or any toast, so a refused page ends the wait rather than
            // hanging.
            App.waitUntil(() -> {
                App.idleFor(100);
                return rv.getAdapter().getItemCount() > 20 || ShadowToast.getTextOfLatestToast() != null;
            });
            // The retry must fetch the missing page, reaching all 24 rows on every tab.
            assertEquals(tab.getSimpleName(), 24, rv.getAdapter().getItemCount());
        }
    }

    @Test
    public void anEmptyTabSaysSoAndTheEndOfTheListIsToldOnLoadMore() throws Exception {
        // This account has nothing addressed to it, which makes the @-me tab empty.
        MineMsgActivity screen = openMessages("13900139000");
        RecyclerView about = list(screen, MineMsgFragment1.class);
        assertEquals(0, about.getAdapter().getItemCount());
        // The placeholder sits two levels above the list, outside the refresh layout.
        View tips = ((View) about.getParent().getParent()).findViewById(R.id.null_data_layout);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("暂时没有相关数据哦", ((TextView) tips.findViewById(R.id.tv_null_data_tips)).getText().toString());

        RecyclerView all = list(screen, MineMsgSystemMsgFrag1.class);
        int rows = all.getAdapter().getItemCount();
        assertTrue(shown(all).contains("欢迎使用志愿服务平台，完善个人资料后即可报名活动。"));
        ((SmartRefreshLayout) all.getParent()).autoLoadMore();
        App.idleFor(1000);
        // Loading past the last page only shows the no-more-data toast, and the row count stays
        // the same.
        App.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rows, all.getAdapter().getItemCount());
    }
}
