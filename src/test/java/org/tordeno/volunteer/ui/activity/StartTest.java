/*
 * Checks app start-up: a first run goes from the splash screen to the guide and then home, and a
 * later run goes from the splash screen straight home after a two-second delay. The first run
 * stores isFirst as false in shared preferences, and that value is what sends the second splash
 * screen past the guide.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.util.SharedPreUtil;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    @Before
    public void grantAsTheUserDoes() {
        // Grants the permissions the app asks for at start-up, as if the user had accepted every
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void firstRunGoesThroughTheGuideAndALaterRunStraightToTheHomeAfterTwoSeconds() throws Exception {
        SplashActivity splash = App.open(SplashActivity.class);
        GuideActivity guide = (GuideActivity) App.next(splash);
        // Jumps the guide pager to its last page before the enter button is tapped.
        guide.mVpGuide.setCurrentItem(guide.mVpGuide.getAdapter().getCount() - 1);
        App.click(guide, R.id.btn_guide_enter);
        assertTrue(App.next(guide) instanceof MainActivity);
        assertFalse(SharedPreUtil.getBoolean(RuntimeEnvironment.getApplication(), "isFirst", true));

        SplashActivity again = App.open(SplashActivity.class);
        // At 1.9 s no screen has started yet. By 2.1 s the home screen has started and the splash
        // screen is finishing, which brackets the two-second delay.
        App.idleFor(1900);
        assertNull(shadowOf(again).peekNextStartedActivity());
        App.idleFor(200);
        Activity home = App.next(again);
        assertTrue(home instanceof MainActivity);
        assertTrue(again.isFinishing());
    }
}
