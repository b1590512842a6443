/*
 * Robolectric tests cover the main screen: the tab bar and pager, the city picker that reloads
 * home data, and scanning a sign-in QR code. Before each test the location, camera and phone-state
 * permissions are granted and the tordeno.location property is cleared; after each test the
 * screens are closed. Helpers find the home fragment's HomeBean row, lay out picker lists to read
 * row names, and synthesize camera preview frames holding a QR code. Further helpers read and tap
 * dialogs. The scan test first calls freshVolunteerOf2718215, so a new user is enrolled in the
 * mission before signing in.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.android.CaptureActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.ui.TabBar;
import org.tordeno.common.util.MD5;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.ui.fragment.MainFragment1;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    /**
     * A sign-in URL that ends with an empty signrandstamp parameter; the tests append a stamp to
     * it, and "1234" is expected to be refused as expired while "4377" is accepted.
     */
    private static final String CODE = "https://wxcs.example/mission/attendance/signIn.do?admin_longitude=116.641132"
            + "&admin_latitude=23.417469&admin_accuracy=null&admin_speed=null&missionId=2718215&mark=0&signrandstamp=";

    @Before
    public void grant() {
        // Permissions are granted before any activity opens, so no permission prompt interrupts
        // the screens under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        System.clearProperty("tordeno.location"); // no fix: the stored city stays
    }

    @Test
    public void theTabsSwitchThePagerBothWaysAndBackExitsOnlyWhenPressedTwice() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        TabBar tabs = main.findViewById(R.id.tab_bar);
        // Clicking the second tab's view must move the pager to page 1; setting page 0 then checks
        // the reverse direction.
        tabs.getChildAt(1).performClick();
        App.idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        App.idle();
        // Tab 0's label, the tab view's second child, must take the selected text colour once page
        // 0 is current.
        int selected = main.getResources().getColor(R.color.list_item_text_black_dark);
        assertEquals(selected, ((TextView) ((ViewGroup) tabs.getTab(0)).getChildAt(1)).getCurrentTextColor());

        // The first back press only shows the press-again toast, and only the second finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPickedCityIsStoredAndTheHomeReloadsForIt() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        final MainFragment1 home = main.getMainFragment1();
        // Home data loads asynchronously; the first HomeBean is kept so that a later reload can be
        // recognised by object identity.
        App.waitUntil(() -> homeBean(home) != null);
        final HomeBean first = homeBean(home);
        App.click(main, R.id.tv_location);
        final SelecterCityActivity city = (SelecterCityActivity) App.next(main);
        // The picker receives the home's current city name in the "cityName" extra.
        assertEquals(home.getCityName(), city.getIntent().getStringExtra("cityName"));
        // At least two rows must exist: the hot-cities header, then the first province.
        App.waitUntil(() -> city.mRvProvince.getChildCount() > 1);
        assertEquals("热门城市", row(city.mRvProvince, 0));
        assertEquals("广东", row(city.mRvProvince, 1));
        // Tapping the province loads its cities; row 0 repeats the current city, and rows 1 and 2
        // are the cities.
        city.mRvProvince.getChildAt(1).performClick();
        App.waitUntil(() -> city.mRvCtity.getChildCount() > 2);
        assertEquals(Arrays.asList("当前城市：" + home.getCityName(), "广州市", "深圳市"),
                Arrays.asList(row(city.mRvCtity, 0), row(city.mRvCtity, 1), row(city.mRvCtity, 2)));
        // Picking a city finishes the picker at once, before any reload.
        city.mRvCtity.getChildAt(2).performClick();
        assertTrue(city.isFinishing());

        // The reload counts as done only when the districtId preference has changed and a new
        // HomeBean object has replaced the first one.
        App.waitUntil(() -> "4028818811a15abe0111a1a517480202".equals(App.pref("districtId"))
                && homeBean(home) != null && homeBean(home) != first);
        // The preference keeps the full city name, while the home label shows it without the final
        // character.
        assertEquals("深圳市", App.pref("cityName"));
        assertEquals("深圳", home.getCityName());
        assertFalse(EventBus.getDefault().isRegistered(home.mHomeAdapter.mHomeBannerHodle)); // the fragment alone handles a pick
        HomeBean.DataBean data = homeBean(home).data;
        // The picked city's home data carries exactly one youth service mission.
        assertEquals(1, data.youthServiceMissions.size());
        assertEquals(2718209, data.youthServiceMissions.get(0).missionId);

        // a pick while the server is out of reach stays the sticky event (no home data replaces it),
        // and the app opened again meets it before the new home's views exist
        App.click(main, R.id.tv_location);
        final SelecterCityActivity city2 = (SelecterCityActivity) App.next(main);
        App.waitUntil(() -> city2.mRvProvince.getChildCount() > 1);
        city2.mRvProvince.getChildAt(1).performClick();
        App.waitUntil(() -> city2.mRvCtity.getChildCount() > 2);
        assertEquals("广州市", row(city2.mRvCtity, 1));
        // The latest dialog is remembered, so the error dialog for the offline pick can be told
        // apart from it.
        final Dialog before = ShadowDialog.getLatestDialog();
        // App.offline runs the click with the server out of reach until a new dialog is showing.
        App.offline(() -> city2.mRvCtity.getChildAt(1).performClick(),
                () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The reopened main screen must load home data for the second pick's district, although
        // that pick's reload never succeeded.
        final MainFragment1 again = App.open(MainActivity.class).getMainFragment1();
        App.waitUntil(() -> homeBean(again) != null && "4028818811a15abe0111a1a517480201".equals(App.pref("districtId")));
        // No EventBus error may be logged while the sticky pick reaches a home whose views are not
        // built yet.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(item.msg + " " + item.throwable, item.type < Log.ERROR);
        }
    }

    /**
     * Returns the first HomeBean among the fragment's rows, or null before any has loaded, which
     * waitUntil treats as not yet loaded.
     */
    private static HomeBean homeBean(MainFragment1 home) {
        for (Object row : home.mListDatas) {
            if (row instanceof HomeBean) {
                return (HomeBean) row;
            }
        }
        return null;
    }

    private static String row(RecyclerView list, int i) {
        // Robolectric does not lay out the list by itself: measure with an unspecified spec and a
        // fixed 500 by 2000 layout turn rows into children, so getChildAt(i) is the i-th visible
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 500, 2000);
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void scanAsksForLoginFirstThenSignsInWithTheOrganisersCodeAndRefusesOthers() throws Exception {
        // A fresh user makes sure the enrolment is new and the code has not already been used for
        // this user.
        String mobile = freshVolunteerOf2718215();
        MainActivity main = App.open(MainActivity.class);
        // Logged out, the code button starts login for a result; peeking reads that intent without
        // consuming it, so App.next still returns LoginActivity.
        App.click(main, R.id.rl_code);
        Intent loginIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        final LoginActivity login = (LoginActivity) App.next(main);
        App.type(login, R.id.el_username, mobile);
        App.type(login, R.id.el_password, "123456");
        App.click(login, R.id.tv_login);
        App.waitUntil(() -> login.isFinishing());
        // The login's result code is handed back to the main screen, which then opens
        // CaptureActivity.
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
        final CaptureActivity capture = (CaptureActivity) App.next(main);

        SurfaceHolder holder = capture.mSvPreview.getHolder();
        // The fake holder never creates a surface itself, so each registered callback is told
        // directly, which opens the camera.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is held in a private field, so it is read by reflection.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A code from outside the mission URL is refused at once, without a server call, so no
        // wait is needed.
        shadowOf(camera).invokePreviewCallback(frame("https://wxcs.example/", size));
        assertEquals("非管理员生成的二维码！请联系管理员哦", dialogText());
        ok();
        // A wrong stamp is refused by the server, so the test waits for the expired message.
        shadowOf(camera).invokePreviewCallback(frame(CODE + "1234", size));
        App.waitUntil(() -> "二维码已失效，请联系管理员重新生成".equals(dialogText()));
        ok();
        shadowOf(camera).invokePreviewCallback(frame(CODE + "4377", size));
        // The success text is a single TextView holding two lines: the result, then the mission's
        // name.
        App.waitUntil(() -> "签到成功\n电力安全进社区宣传".equals(dialogText()));
        ok();
        assertTrue(capture.isFinishing());
    }

    /** A preview frame (NV21, luminance first) of the camera's size showing a QR code of the payload. */
    private static byte[] frame(String payload, Camera.Size size) throws Exception {
        // For a 640 by 480 preview the code is 480 pixels square, and the frame holds 640*480*3/2
        // = 460800 bytes: the luminance plane, then chroma left at 255.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // A set module becomes black (0) and every other pixel stays white, drawn from the
                // top-left corner with row stride size.width.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing, and otherwise only the text of the first
        // TextView in the tree.
        return dialog == null || !dialog.isShowing() ? null : texts(dialog.getWindow().getDecorView()).get(0).getText().toString();
    }

    /** Taps the dialog's single button. */
    private static void ok() {
        java.util.List<TextView> texts = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (TextView t : texts) {
            // Clicks every TextView reading the acknowledge label, then idles so that the dialog's
            // dismissal runs.
            if ("知道了".contentEquals(t.getText())) {
                t.performClick();
            }
        }
        App.idle();
    }

    /**
     * Depth-first in child order; a TextView is collected but not searched further.
     */
    private static java.util.List<TextView> texts(View view) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Registers a new volunteer on the server and enrols them in mission 2718215 (no audit); leaves the app logged out. */
    private static String freshVolunteerOf2718215() throws Exception {
        // Registers a user with the given display name and password, and returns the mobile number
        // that serves as the account.
        String mobile = App.newUser("扫码", "123456");
        App.login(mobile, "123456");
        String userId = App.pref("userId");
        // The request is signed with the MD5 of its path plus a userId and token query, encoded as
        // UTF-8.
        String sign = MD5.getMessageDigest(("/app/api/mission/applyMission?userId=" + userId + "&token="
                + App.pref("accessToken")).getBytes(StandardCharsets.UTF_8));
        String reply = App.post("/app/api/mission/applyMission", "userId", userId, "missionId", "2718215", "flag", "",
                "customFormInfo", "", "sign", sign);
        // The reply must contain the enrolment-success text, and the message shows the reply if it
        // does not.
        assertTrue(reply, reply.contains("报名成功"));
        // Clearing only userId leaves the app logged out, so the scan test starts at the login
        // prompt.
        SharedPreUtil.saveString(RuntimeEnvironment.getApplication(), "userId", "");
        return mobile;
    }
}
