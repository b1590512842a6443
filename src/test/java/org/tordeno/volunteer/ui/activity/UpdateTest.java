/*
 * Robolectric tests of the update check on the mine tab. A system property describes the published
 * build as version name, version code, notes and download URL joined by bars. The check runs
 * either when the update row is tapped or when MainActivity opens, and the tests assert the
 * resulting dialog, toasts and the ignore choice. Each test logs in through App helpers first, and
 * the @After methods clear the property so every test starts with no published build.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.volunteer.base.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    /** The build under test carries a version name, as every packaged build does. */
    @After
    public void noPublishedBuild() {
        // Without a published build a manual check reports that the app is current, which the
        // second test relies on at its start.
        System.clearProperty("tordeno.update");
    }

    /**
     * Encodes the build as four bar-separated fields plus an APK URL under the test server, e.g.
     * ("9.1.0", 910, "x") gives 9.1.0|910|x|<server>/download/IVolunteer_9.1.0.apk; empty notes
     * leave the third field empty, as the 9.3.0 case uses.
     */
    private static void published(String versionName, int versionCode, String notes) {
        System.setProperty("tordeno.update", versionName + "|" + versionCode + "|" + notes + "|"
                + App.server().url() + "/download/IVolunteer_" + versionName + ".apk");
    }

    /**
     * Logging in before opening MainActivity makes mMainFragment3 the mine tab of a signed-in
     * user.
     */
    private static MainActivity mineTab() throws Exception {
        App.login();
        return App.open(MainActivity.class);
    }

    private static UpdateDialogActivity checkByHand(MainActivity main) throws Exception {
        // Earlier started intents are cleared so that App.next afterwards returns the activity
        // started by this tap, not one queued when the main screen opened.
        shadowOf(main).clearNextStartedActivities();
        main.mMainFragment3.getView().findViewById(R.id.rl_update).performClick();
        App.idle();
        return (UpdateDialogActivity) App.next(main);
    }

    @Test
    public void aNewerBuildIsOfferedWithItsVersionNotesAndDownload() throws Exception {
        MainActivity main = mineTab();
        // Published only after the main screen is open, so the start-up check has already run
        // without it and only the manual check below sees it.
        published("9.1.0", 910, "修复若干问题");
        UpdateDialogActivity dialog = checkByHand(main);
        assertEquals("发现新版本：V9.1.0", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_update_note)).getText().toString());
        Button download = dialog.findViewById(R.id.btn_update_download);
        download.performClick();
        App.idle();
        // The button disables itself while a download runs; its becoming enabled again below marks
        // the end of that download.
        assertFalse(download.isEnabled());
        // While it downloads, a check by hand says so.
        main.mMainFragment3.getView().findViewById(R.id.rl_update).performClick();
        App.idle();
        assertEquals("当前正在下载安装包", ShadowToast.getTextOfLatestToast());
        // The stand-in server has no such file: the user is told and may try again.
        App.waitUntil(() -> download.isEnabled());
        assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.applicationContext.isRemindUpdate);
    }

    @Test
    public void noDialogWhenNothingNewerAndAnIgnoredBuildIsNotOfferedAgainAtStart() throws Exception {
        MainActivity main = mineTab();
        main.mMainFragment3.getView().findViewById(R.id.rl_update).performClick();
        App.idle();
        // With no property set, the manual check only shows a toast and starts no activity.
        assertEquals("当前已经是最新版了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // At start the app checks by itself; the user ignores that build.
        published("9.2.0", 920, "新增活动提醒");
        // Opening a fresh MainActivity runs the start-up check, which finds 9.2.0 and starts the
        // dialog with no tap.
        MainActivity start = App.open(MainActivity.class);
        UpdateDialogActivity dialog = (UpdateDialogActivity) App.next(start);
        assertEquals("发现新版本：V9.2.0", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        App.click(dialog, R.id.btn_update_ignore);
        assertTrue(dialog.isFinishing());
        // The ignored 9.2.0 is remembered: a further start with the same published build starts
        // nothing.
        assertNull(App.next(App.open(MainActivity.class)));
        // A build newer than the ignored one is offered again at start, so ignoring covers that
        // one version only.
        published("9.3.0", 930, "");
        UpdateDialogActivity later = (UpdateDialogActivity) App.next(App.open(MainActivity.class));
        assertEquals("发现新版本：V9.3.0", ((TextView) later.findViewById(R.id.tv_update_version)).getText().toString());
    }
}
