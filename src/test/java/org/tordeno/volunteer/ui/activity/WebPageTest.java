/*
 * Robolectric tests of the app's in-app web pages, opened from a banner, a push, the help row, the
 * hot-web strip and the two service-card entries. Helpers reach each page's WebView, fire its
 * page-finished and title callbacks by hand, and press keys through its key listener. Other
 * helpers locate the banner page or strip item to tap. The tests check the loaded URL, the title
 * bar, the share board, that iv_close reloads the same URL without leaving, and that back finishes
 * the page; the h2000dp qualifier gives a tall screen for the home list.
 */
package org.tordeno.volunteer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.tordeno.App;
import org.tordeno.R;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.ui.fragment.HotWebFragment;
import org.tordeno.volunteer.ui.hodle.HomeBannerHodle;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WebPageTest {

    @After
    public void closeScreens() {
        App.closeScreens();
    }

    private static WebView web(Activity page) {
        // The WebView is taken by position as child 0 of the ll_webView container, not looked up
        // by id.
        return (WebView) ((LinearLayout) page.findViewById(R.id.ll_webView)).getChildAt(0);
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    /** What the WebView reports once the page has arrived. */
    private static void pageArrives(WebView web, String pageTitle) {
        // Robolectric's WebView loads nothing, so the test calls the registered WebViewClient and
        // WebChromeClient itself; until onPageFinished has run, the share button only toasts a
        // load failure.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, pageTitle);
    }

    private static MainActivity home() throws Exception {
        App.login();
        final MainActivity main = App.open(MainActivity.class);
        // Polls in 100 ms steps of main-thread time until the home adapter has built its banner
        // holder, which tapBanner needs.
        App.waitUntil(() -> {
            App.idleFor(100);
            return main.getMainFragment1().mHomeAdapter != null && main.getMainFragment1().mHomeAdapter.mHomeBannerHodle != null;
        });
        return main;
    }

    /** A key pressed while the page has the focus reaches the page's key listener. */
    static void press(WebView web, int keyCode) {
        // View keeps its OnKeyListener inside the private mListenerInfo object; reading it
        // reflectively lets the test call the page's listener directly with an ACTION_DOWN event,
        // without giving the view window focus.
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        listener.onKey(web, keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** Taps the banner page that shows the given text. */
    private static void tapBanner(HomeBannerHodle banner, String text) {
        // The pager is child 0 of the banner's auto-turning view; each page is told apart by the
        // text of its tv view, and only pages the pager has already created are searched.
        ViewGroup pager = (ViewGroup) banner.autoTurnViewPager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text.equals(((TextView) page.findViewById(R.id.tv)).getText().toString())) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no banner " + text);
    }

    /** The "热门公益" strip of the home screen, scrolled into view. */
    private static RecyclerView hotWebStrip(final MainActivity main) throws Exception {
        final RecyclerView home = main.findViewById(R.id.recyclerViewHome);
        // A one-element array lets the lambda below hand the strip back, since captured locals
        // must be effectively final.
        final RecyclerView[] strip = new RecyclerView[1];
        App.waitUntil(() -> {
            // Scrolling to position 2 on each round brings the hot-web row into view; the wait
            // ends once a resumed HotWebFragment's list has a view holder for its first item,
            // ready to click.
            home.scrollToPosition(2);
            App.idleFor(100);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HotWebFragment && f.isResumed() && f.getView() != null) {
                    strip[0] = f.getView().findViewById(R.id.rv_zyh_home);
                }
            }
            return strip[0] != null && strip[0].findViewHolderForAdapterPosition(0) != null;
        });
        return strip[0];
    }

    @Test
    public void aBannerOpensItsPageWhichSharesReloadsAndGoesBack() throws Exception {
        MainActivity main = home();
        tapBanner(main.getMainFragment1().mHomeAdapter.mHomeBannerHodle, "亚洲足球先生郑智为志愿者代言！");
        ADH5Activity page = (ADH5Activity) App.next(main);
        WebView web = web(page);
        assertEquals("http://mp.weixin.qq.com/s/uH5GzeR5lO2rjStUPwk_eA", shadowOf(web).getLastLoadedUrl());
        assertEquals("亚洲足球先生郑智为志愿者代言！", title(page));

        // Sharing before the page has finished loading only toasts a failure; after pageArrives
        // the same tap opens the share board.
        App.click(page, R.id.iv_share);
        assertEquals("加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        pageArrives(web, "代言");
        App.click(page, R.id.iv_share);
        ShadowAlertDialog board = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("分享到", board.getTitle().toString());
        // The first share entry starts a chooser, whose EXTRA_INTENT carries the shared text
        // ending with the page URL.
        board.clickOnItem(0);
        App.idle();
        Intent sent = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://mp.weixin.qq.com/s/uH5GzeR5lO2rjStUPwk_eA"));
        // iv_close reloads the page: the last loaded URL is unchanged and the activity stays open.
        App.click(page, R.id.iv_close);
        assertEquals("http://mp.weixin.qq.com/s/uH5GzeR5lO2rjStUPwk_eA", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // Typing in the page does not close it; back does.
        press(web, KeyEvent.KEYCODE_A);
        assertFalse(page.isFinishing());
        press(web, KeyEvent.KEYCODE_BACK);
        assertTrue(page.isFinishing());

        // Reopened with the same intent so the title bar's back arrow can be checked as a second
        // way of finishing.
        ADH5Activity again = (ADH5Activity) App.open(ADH5Activity.class, page.getIntent());
        App.click(again, R.id.iv_back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aPushOpensTheWelfarePageTitledByThePage() throws Exception {
        // The push body is JSON with only a title; the loaded URL is not taken from the push but
        // set by the activity.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushADH5Activity.class)
                .putExtra("body", "{\"title\":\"志愿者福利\"}");
        PushADH5Activity page = App.open(PushADH5Activity.class, push);
        WebView web = web(page);
        assertEquals("http://wxcs.volunteer.example/view/welfare/welfare.jsp", shadowOf(web).getLastLoadedUrl());
        App.click(page, R.id.iv_share);
        assertEquals("加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        pageArrives(web, "志愿者福利");
        assertEquals("志愿者福利", title(page));
        App.click(page, R.id.iv_share);
        ShadowAlertDialog board = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
        board.clickOnItem(0);
        App.idle();
        // On the push page, the first share entry ends with this success toast rather than a
        // chooser intent.
        assertEquals("成功啦，爱心值又爆棚啦！", ShadowToast.getTextOfLatestToast());
        App.click(page, R.id.iv_close);
        assertEquals("http://wxcs.volunteer.example/view/welfare/welfare.jsp", shadowOf(web).getLastLoadedUrl());
        App.click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpHotWebAndServiceCardPagesLoadWhatTheirCallersPass() throws Exception {
        MainActivity main = home();
        main.mMainFragment3.getView().findViewById(R.id.rl_me_help).performClick();
        HomeHotWebActivity help = (HomeHotWebActivity) App.next(main);
        assertEquals("http://help.example/help.jsp", shadowOf(web(help)).getLastLoadedUrl());
        // The help page starts with a fixed title that is replaced by the one the page reports,
        // and its share button is hidden.
        assertEquals("帮助", title(help));
        pageArrives(web(help), "使用帮助");
        assertEquals("使用帮助", title(help));
        assertEquals(View.GONE, help.findViewById(R.id.iv_share).getVisibility());
        App.click(help, R.id.iv_close);
        assertEquals("http://help.example/help.jsp", shadowOf(web(help)).getLastLoadedUrl());
        App.click(help, R.id.iv_back);
        assertTrue(help.isFinishing());

        RecyclerView hot = hotWebStrip(main);
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        BrowserActivity browser = (BrowserActivity) App.next(main);
        assertEquals("http://www.meilizhongguo.org/mobile/index.html", shadowOf(web(browser)).getLastLoadedUrl());
        pageArrives(web(browser), "美丽中国");
        assertEquals("美丽中国", title(browser));
        View refresh = browser.findViewById(R.id.iv_close); // share and link hidden: refresh at the right edge
        assertEquals(((View) refresh.getParent()).getWidth(), refresh.getRight());

        HomeBannerHodle banner = main.getMainFragment1().mHomeAdapter.mHomeBannerHodle;
        // Logged in, mLl4 and mLl3 open ZYHWebActivity and ZYHBZWebActivity, each with a fixed URL
        // and title.
        banner.mLl4.performClick();
        ZYHWebActivity benefits = (ZYHWebActivity) App.next(main);
        assertEquals("http://portal.volunteer.example/view/welfare/welfare.jsp", shadowOf(web(benefits)).getLastLoadedUrl());
        assertEquals("志愿惠", title(benefits));
        banner.mLl3.performClick();
        ZYHBZWebActivity card = (ZYHBZWebActivity) App.next(main);
        assertEquals("https://portal.volunteer.example/card/cardLog/applyVolunteerCardByWx", shadowOf(web(card)).getLastLoadedUrl());
        assertEquals("志愿者证", title(card));

        // Logged out, the two service-card entries ask for a login first.
        SharedPreUtil.saveString(RuntimeEnvironment.getApplication(), "userId", "");
        banner.mLl4.performClick();
        assertTrue(App.next(main) instanceof LoginActivity);
        banner.mLl3.performClick();
        assertTrue(App.next(main) instanceof LoginActivity);
    }
}
