package org.tordeno;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.tordeno.volunteer.ui.activity.GuideActivity;
import org.tordeno.volunteer.ui.activity.SplashActivity;

/**
 * The start (README): the backend stand-in on 127.0.0.1, then the app from its launcher activity,
 * permissions granted as a user grants them, through the guide to the home tab. Prints each screen
 * reached and saves its screenshot under target/screens/. Run with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + App.server().url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        Activity splash = App.open(SplashActivity.class);
        show(splash);
        GuideActivity guide = (GuideActivity) App.next(splash);
        show(guide);
        guide.mVpGuide.setCurrentItem(guide.mVpGuide.getAdapter().getCount() - 1);
        App.click(guide, R.id.btn_guide_enter);
        Activity main = App.next(guide);
        App.idleFor(3000);
        show(main);
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("screen reached: " + name + " (screenshot " + App.screenshot(activity, name) + ")");
    }
}
