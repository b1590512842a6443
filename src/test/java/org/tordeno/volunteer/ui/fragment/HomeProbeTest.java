package org.tordeno.volunteer.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.tordeno.App;
import org.tordeno.volunteer.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeProbeTest {
    @Test
    public void probe() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        System.setProperty("tordeno.location", "23.13,113.26,广东省,广州市,天河区");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        App.login();
        MainActivity m = App.open(MainActivity.class);
        MainFragment1 f = m.getMainFragment1();
        App.waitUntil(() -> f.mListDatas.size() >= 3);
        System.out.println("PROBE list " + f.mListDatas);
        App.idleFor(1000);
        System.out.println("PROBE city " + f.getCityName() + " district " + f.mDistrictId);
        System.out.println("PROBE autoLoadMore " + f.mSmartRefreshLayout.autoLoadMore() + " tvTj " + f.mHomeAdapter.mHomeHeadHodle);
        App.idleFor(2000);
        App.waitUntil(() -> f.mListDatas.size() >= 4);
        System.out.println("PROBE list " + f.mListDatas);
        App.idleFor(1000);
        App.screenshot(m, "home");
    }
}
