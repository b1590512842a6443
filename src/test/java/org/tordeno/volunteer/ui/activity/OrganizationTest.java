package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baiiu.filter.DropDownMenu;
import com.wyt.searchbox.SearchFragment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.common.util.MD5;
import org.tordeno.volunteer.bean.OrganizationList;

/** Issue 11, jobs 1-3: find organisations and an organisation's page, choose one, my organisations. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    private static final String TIANHE = "4028818811a15abe0111a1a517480301";

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    // ------------------------------------------------------------------ job 1

    @Test
    public void findOrganisationsByAreaAndOpenOnesPage() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        App.waitUntil(() -> main.findViewById(R.id.ll2) != null);
        App.click(main, R.id.ll2);
        FindOrgActivity find = (FindOrgActivity) App.next(main);
        assertEquals("找组织", find.mTvTitle.getText().toString());
        App.waitUntil(() -> names(find.findViewById(R.id.recyclerView), R.id.tv_name).size() == 8);

        choose(find.mDropDownMenu, 0, "天河区");
        App.waitUntil(() -> names(find.findViewById(R.id.recyclerView), R.id.tv_name)
                .equals(Arrays.asList("天河区志愿者协会", "南方理工大学青年志愿者协会")));
        assertEquals("天河区", tab(find.mDropDownMenu, 0));

        row(find.findViewById(R.id.recyclerView), R.id.tv_name, "天河区志愿者协会").performClick();
        FindOrgDetailActivity page = (FindOrgDetailActivity) App.next(find);
        App.waitUntil(() -> page.mOrgBean != null);
        assertEquals("天河区志愿者协会", page.mTvTitle.getText().toString());
        assertEquals("天河区志愿者协会", page.mTvDes.getText().toString());
        assertEquals("0个", page.mTvOrgCount.getText().toString());
        assertEquals("tianhe@example.org", page.mTvEmail.getText().toString());
        assertEquals("周会长", page.mTvContact.getText().toString());
        assertEquals("广州市天河区天河路200号", page.mTvAddress.getText().toString());

        App.click(page, R.id.btn_misstion);
        Intent missions = shadowOf(page).getNextStartedActivity();
        assertEquals(MissionTypeActivity.class.getName(), missions.getComponent().getClassName());
        assertEquals(TIANHE, missions.getStringExtra("districtIdFindOrg"));
        assertEquals("天河区志愿者协会", missions.getStringExtra("districtIdFindOrgName"));
    }

    @Test
    public void sortKeywordAndPagingOfTheOrganisationList() throws Exception {
        FindOrgActivity find = App.open(FindOrgActivity.class);
        RecyclerView list = find.findViewById(R.id.recyclerView);
        App.waitUntil(() -> names(list, R.id.tv_name).size() == 8);
        assertEquals("南方理工大学青年志愿者协会", last(names(list, R.id.tv_name)));

        // most missions first: the station without missions goes last
        choose(find.mDropDownMenu, 1, "活动最多");
        App.waitUntil(() -> "海珠区志愿者服务站".equals(last(names(list, R.id.tv_name))));
        assertEquals("广州市志愿者协会", names(list, R.id.tv_name).get(0));

        search(find, find.mSearchFragment, R.id.iv_serach, "义工");
        App.waitUntil(() -> names(list, R.id.tv_name).equals(Arrays.asList("南山区义工联")));
        // the keyword stays in force when the area changes back to 不限
        choose(find.mDropDownMenu, 0, "不限");
        App.idleFor(500);
        App.waitUntil(() -> names(list, R.id.tv_name).equals(Arrays.asList("南山区义工联")));
        assertEquals("地域", tab(find.mDropDownMenu, 0));

        // pulled up twice: each pull asks for the next page
        for (int pull = 0; pull < 2; pull++) {
            ShadowToast.reset();
            App.pullUp(find.findViewById(R.id.mFilterContentView));
            App.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(Arrays.asList("南山区义工联"), names(list, R.id.tv_name));

        search(find, find.mSearchFragment, R.id.iv_serach, "无此组织");
        App.waitUntil(() -> find.findViewById(R.id.null_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有相关数据哦", ((TextView) find.findViewById(R.id.tv_null_data_tips)).getText().toString());
        assertTrue(names(list, R.id.tv_name).isEmpty());
    }

    @Test
    public void childOrganisationsAndTheAddressOfAnOrganisationsPage() throws Exception {
        FindOrgDetailActivity city = openPage("4028818811a15abe0111a1a517480201", "广州市志愿者协会");
        assertEquals("3个", city.mTvOrgCount.getText().toString());
        App.click(city, R.id.btn_child_org);
        FindOrgActivity children = (FindOrgActivity) App.next(city);
        assertEquals("广州市志愿者协会", children.mTvTitle.getText().toString());
        App.waitUntil(() -> names(children.findViewById(R.id.recyclerView), R.id.tv_name)
                .equals(Arrays.asList("天河区志愿者协会", "越秀区志愿服务中心", "海珠区志愿者服务站")));

        App.click(city, R.id.rl_address);
        assertEquals("确定跳转第三方地图APP搜索 广州市越秀区府前路1号 ?", tip(city));
        clickText(city, "确认");
        assertEquals("手机没有安装百度或高德导航软件！", ShadowToast.getTextOfLatestToast());

        // an organisation without address, e-mail or contact shows them empty, and no map search
        row(children.findViewById(R.id.recyclerView), R.id.tv_name, "海珠区志愿者服务站").performClick();
        FindOrgDetailActivity station = (FindOrgDetailActivity) App.next(children);
        App.waitUntil(() -> station.mOrgBean != null);
        assertEquals("", station.mTvAddress.getText().toString());
        assertEquals("", station.mTvEmail.getText().toString());
        assertEquals("", station.mTvContact.getText().toString());
        App.click(station, R.id.rl_address);
        assertEquals("暂无地址哦", tip(station));
    }

    // ------------------------------------------------------------------ job 2

    @Test
    public void chooseAnOrganisationByWalkingTheTreeOrByName() throws Exception {
        freshUser();
        ModifyMineOrganizationActivity mine = App.open(ModifyMineOrganizationActivity.class);
        App.click(mine, R.id.tv_add_org);
        OrganizationSelecterActivity top = (OrganizationSelecterActivity) App.next(mine);
        assertEquals("", top.getIntent().getStringExtra("districtId"));
        OrganizationSelecterActivity kinds = open(top, "广东志愿者总队");
        OrganizationSelecterActivity cities = open(kinds, "地市");
        assertEquals(Arrays.asList("广州市志愿者协会", "深圳市志愿者联合会"), names(cities.mRecyclerView, R.id.tv_name));
        // a district with children above level 2 can be ticked itself; cancelling unticks it
        CheckBox tick = row(cities.mRecyclerView, R.id.tv_name, "广州市志愿者协会").findViewById(R.id.cb_ok);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        assertEquals("是否选择加入此组织？", tip(cities));
        clickText(cities, "忽略");
        assertFalse(tick.isChecked());
        assertFalse(cities.isFinishing());

        OrganizationSelecterActivity gz = open(cities, "广州市志愿者协会");
        row(gz.mRecyclerView, R.id.tv_name, "海珠区志愿者服务站").performClick();
        clickText(gz, "确认");
        assertTrue(gz.isFinishing());
        // each level hands the choice up as its own "district" result
        back(gz, cities, 101);
        back(cities, kinds, 101);
        back(kinds, top, 101);
        assertTrue(top.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(top).getResultCode());
        OrganizationList.RecordsBean district = (OrganizationList.RecordsBean) shadowOf(top).getResultIntent().getSerializableExtra("district");
        assertEquals("海珠区志愿者服务站", district.districtName);
        assertEquals("4028818811a15abe0111a1a517480304", district.districtId);

        OrganizationSelecterActivity byName = App.open(OrganizationSelecterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrganizationSelecterActivity.class).putExtra("districtId", ""));
        App.waitUntil(() -> names(byName.mRecyclerView, R.id.tv_name).size() == 1);
        // a pull to refresh answered only after a search was sent adds no top-level rows to its results
        App.click(byName, R.id.iv_serach);
        ((TextView) ((ViewGroup) byName.mSearchFragment.getView()).getChildAt(0)).setText("区");
        byName.upData1();
        Thread.sleep(300);
        ((ViewGroup) byName.mSearchFragment.getView()).getChildAt(1).performClick();
        App.waitUntil(() -> names(byName.mRecyclerView, R.id.tv_name)
                .equals(Arrays.asList("天河区志愿者协会", "越秀区志愿服务中心", "海珠区志愿者服务站", "南山区义工联")));
        // a new search empties the list at once: scrolling before its reply finds no stale rows
        byName.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        byName.mRecyclerView.layout(0, 0, 1080, 60);
        search(byName, byName.mSearchFragment, R.id.iv_serach, "义工");
        byName.mRecyclerView.scrollBy(0, 1000);
        App.waitUntil(() -> names(byName.mRecyclerView, R.id.tv_name).equals(Arrays.asList("南山区义工联")));
        row(byName.mRecyclerView, R.id.tv_name, "南山区义工联").performClick();
        clickText(byName, "确认");
        assertEquals("南山区义工联", ((OrganizationList.RecordsBean) shadowOf(byName).getResultIntent()
                .getSerializableExtra("district")).districtName);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowWithoutChildrenShowsItsBoxAndATapKeepsToItsRule() throws Exception {
        freshUser();
        OrganizationSelecterActivity top = App.open(OrganizationSelecterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrganizationSelecterActivity.class).putExtra("districtId", ""));
        OrganizationSelecterActivity kinds = open(top, "广东志愿者总队");
        RecyclerView.Adapter adapter = kinds.mRecyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(kinds.mRecyclerView, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        CheckBox tick = holder.itemView.findViewById(R.id.cb_ok);
        assertEquals(View.GONE, tick.getVisibility()); // 地市, a grouping with children
        // the holder bound again, as a recycled one is, to a grouping without children
        ((BaseHolderRV<OrganizationList.RecordsBean>) holder).bean.haveChild = 0;
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, tick.getVisibility());
        holder.itemView.performClick();
        assertEquals("不能选择该组织", ShadowToast.getTextOfLatestToast());
        assertEquals(null, tip(kinds));
        assertFalse(kinds.isFinishing());
    }

    // ------------------------------------------------------------------ job 3

    @Test
    public void joinThroughTheSelecterThenLeaveMyOrganisation() throws Exception {
        freshUser();
        MainActivity main = App.open(MainActivity.class);
        App.waitUntil(() -> main.findViewById(R.id.rl_revise) != null);
        App.click(main, R.id.rl_revise);
        ModifyUserInfoListActivity settings = (ModifyUserInfoListActivity) App.next(main);
        App.click(settings, R.id.rl_org);
        ModifyMineOrganizationActivity mine = (ModifyMineOrganizationActivity) App.next(settings);
        App.waitUntil(() -> mine.mOrgBean != null);
        assertTrue(names(mine.mRecyclerView, R.id.tv_name_org).isEmpty());

        join(mine, "越秀区志愿服务中心");
        App.waitUntil(() -> names(mine.mRecyclerView, R.id.tv_name_org).equals(Arrays.asList("越秀区志愿服务中心")));
        assertEquals("待审核", ((TextView) row(mine.mRecyclerView, R.id.tv_name_org, "越秀区志愿服务中心")
                .findViewById(R.id.tv_state)).getText().toString());

        row(mine.mRecyclerView, R.id.tv_name_org, "越秀区志愿服务中心").performClick();
        assertEquals("是否退出该组织？", tip(mine));
        clickText(mine, "确认");
        assertFalse(mine.isFinishing());
        App.waitUntil(() -> names(mine.mRecyclerView, R.id.tv_name_org).isEmpty());
    }

    @Test
    public void joinAndLeaveRefusalsAreShown() throws Exception {
        String[] user = freshUser();
        ModifyMineOrganizationActivity mine = App.open(ModifyMineOrganizationActivity.class);
        join(mine, "越秀区志愿服务中心");
        App.waitUntil(() -> names(mine.mRecyclerView, R.id.tv_name_org).size() == 1);

        ShadowToast.reset();
        join(mine, "越秀区志愿服务中心");
        App.waitUntil(() -> "申请组织失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已申请加入该组织，请等待审核", tip(mine));
        clickText(mine, "知道了");
        assertEquals(1, names(mine.mRecyclerView, R.id.tv_name_org).size());

        // left meanwhile elsewhere: leaving here is refused, and the refusal stays on screen
        App.post("/api/app/district/cancelDistrict.action", "userId", user[0], "districtId", "4028818811a15abe0111a1a517480302",
                "sign", MD5.getMessageDigest(("/api/app/district/cancelDistrict.action?userId=" + user[0] + "&token=" + user[1]).getBytes(StandardCharsets.UTF_8)));
        row(mine.mRecyclerView, R.id.tv_name_org, "越秀区志愿服务中心").performClick();
        clickText(mine, "确认");
        App.waitUntil(() -> "您未加入该组织".equals(tip(mine)));
        assertFalse(mine.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a new volunteer and logs in; returns {userId, token}. */
    private static String[] freshUser() throws Exception {
        String mobile = App.newUser("组织", "123456");
        App.login(mobile, "123456");
        return new String[]{App.pref("userId"), App.pref("accessToken")};
    }

    /** Picks the organisation through the selecter (searching its name) and hands it back to "my organisations". */
    private static void join(ModifyMineOrganizationActivity mine, String name) throws Exception {
        App.click(mine, R.id.tv_add_org);
        OrganizationSelecterActivity selecter = (OrganizationSelecterActivity) App.next(mine);
        search(selecter, selecter.mSearchFragment, R.id.iv_serach, name);
        App.waitUntil(() -> names(selecter.mRecyclerView, R.id.tv_name).equals(Arrays.asList(name)));
        row(selecter.mRecyclerView, R.id.tv_name, name).performClick();
        clickText(selecter, "确认");
        back(selecter, mine, 501);
    }

    /** Taps a parent row and returns the nested selecter once its rows are shown. */
    private static OrganizationSelecterActivity open(OrganizationSelecterActivity from, String name) throws Exception {
        App.waitUntil(() -> names(from.mRecyclerView, R.id.tv_name).contains(name));
        row(from.mRecyclerView, R.id.tv_name, name).performClick();
        OrganizationSelecterActivity next = (OrganizationSelecterActivity) App.next(from);
        App.waitUntil(() -> !names(next.mRecyclerView, R.id.tv_name).isEmpty());
        return next;
    }

    /** Delivers the finished child's result to the screen that started it for that request code. */
    private static void back(Activity child, Activity parent, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        App.idle();
    }

    private static FindOrgDetailActivity openPage(String id, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindOrgDetailActivity.class)
                .putExtra("districtIdOrg", id).putExtra("districtIdOrgName", name);
        FindOrgDetailActivity page = App.open(FindOrgDetailActivity.class, intent);
        App.waitUntil(() -> page.mOrgBean != null);
        return page;
    }

    private static void choose(DropDownMenu menu, int tab, String label) throws Exception {
        App.waitUntil(() -> ((ViewGroup) menu.getChildAt(0)).getChildCount() > tab); // the menu comes with the area list
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ViewGroup frame = (ViewGroup) menu.getChildAt(1);
        ListView list = (ListView) ((ViewGroup) frame.getChildAt(frame.getChildCount() - 1)).getChildAt(tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                App.idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static String tab(DropDownMenu menu, int tab) {
        return ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(tab)).getText().toString();
    }

    private static void search(Activity activity, SearchFragment box, int icon, String keyword) {
        App.click(activity, icon);
        ViewGroup root = (ViewGroup) box.getView();
        ((TextView) root.getChildAt(0)).setText(keyword);
        root.getChildAt(1).performClick();
    }

    /** Lays the list out tall enough for every row and returns the text of {@code id} in each. */
    private static List<String> names(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, int id, String name) {
        int i = names(list, id).indexOf(name);
        assertTrue(name, i >= 0);
        return list.getChildAt(i);
    }

    private static String last(List<String> names) {
        return names.isEmpty() ? null : names.get(names.size() - 1);
    }

    private static String tip(BaseActivity activity) {
        return activity.mTipDialog == null || !activity.mTipDialog.isShowing() ? null : texts(activity.mTipDialog.getWindow().getDecorView()).get(0);
    }

    private static void clickText(BaseActivity activity, String text) {
        assertNotNull(activity.mTipDialog);
        find(activity.mTipDialog.getWindow().getDecorView(), text).performClick();
        App.idle();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
