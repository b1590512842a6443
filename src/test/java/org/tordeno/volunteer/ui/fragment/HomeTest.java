/*
 * Robolectric tests of the home tab fragment MainFragment1. Its list mixes a banner row, a
 * HomeBean data row and appended HomeMissionBean pages, and helpers find those rows, scroll the
 * header holder into view and select pages of its strip pagers. @Before grants location
 * permissions, sets the reported location through a system property and clears
 * LocationHelper.current_addr so each test locates afresh. The tests cover the located city and
 * strip contents, pull-up paging and pull-down reload, scroll-distance tracking, reloading on
 * reconnect, and the auto-turning banner whose welfare page requires login.
 */
package org.tordeno.volunteer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.base.BaseFragment;
import org.tordeno.volunteer.bean.HomeBean;
import org.tordeno.volunteer.bean.HomeMissionBean;
import org.tordeno.volunteer.model.protocol.LocationHelper;
import org.tordeno.volunteer.ui.activity.ADH5Activity;
import org.tordeno.volunteer.ui.activity.LoginActivity;
import org.tordeno.volunteer.ui.activity.MainActivity;
import org.tordeno.volunteer.ui.activity.MisstionDetailsActivity;
import org.tordeno.volunteer.ui.adapter.MainAdapter;
import org.tordeno.volunteer.ui.hodle.HomeBannerHodle;
import org.tordeno.volunteer.ui.hodle.HomeHeadHodle;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Comma-separated latitude, longitude, province, city and district; the first test reads
        // 23.13 and the city back from shared preferences.
        System.setProperty("tordeno.location", "23.13,113.26,广东省,广州市,天河区");
        LocationHelper.current_addr = null; // a fresh process: no fix yet
    }

    /** Opens the home tab and waits until the home data (reqType 5) is shown. */
    private static MainFragment1 home() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        final MainFragment1 f = main.getMainFragment1();
        // A HomeBean row appears in mListDatas only once the home request has answered.
        App.waitUntil(() -> homeBean(f) != null);
        return f;
    }

    /** The home data row (after the banner and, when logged in, the message ticker). */
    private static HomeBean homeBean(MainFragment1 f) {
        for (Object row : f.mListDatas) {
            if (row instanceof HomeBean) {
                return (HomeBean) row;
            }
        }
        return null;
    }

    /** The row list of page i of a header strip pager, after selecting the page. */
    private static RecyclerView strip(ViewPager pager, int i) {
        // Selecting without smooth scrolling and then idling makes the pager create that page's
        // fragment, so mRoot is set when it is read.
        pager.setCurrentItem(i, false);
        App.idle();
        BaseFragment page = (BaseFragment) ((MainAdapter) pager.getAdapter()).getItem(i);
        return (RecyclerView) page.mRoot.findViewById(R.id.rv_zyh_home);
    }

    private static HomeHeadHodle header(MainFragment1 f) {
        // The header holder is bound only while the HomeBean row is on screen, so the list is
        // scrolled to that row and given 300 ms first.
        f.mRecyclerViewHome.scrollToPosition(f.mListDatas.indexOf(homeBean(f)));
        App.idleFor(300);
        return f.mHomeAdapter.mHomeHeadHodle;
    }

    private static int rows(RecyclerView rv) {
        // A list with no adapter yet counts as zero rows instead of throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void homeShowsTheLocatedCityAndItsStripsAndAStripRowOpensItsMission() throws Exception {
        App.login();
        MainFragment1 f = home();
        // The district id is saved after the city lookup, so waiting for it means the
        // location-derived preferences are all in place.
        App.waitUntil(() -> "4028818811a15abe0111a1a517480201".equals(App.pref("districtId")));
        // The shown city name drops the last character of the stored cityName.
        assertEquals("广州", f.getCityName());
        assertEquals("广州市", App.pref("cityName"));
        assertEquals("23.13", App.pref("lat"));

        HomeBean.DataBean data = homeBean(f).data;
        HomeHeadHodle head = header(f);
        // Hot page 0 must show every hotMissionList entry; page 1 is only required to be
        // non-empty.
        assertEquals(data.hotMissionList.size(), rows(strip(head.mVpHot, 0)));
        assertTrue(rows(strip(head.mVpHot, 1)) > 0);
        List<List<?>> lists = Arrays.asList(data.youthServiceMissions, data.respectOfAssistiveMissions,
                data.safeGuardMissions, data.environmentalProtectionMissions, data.helpingThePoorMissions,
                data.civilizedEtiquetteMissions, data.cultureAndSportsMissions, data.convenienceServicesMissions);
        // Page i of mVpZyh must hold list i in the order built above; titleZyh[i] names the
        // failing page in the message.
        for (int i = 0; i < 8; i++) {
            assertEquals(head.titleZyh[i], lists.get(i).size(), rows(strip(head.mVpZyh, i)));
        }

        RecyclerView youth = strip(head.mVpZyh, 0);
        // The strip is measured and laid out by hand at 1000x400 px so that a first child exists
        // to click.
        youth.measure(0, 0);
        youth.layout(0, 0, 1000, 400);
        youth.getChildAt(0).performClick();
        Activity detail = App.next(f.getActivity());
        assertTrue(detail instanceof MisstionDetailsActivity);
        assertEquals(data.youthServiceMissions.get(0).missionId, detail.getIntent().getExtras().getInt("missionId"));
    }

    /** Switches the device network (as the system does) and sends the connectivity broadcast. */
    private static void network(int type, boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance(state, type, subtype 0, available, connected) becomes the active network;
        // the broadcast then lets the app's connectivity receiver react to the change.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.idle();
    }

    /** Waits while main-thread time passes (the refresh layout animates before it loads). */
    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each round advances the main looper by 100 ms before checking, so animated refresh and
        // load-more steps get time to run.
        App.waitUntil(() -> {
            App.idleFor(100);
            return condition.call();
        });
    }

    private static HomeMissionBean loadMore(MainFragment1 f) throws Exception {
        // The size before loading is kept so the wait can tell that a new HomeMissionBean page was
        // appended at the end.
        final int size = f.mListDatas.size();
        f.mRecyclerViewHome.scrollToPosition(size - 1); // pulled up at the end of the list
        App.idleFor(300);
        f.mSmartRefreshLayout.autoLoadMore();
        await(() -> f.mListDatas.size() > size && f.mListDatas.get(f.mListDatas.size() - 1) instanceof HomeMissionBean);
        return (HomeMissionBean) f.mListDatas.get(f.mListDatas.size() - 1);
    }

    @Test
    public void pullUpShowsRecommendedMissionsThatOpenTheirDetailAndPullDownReloads() throws Exception {
        MainFragment1 f = home();
        HomeHeadHodle head = header(f);
        assertEquals("往上拉试试加载更多活动", head.mTvTj.getText().toString());
        HomeMissionBean page = loadMore(f);
        assertEquals("推荐·活动", head.mTvTj.getText().toString());
        f.mRecyclerViewHome.scrollToPosition(f.mListDatas.size() - 1);
        App.idleFor(300);
        RecyclerView rows = f.mHomeAdapter.mHomeListHodle.mRvMissionHome;
        // Each mission of the page becomes one child row of the inner mission list.
        assertEquals(page.data.size(), rows.getChildCount());
        assertEquals(page.data.get(0).subject, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name1)).getText().toString());
        rows.getChildAt(0).performClick();
        App.idleFor(200);
        Activity detail = App.next(f.getActivity());
        assertTrue(detail instanceof MisstionDetailsActivity);
        assertEquals(page.data.get(0).missionId, detail.getIntent().getExtras().getInt("missionId"));

        HomeBean before = homeBean(f);
        f.mSmartRefreshLayout.autoRefresh();
        // A refresh puts a new HomeBean object in the list; comparing by identity detects it.
        await(() -> homeBean(f) != null && homeBean(f) != before);
        // After the reload, paging starts over: the first page loaded again begins with the same
        // mission.
        assertEquals(page.data.get(0).missionId, loadMore(f).data.get(0).missionId);
    }

    @Test
    public void afterSeveralPagesOfMissionsTheTitleBarsStillFollowTheDistanceScrolled() throws Exception {
        MainFragment1 f = home();
        // Two pages are appended so the list is long, which is when the scroll distance is
        // checked.
        loadMore(f);
        loadMore(f);
        RecyclerView rv = f.mRecyclerViewHome;
        rv.scrollToPosition(0);
        App.idleFor(300);
        int top = rv.getChildAt(0).getTop();
        int distance = f.distanceY;
        rv.scrollBy(0, 40);
        App.idle();
        // distanceY must grow by exactly the pixels scrolled: scrollBy(0, 40) moves the first
        // child up 40 and adds 40 to distanceY.
        assertEquals(40, top - rv.getChildAt(0).getTop());
        assertEquals(40, f.distanceY - distance);
    }

    @Test
    public void whenTheNetworkComesBackAFailedHomeReloadsAndTheStripsStayFilled() throws Exception {
        final MainFragment1 f = home();
        network(ConnectivityManager.TYPE_WIFI, false);
        // App.offline runs the refresh while requests fail and polls every 100 ms until the error
        // layout is visible.
        App.offline(() -> f.mSmartRefreshLayout.autoRefresh(), () -> {
            App.idleFor(100);
            return f.mRlShowError.getVisibility() == View.VISIBLE;
        });
        // Reconnecting on a different network type (mobile instead of wifi) still triggers the
        // home reload.
        network(ConnectivityManager.TYPE_MOBILE, true);
        App.waitUntil(() -> homeBean(f) != null);
        assertEquals(View.GONE, f.mRlShowError.getVisibility());

        // back again while the home is fine: nothing reloads, and the strips keep their rows
        network(ConnectivityManager.TYPE_MOBILE, false);
        network(ConnectivityManager.TYPE_MOBILE, true);
        // The reconnect happened while the home was fine, so the same HomeBean object must still
        // be there after a further page load.
        HomeBean shown = homeBean(f);
        loadMore(f);
        assertTrue(shown == homeBean(f));
        assertEquals(shown.data.youthServiceMissions.size(), rows(strip(header(f).mVpZyh, 0)));
    }

    @Test
    public void theBannerTurnsByItselfAndAPageOpensItsWebPageTheWelfarePageOnlyAfterLogin() throws Exception {
        MainFragment1 f = home();
        HomeBannerHodle banner = f.mHomeAdapter.mHomeBannerHodle;
        ViewPager pager = null;
        for (int i = 0; i < banner.autoTurnViewPager.getChildCount(); i++) {
            if (banner.autoTurnViewPager.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) banner.autoTurnViewPager.getChildAt(i);
            }
        }
        int first = pager.getCurrentItem();
        // Six seconds of main-thread time lets the banner turn by itself at least once.
        App.idleFor(6000);
        assertNotEquals(first, pager.getCurrentItem());

        String welfare = "志愿者各种专属优惠嗨翻天，优惠券爱奇艺会员免费送！";
        // Any banner page other than the welfare one opens ADH5Activity with its own text as
        // webTitle, and needs no login.
        View page = page(pager, null, welfare);
        page.performClick();
        Intent web = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(ADH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals(((TextView) page.findViewById(R.id.tv)).getText().toString(), web.getStringExtra("webTitle"));

        // Jumps forward to the nearest item whose index is 3 modulo 4, e.g. from item 5: (3 - 5 %
        // 4 + 4) % 4 = 2, giving item 7; the welfare page is then expected among the pager's
        // children.
        pager.setCurrentItem(pager.getCurrentItem() + (3 - pager.getCurrentItem() % 4 + 4) % 4, false);
        App.idle();
        page(pager, welfare, null).performClick();
        // This test never logs in, so the welfare page starts LoginActivity instead of its web
        // page.
        assertEquals(LoginActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A banner page in the pager showing {@code text} (or any other than {@code not}). */
    private static View page(ViewPager pager, String text, String not) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            String shown = ((TextView) pager.getChildAt(i).findViewById(R.id.tv)).getText().toString();
            // With text given, the first exact match is returned; with text null, the first page
            // whose text differs from not.
            if (text != null ? text.equals(shown) : !shown.equals(not)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no such page");
    }
}
