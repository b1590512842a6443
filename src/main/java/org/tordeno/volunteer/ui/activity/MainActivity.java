/*
 * Hosts the two-tab home screen: a ViewPager holding MainFragment1 and MainFragment3, and a
 * TabBar, each of which drives the other. A scan button opens CaptureActivity only for a logged-in
 * user. initView must run before initListener, because the listeners attach to the pager and scan
 * button that initView finds. Stored credentials and the network and map receivers are set up in a
 * main-thread task posted from initView, and onDestroy undoes the registrations while mReceiverTag
 * is set. A network observer turns connectivity changes into the static havenetwork flag, a
 * CONNECTIVITY_ACTION broadcast, toasts and a sticky EventBus refresh event.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.ui.TabBar;
import org.tordeno.common.util.ApkUtil;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.model.protocol.LocationHelper;
import org.tordeno.volunteer.netstate.NetChangeObserver;
import org.tordeno.volunteer.netstate.NetWorkUtil;
import org.tordeno.volunteer.netstate.NetworkStateReceiver;
import org.tordeno.volunteer.ui.adapter.MainAdapter;
import org.tordeno.volunteer.ui.fragment.MainFragment1;
import org.tordeno.volunteer.ui.fragment.MainFragment3;
import org.tordeno.volunteer.ui.fragment.MainFragment4;
import org.tordeno.volunteer.utils.AndroidWorkaround;

public class MainActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabBar tabBar;
    private ImageView ivCode;
    private LinearLayout rlCode;
    /**
     * mTitles, mTabIcons and mTabIconsSelected are parallel arrays indexed by tab position, and
     * their two entries line up with the two pages added in initViewPager.
     */
    private String[] mTitles = {"首页", "我的"};
    public String mS4missionId;
    private int[] mTabIcons = {R.drawable.icon_home, R.drawable.icon_my};
    private int[] mTabIconsSelected = {R.drawable.icon_home_selector, R.drawable.icon_my_selector};

    /**
     * Taken from MainFragment4 in initViewPager; that fragment is not one of the paged fragments.
     */
    public WebView mWebView;

    /**
     * Filled from the SharedPreUtil keys "accessToken" and "userId"; both are read again before
     * each login-status check, so a login completed later is picked up.
     */
    public String mToken;
    public String mUserId;
    public String mUserName;
    public String mUserNameInput;
    public MainFragment1 mMainFragment1;
    public MainFragment3 mMainFragment3;
    public MainFragment4 mMainFragment4;

    /**
     * Time of the last back press that showed the exit toast; it stays 0 until the first press.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000;
    /**
     * Static, so it is shared across instances; observer sets it true on connect and false on
     * disconnect.
     */
    public static boolean havenetwork = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar colour can only be set from API 21 on, so older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.list_item_text_black_dark));
        }
        AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        ApkUtil.noticeUpdate(this, false);
    }

    @Override
    public void initView() {
        mMainFragment1 = new MainFragment1();
        initTabBar();
        initViewPager();
        ViewGroup contentFrameLayout = findViewById(android.R.id.content);
        // Holds the value stored under "LOGIN_USER_ID", or "" when none is stored.
        mUserName = SharedPreUtil.getString(this, "LOGIN_USER_ID", "");
        // Below KitKat the content view's bottom padding is set to the status bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = Global.getStatusBarHeight(this);
            contentFrameLayout.setPadding(contentFrameLayout.getLeft(), contentFrameLayout.getTop(), contentFrameLayout.getRight(), statusBarHeight);
        }
        // This work runs two posts later on the main thread, after initView has returned, so the
        // activity may already be gone by then; that is why isDestroyed is checked first.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Global.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return; // closed before this ran: nothing to register
                        }
                        mUserId = SharedPreUtil.getString(MainActivity.this, "userId", "");
                        mToken = SharedPreUtil.getString(MainActivity.this, "accessToken", "");
                        String deviceMode = Build.MODEL;
                        // The device model is stored under "mobile_code" each time the home screen
                        // is set up.
                        SharedPreUtil.saveString(Global.mContext, "mobile_code", deviceMode);
                        LogUtil.d("品牌：" + deviceMode);
                        // mReceiverTag stops the network observer being registered twice;
                        // onDestroy unregisters both receivers only while it is set.
                        if (!mReceiverTag) { //网络监听广播
                            registerNetworkStateReceiver();
                        }
                        registerMapErrorReceiver(); //地图sdk错误监听广播
                        UMConfigure.setEncryptEnabled(true);

                    }
                });
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }


    @Override
    public void onBackPressed() {
        // Back exits only when pressed again within TIME_INTERVAL (2000 ms) of the press that
        // showed the toast. A press at 10000 ms stores 10000, and a second press at 11500 passes
        // because 12000 > 11500, so the app exits. A press at 12500 instead shows the toast again
        // and restarts the window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), "再次点击返回键退出", Toast.LENGTH_SHORT).show();
            mBackPressed = System.currentTimeMillis();
        }
    }

    public MainFragment1 getMainFragment1() {
        return mMainFragment1;
    }

    /**
     * Only two fragments are paged, matching the two tab titles; mMainFragment1 must already
     * exist, so initView creates it before calling this.
     */
    private void initViewPager() {
        viewPager = findView(R.id.view_pager);
        mMainFragment4 = new MainFragment4();
        mMainFragment3 = new MainFragment3();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mMainFragment1);
        fragments.add(mMainFragment3);
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mainAdapter);
        mWebView = mMainFragment4.getWebView();
    }

    private void initTabBar() {
        tabBar = findView(R.id.tab_bar);

        ivCode = findView(R.id.iv_code);
        rlCode = findView(R.id.rl_code);


        tabBar.setTabColorNormal(Color.GRAY);
        tabBar.setTabColorSelected(getResources().getColor(R.color.list_item_text_black_dark));
        tabBar.setIconSize(Global.dp2px(25), Global.dp2px(25));
        tabBar.setPaddingBetweenTextAndIcon(Global.dp2px(1));
        tabBar.setTabDatas(mTitles, mTabIcons, mTabIconsSelected);
        // Tab clicks jump the pager without the swipe animation; page changes flow back to the
        // TabBar through the listener set in initListener.
        tabBar.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int pos) {
                viewPager.setCurrentItem(pos, false);

            }


        });
    }


    @Override
    public void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float percent, int positionOffsetPixels) {
                // With two pages, position 1 is the last page and has no tab after it, so only a
                // scroll from page 0 fades tabs: at percent 0.25, tab 0 gets alpha 0.75 and tab 1
                // gets 0.25.
                if (position != 1) {
                    TabBar.TabItem tabItem1 = tabBar.getTab(position);
                    TabBar.TabItem tabItem2 = tabBar.getTab(position + 1);
                    tabItem1.updateTabAlpha(1 - percent);
                    tabItem2.updateTabAlpha(percent);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the TabBar selection in step with swipes.
                tabBar.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rlCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mUserId = SharedPreUtil.getString(MainActivity.this, "userId", "");
                // The scanner needs a logged-in user. With a stored userId the server login status
                // is checked first, and success (HTTP_CHECK_LOGIN_STATUS) opens CaptureActivity.
                // Without one, login is shown first.
                if (!TextUtils.isEmpty(mUserId)) {
                    getCheckLoginStatus();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivityForResult(intent, Const.REQUESTCODE_LOGIN_TO_ZXING);
                }
            }
        });
    }

    /**
     * Re-reads userId and accessToken and signs the checkLoginStatus path with them; with this
     * activity passed as the listener, the reply arrives in onHttpSuccess or onHttpError with
     * reqType HTTP_CHECK_LOGIN_STATUS.
     */
    private void getCheckLoginStatus() {
        mUserId = SharedPreUtil.getString(MainActivity.this, "userId", "");
        mToken = SharedPreUtil.getString(MainActivity.this, "accessToken", "");
        mProtocol.checkLoginStatus(this, mUserId, getSign("/app/api/login/checkLoginStatus.action", mUserId, mToken));
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // Request types other than the login check get only the base class handling.
        switch (reqType) {
            case IHttpService.HTTP_CHECK_LOGIN_STATUS://检查登录状态
                Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 666);
                break;
        }
    }

    @Override
    public void onHttpError(int reqType, String msg) {
        super.onHttpError(reqType, msg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A login started from the scan button returns here; on RESULT_OK the scanner opens
            // directly, without the server login check used when a userId was already stored.
            case Const.REQUESTCODE_LOGIN_TO_ZXING:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 666);
                }
        }

    }

    /**
     * Registers mMapErrorReceiver for the map SDK's action strings; the receiver acts on
     * "permission check error" and "network error" and ignores any other action.
     */
    private void registerMapErrorReceiver() {
        IntentFilter mapFilter = new IntentFilter();
        mapFilter.addAction("network error");
        mapFilter.addAction("permission check error");
        mapFilter.addAction("permission check ok");
        mapFilter.addAction("network error");
        registerReceiver(mMapErrorReceiver, mapFilter);
    }


    /**
     * Posted sticky, so a subscriber registered after the connection event still receives the
     * refresh message.
     */
    private void hasNetAotoRefresh() {// 网络已连接 页面自动刷新一次
        EventMsg eventMsg = new EventMsg(Const.WHAT_EVENT_AOTOLOADHOMEDATAS, "网络已连接刷新");
        EventBus.getDefault().postSticky(eventMsg);
    }

    private BroadcastReceiver mMapErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            if ("permission check error".equals(s)) {
                LogUtil.d("sdk有误");
            }
            if ("network error".equals(s)) {
                showToast("网络连接错误,请检查网络，获取精准定位信息");
                LogUtil.d("网络连接错误");
            }
        }
    };

    /**
     * Location is stopped and the share API released on every destroy, whatever the receiver
     * state, before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (mReceiverTag) { // registered with the network observer, in the same task
            unregisterReceiver(mMapErrorReceiver);
        }
        if (mReceiverTag) {
            unegisterNetworkStateReceiver();
        }
        //停止定位
        LocationHelper.getInstance().stop();
        UMShareAPI.get(this).release();
        super.onDestroy();

    }

    /**
     * Set true at the start of registerNetworkStateReceiver and false in
     * unegisterNetworkStateReceiver; onDestroy reads it to decide what to unregister.
     */
    private boolean mReceiverTag = false;

    /**
     * An exception from either call is logged and not rethrown, and by then mReceiverTag has
     * already been set.
     */
    public void registerNetworkStateReceiver() {
        try {
            mReceiverTag = true;
            NetworkStateReceiver.registerObserver(observer);
            NetworkStateReceiver.registerNetworkStateReceiver(this);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Clears the tag first, then detaches the observer and unregisters the system receiver.
     */
    public void unegisterNetworkStateReceiver() {
        mReceiverTag = false;
        NetworkStateReceiver.removeRegisterObserver(observer);
        NetworkStateReceiver.unRegisterNetworkStateReceiver(this);
    }


    /**
     * Each change is also broadcast as Const.CONNECTIVITY_ACTION so other components can react, in
     * addition to the toasts shown here.
     */
    private NetChangeObserver observer = new NetChangeObserver() {
        @Override
        public void onConnect(NetWorkUtil.NetType type) {
            super.onConnect(type);
            havenetwork = true;
            Intent intent = new Intent();
            intent.setAction(Const.CONNECTIVITY_ACTION);
            sendBroadcast(intent);
            LogUtil.e("有网络" + type.toString());
            switch (type) {
                case WIFI:
                    showToast("已切换为WIFI网络(i志愿)");
                    hasNetAotoRefresh();
                    // On Wi-Fi, if MainFragment1 has no address yet, location is restarted and
                    // initLocation runs TIME_INTERVAL (2000 ms) later, giving the locator that
                    // long to get a fix first.
                    if (mMainFragment1.isNullAddress()) {//没有地址 重新定位一次
                        LocationHelper.getInstance().start();
                        Global.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMainFragment1.initLocation();
                            }
                        }, TIME_INTERVAL);
                    }
                    break;
                // Any non-Wi-Fi type also triggers the refresh, but does not retry location.
                default:
                    hasNetAotoRefresh();
                    showToast("已切换为运营商网络");
                    break;
            }

        }

        @Override
        public void onDisConnect() {
            super.onDisConnect();
            havenetwork = false;
            Intent intent = new Intent();
            intent.setAction(Const.CONNECTIVITY_ACTION);
            sendBroadcast(intent);
            showToast(getString(R.string.toast_no_entwork));
        }
    };
    /**
     * Sends the login-status request for getCheckLoginStatus.
     */
    CommonProtocol mProtocol = new CommonProtocol();
}
