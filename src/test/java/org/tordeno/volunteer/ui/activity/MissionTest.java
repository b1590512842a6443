/*
 * Drives the mission list screen in Robolectric the way a user would. Each test opens it from the
 * home tile, then uses the helpers to pick drop-down filters, search, load more or refresh. It
 * checks the mission ids the list holds against what the adapter shows. Every reload goes through
 * reload, which clears mMissionLists and waits for the screen to set it again, so helpers run one
 * after another and each sees the state the previous one left.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.volunteer.bean.HomeMissionBean;

/** Issue 10, job 1: browsing missions (MissionTypeActivity). */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    @Before
    public void grant() {
        // Granted before each test so no runtime permission request interrupts the flows below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void theHomeTileListsItsTypeAndTheFiltersSearchStyleBackToTopAndARowWork() throws Exception {
        MissionTypeActivity list = openFromTile();
        assertEquals("做志愿", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList(2718209, 2718201), ids(list)); // the tile's type 60 only, newest first

        // Choosing an area brings in ids that were not on the tile's first page, so the area pick
        // is not limited to the tile's type.
        pick(list, 0, "天河区");
        assertEquals("天河区", tab(list, 0));
        assertEquals(Arrays.asList(2718205, 2718207, 2718215, 2718201, 2718202), ids(list));
        pick(list, 1, "敬老助残");
        assertEquals(Arrays.asList(2718202), ids(list));
        // Both filters go back to 不限 before sorting, leaving all 12 missions, so the order check
        // below covers the whole list.
        pick(list, 0, "不限");
        pick(list, 1, "不限");
        pick(list, 2, "浏览人数最多");
        assertEquals(12, ids(list).size());
        List<HomeMissionBean.DataBean> rows = rows(list);
        // Compares each adjacent pair, so browseCount must never rise down the list; equal counts
        // pass.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).browseCount >= rows.get(i).browseCount);
        }

        RecyclerView rv = list.findViewById(R.id.recyclerView);
        View top = list.findViewById(R.id.rl_top);
        // The back-to-top button starts hidden; scrolling by 100000 pixels overshoots any 12-row
        // list, and 5000 ms of idle lets the smooth scroll finish before visibility is read.
        assertEquals(View.GONE, top.getVisibility());
        rv.smoothScrollBy(0, 100000);
        App.idleFor(5000);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        App.idleFor(5000);
        // Position 0 fully visible after the tap means the list scrolled all the way back.
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // The orientation of the first row's root tells which row layout the adapter is using;
        // iv_change swaps vertical rows for horizontal ones.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) rv.getChildAt(0)).getOrientation());
        App.click(list, R.id.iv_change);
        App.idle();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) rv.getChildAt(0)).getOrientation());

        search(list, "篮球");
        assertEquals(Arrays.asList(2718207), ids(list));
        assertEquals("社区篮球友谊赛志愿服务", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_des)).getText().toString());
        // The row tap starts the detail screen; its mDetailBean is set only once the detail reply
        // arrives, so the title is read after the wait.
        rv.getChildAt(0).performClick();
        App.idleFor(200);
        MisstionDetailsActivity detail = (MisstionDetailsActivity) App.next(list);
        App.waitUntil(() -> detail.mDetailBean != null);
        assertEquals("社区篮球友谊赛志愿服务", ((TextView) detail.findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void loadMoreAndRefreshKeepOnePageAndAnEmptySearchShowsTheNullDataView() throws Exception {
        MissionTypeActivity list = openFromTile();
        View nullView = list.findViewById(R.id.null_data_layout);

        // mFilterContentView is the refresh layout around the list; autoLoadMore starts the same
        // load a swipe up does.
        reload(list, () -> ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.mFilterContentView)).autoLoadMore());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(2718209, 2718201), ids(list));
        assertEquals(View.GONE, nullView.getVisibility());

        reload(list, () -> ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.mFilterContentView)).autoRefresh());
        assertEquals(Arrays.asList(2718209, 2718201), ids(list));

        // A keyword with no match empties the list and shows the null-data view; searching 不限 then
        // brings back the tile's two missions.
        search(list, "没有这样的活动");
        assertEquals(0, ids(list).size());
        assertEquals(View.VISIBLE, nullView.getVisibility());
        assertEquals("暂时没有相关数据哦", ((TextView) list.findViewById(R.id.tv_null_data_tips)).getText().toString());
        search(list, "不限");
        assertEquals(Arrays.asList(2718209, 2718201), ids(list));
        assertEquals(View.GONE, nullView.getVisibility());
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsShown() throws Exception {
        MissionTypeActivity list = openFromTile();
        // With the server out of reach, load more must fail with a toast, keep the page already
        // shown, and not switch to the empty view.
        App.offline(() -> ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.mFilterContentView)).autoLoadMore(),
                () -> "获取活动失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(2718209, 2718201), ids(list));
        assertEquals(View.GONE, list.findViewById(R.id.null_data_layout).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Home → the "做志愿" tile, as a user taps it; returns the list once its first page and areas are in. */
    private static MissionTypeActivity openFromTile() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        // ll1 may not be inflated right after MainActivity opens, so the tap waits for it.
        App.waitUntil(() -> main.findViewById(R.id.ll1) != null);
        App.click(main, R.id.ll1);
        MissionTypeActivity list = (MissionTypeActivity) App.next(main);
        // Both must be in: pick needs the area tab's rows, and ids reads mListDatas.
        App.waitUntil(() -> list.mMissionLists != null && list.mAreaData != null);
        return list;
    }

    /** Runs a user action that reloads the list and waits for the reply. */
    private static void reload(MissionTypeActivity list, Runnable action) throws Exception {
        // Cleared first so the wait below passes only on the reply this action causes, not on data
        // from an earlier load.
        list.mMissionLists = null;
        action.run();
        App.waitUntil(() -> list.mMissionLists != null);
        // One more idle so the adapter and views reflect the new data before assertions read them.
        App.idle();
    }

    /** Opens drop-down tab and picks the row with that label. */
    private static void pick(MissionTypeActivity list, int tab, String label) throws Exception {
        // The menu's first child holds the tab headers; its second is a frame whose last child
        // holds one ListView per tab, in tab order.
        ViewGroup menu = list.findViewById(R.id.dropDownMenu);
        App.waitUntil(() -> ((ViewGroup) menu.getChildAt(0)).getChildCount() > tab); // the menu comes with the area list
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ViewGroup frame = (ViewGroup) menu.getChildAt(1);
        ListView items = (ListView) ((ViewGroup) frame.getChildAt(frame.getChildCount() - 1)).getChildAt(tab);
        assertEquals(View.VISIBLE, items.getVisibility());
        int at = -1;
        // Keeps the last matching row; at stays -1 when the label is absent, and the assertion
        // then reports the label.
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(items.getItemAtPosition(i))) {
                at = i;
            }
        }
        assertTrue(label, at >= 0);
        final int row = at;
        // The menu's item listener gets the row as both position and id; no row view is needed.
        reload(list, () -> items.performItemClick(null, row, row));
        // A chosen row closes the menu, hiding its list again.
        assertEquals(View.GONE, items.getVisibility());
    }

    private static String tab(MissionTypeActivity list, int tab) {
        ViewGroup menu = list.findViewById(R.id.dropDownMenu);
        return ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(tab)).getText().toString();
    }

    /** Search icon → the search box → type and search. */
    private static void search(MissionTypeActivity list, String keyword) throws Exception {
        // iv_serach opens the search fragment, whose view holds the keyword box first and the
        // search button second.
        App.click(list, R.id.iv_serach);
        ViewGroup box = (ViewGroup) list.mSearchFragment.getView();
        assertNotNull(box);
        ((EditText) box.getChildAt(0)).setText(keyword);
        reload(list, () -> box.getChildAt(1).performClick());
        // A finished search removes the fragment, so the next search can show it again.
        assertFalse(list.mSearchFragment.isAdded());
    }

    @SuppressWarnings("unchecked")
    private static List<HomeMissionBean.DataBean> rows(MissionTypeActivity list) {
        // Copies mListDatas so a later reload cannot change the snapshot the caller is checking.
        return new ArrayList<>((List<HomeMissionBean.DataBean>) list.mListDatas);
    }

    /**
     * Maps rows to missionId, then requires the adapter to report the same count, so data that
     * reached the list but not the adapter fails here.
     */
    private static List<Integer> ids(MissionTypeActivity list) {
        List<Integer> ids = new ArrayList<>();
        for (HomeMissionBean.DataBean row : rows(list)) {
            ids.add(row.missionId);
        }
        assertEquals(ids.size(), ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        return ids;
    }
}
