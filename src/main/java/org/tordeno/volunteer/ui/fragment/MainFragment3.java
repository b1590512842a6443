package org.tordeno.volunteer.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtools.RxDeviceTool;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.tordeno.R;
import org.tordeno.common.base.BaseFragment;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.ApkUtil;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.LoginStatusBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.ui.activity.HomeHotWebActivity;
import org.tordeno.volunteer.ui.activity.LoginActivity;
import org.tordeno.volunteer.ui.activity.MineActiveActivity;
import org.tordeno.volunteer.ui.activity.MineMsgActivity;
import org.tordeno.volunteer.ui.activity.ModifyUserInfoActivity;
import org.tordeno.volunteer.ui.activity.ModifyUserInfoListActivity;
import org.tordeno.volunteer.ui.activity.ServiceRecordActivity;
import org.tordeno.volunteer.ui.activity.SettingActivity;
import org.tordeno.volunteer.ui.view.WaveView3;

/**
 * 我的主页面
 */
public class MainFragment3 extends BaseFragment {

    @BindView(R.id.rl_revise)
    RelativeLayout mRlRevise;
    private Toolbar mToobar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    private CoordinatorLayout mCoordinatorLayout;
    public LinearLayout mLLTop;
    private CircleImageView mIvMeUser;
    private TextView mTvMeName;
    private RelativeLayout mLlLogin;
    private CircleImageView mIvMeUserMin;
    private TextView mTvTitleMe;
    private ImageView mIvSetting1;
    private NestedScrollView mNestedScrollView;
    @BindView(R.id.rl_me_activity)
    RelativeLayout mRlMeActivity;
    @BindView(R.id.rl_me_recod)
    RelativeLayout mRlMeRecod;
    @BindView(R.id.rl_me_msg)
    RelativeLayout mRlMeMsg;

    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.rl_update)
    RelativeLayout mRlUpdate;
    @BindView(R.id.rl_online)
    RelativeLayout mRlOnline;
    public RelativeLayout mRlOnlines;
    public String mUserId;
    public String mUserName;
    public String mServiceTime;
    public String mUserIconPath;
    public RelativeLayout mRlHelp;
    public TextView mTvDuration;
    public WaveView3 mWaveView;
    public ImageView mIvCenter;
    @BindView(R.id.iv_me_hdgl)
    ImageView mIvMeMsg;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.iv_activity)
    ImageView mIvActivity;
    @BindView(R.id.iv_revise)
    ImageView mIvRevise;
    @BindView(R.id.iv_recod)
    ImageView mIvRecod;
    @BindView(R.id.image_center)
    ImageView mImageCenter;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.imageView4)
    ImageView mImageView4;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.tv_versioncode)
    TextView mTvVersioncode;
    @BindView(R.id.tv_flag_update_unread)
    TextView mTvFlagUpdateUnread;

    public int mRequsetCode;
    public String mMobileCode;
    public TextView mTvUnread;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_me_main;
    }

    @Override
    public void initView() {
        Global.setStatusBarColor(getActivity(), getResources().getColor(R.color.transparent));
        ButterKnife.bind(this, mRoot);
        initFindView();
        mUserIconPath = SharedPreUtil.getString(Global.mContext, "user_icon_path", "");
        mMobileCode = SharedPreUtil.getString(Global.mContext, "mobile_code_login", "");
        initScendFloor();
        // The listener reports later changes. The current count is read once right after it so the
        // badge is correct from the start.
        addUnreadCountChangeListener(true);
        updateUnread(Unicorn.getUnreadCount());
        LogUtil.d("头像" + mUserIconPath);
        // If mUserId is still empty here, the name line shows the login prompt. onResume later
        // calls updateState with freshly read values.
        if (!TextUtils.isEmpty(mUserId)) {
            mTvMeName.setText(mUserName);
            mTvDuration.setText(mServiceTime);
            if (!TextUtils.isEmpty(mUserIconPath)) {
                Glide.with(this).load("http://oss.example" + mUserIconPath).into(mIvMeUser);
                Glide.with(this).load("http://oss.example" + mUserIconPath).into(mIvMeUserMin);
            }
        } else {
            mTvMeName.setText("登录/注册");
        }

        initWaveView();
        loadAppInfo();
        // Registered once the views exist (initView runs once per instance), so the sticky
        // EventMsg posted before this point, delivered during this call, finds them.
        EventBus.getDefault().register(this);
    }

    /**
     * 本地app版本信息
     */
    private void loadAppInfo() {
        try {
            /**1.获取包的管理者*/
            PackageManager manager = getActivity().getPackageManager();
            /**2.获取包的基本信息*/
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            /**3.获取版本号*/
            int versionCode = info.versionCode;
            /**4.获取版本名称*/
            String versionName = info.versionName;

            LogUtil.d("当前版本号：" + versionCode);
            mTvVersioncode.setText(versionName == null ? "" : versionName + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFindView() {
        mCoordinatorLayout = mRoot.findViewById(R.id.coordinatorLayout);
        mLLTop = mRoot.findViewById(R.id.ll_top_layout);
        mAppBarLayout = mRoot.findViewById(R.id.appBarLayout);
        mCollapsingToolbarLayout = mRoot.findViewById(R.id.collapsingToolbarLayout);
        mIvMeUser = mRoot.findViewById(R.id.iv_me_user);
        mTvMeName = mRoot.findViewById(R.id.tv_me_name);
        mToobar = mRoot.findViewById(R.id.toobar);
        mLlLogin = mRoot.findViewById(R.id.ll_login);
        mIvMeUserMin = mRoot.findViewById(R.id.iv_me_user_min);
        mTvTitleMe = mRoot.findViewById(R.id.tv_title_me);
        mIvSetting1 = mRoot.findViewById(R.id.iv_setting1);
        mNestedScrollView = mRoot.findViewById(R.id.nestedScrollView);
        mTvDuration = mRoot.findViewById(R.id.tv_me_duration);
        mRlHelp = mRoot.findViewById(R.id.rl_me_help);
        mRlOnlines = mRoot.findViewById(R.id.rl_online);
        mTvUnread = mRoot.findViewById(R.id.tv_unread);
        mWaveView = mRoot.findViewById(R.id.wave_view);
        mIvCenter = mRoot.findViewById(R.id.image_center);
    }

    private void initScendFloor() {
        RefreshLayout mRefreshLayout = mRoot.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        RefreshHeader mRefreshHeader = mRefreshLayout.getRefreshHeader();
        ((MaterialHeader) mRefreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred),
                getResources().getColor(R.color.paleturquoise),
                getResources().getColor(R.color.orangered));
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is loaded here. The footer is simply closed after 1000 ms.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Login state is re-read from preferences on every pull-to-refresh.
                // finishRefresh(1000) only delays closing the header by 1000 ms.
                mUserId = SharedPreUtil.getString(Global.mContext, "userId", "");
                updateState(mUserId);
                refreshLayout.finishRefresh(1000);
            }

            /*** 下拉刷新*/
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // percent passes 1 when the header is over-dragged. It is clamped so alpha stays
                // in 0..1: percent 0.4 gives alpha 0.6, and percent 1.3 gives 0.
                mToobar.setAlpha(1 - Math.min(percent, 1));
            }
        });

    }

    /**
     * 初始化水球动画
     */
    private void initWaveView() {
        // One LayoutParams object is reused for every wave callback instead of being allocated per
        // animation frame.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;

        mWaveView.setOnWaveAnimationListener(new WaveView3.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
                // The bottom margin follows the wave height plus 2px, so the centre icon rides on
                // the wave surface. For example, y = 40.7 gives a margin of 42.
                lp.setMargins(0, 0, 0, (int) y + 2);
                mIvCenter.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void initListener() {
        mNestedScrollView.setNestedScrollingEnabled(true);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. After 100dp of collapse the small avatar and title appear.
                if (verticalOffset <= -Global.dp2px(100)) {
                    mIvMeUserMin.setVisibility(View.VISIBLE);
                    mTvTitleMe.setVisibility(View.VISIBLE);
                    // The title text is only replaced when logged in. A null name falls back to
                    // "个人中心".
                    if (!TextUtils.isEmpty(mUserId)) {
                        mTvTitleMe.setText(mUserName == null ? "个人中心" : mUserName);
                    }
                } else {
                    mIvMeUserMin.setVisibility(View.GONE);
                    mTvTitleMe.setVisibility(View.GONE);
                }
            }
        });

        mIvSetting1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same code as the rl_setting row, so both entries lead to
                // SettingActivity after login.
                mRequsetCode = Const.REQUESTCODE_TO_MINE_SETTING;
                doStartActivityForResult(mRequsetCode, SettingActivity.class);
            }
        });

        mRlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HomeHotWebActivity.class);
                intent.putExtra("pathWeb", "http://help.example/help.jsp");
                startActivity(intent);
            }
        });
    }

    /**
     * 客服
     */
    private void onlineTalk() {
        String title = "i志愿APP专属客服";
        // Customer-service user info is only passed to the SDK when a user id is stored. Otherwise
        // the session opens without it.
        if (!TextUtils.isEmpty(mUserId)) {
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = mUserId;
            userInfo.data = "[{\"key\":\"real_name\", \"value\":\"" + mUserName + "\"}, " +
                    "{\"index\":1, \"key\":\"service_time\", \"label\":\"个人服务时长：\", \"value\":\"" + mServiceTime + "\"}, " +
                    "{\"index\":2, \"key\":\"device_type\", \"label\":\"安卓设备：\", \"value\":\"" + mMobileCode + "\"}]";
            Unicorn.setUserInfo(userInfo);
        }

        ConsultSource source = new ConsultSource("", "i志愿Android我的", "custom information string");
        Unicorn.openServiceActivity(getContext(), title, source);
        MobclickAgent.onEvent(getContext(), "onlineservice");
    }

    @Override
    public void initData() {

    }


    /**
     * The icon path is re-read on every call. When logged out, both avatars show the logged-out
     * icon. When logged in, they show the remote icon, or the default icon if no path is stored.
     * The two avatars are always set together.
     */
    public void updateState(String userid) {
        mUserIconPath = SharedPreUtil.getString(Global.mContext, "user_icon_path", "");
        if (TextUtils.isEmpty(userid)) {
            mIvMeUser.setImageResource(R.drawable.icon_user_login_out);
            mIvMeUserMin.setImageResource(R.drawable.icon_user_login_out);
        } else {
            if (!TextUtils.isEmpty(mUserIconPath)) {
                Glide.with(this).load("http://oss.example" + mUserIconPath).into(mIvMeUser);
                Glide.with(this).load("http://oss.example" + mUserIconPath).into(mIvMeUserMin);
            } else {
                mIvMeUser.setImageResource(R.drawable.icon_user_default);
                mIvMeUserMin.setImageResource(R.drawable.icon_user_default);
            }
        }
        mCollapsingToolbarLayout.setBackgroundResource(TextUtils.isEmpty(userid) ? R.drawable.userbackground_1 : R.drawable.userbackground_1);
        mCollapsingToolbarLayout.setContentScrimColor(TextUtils.isEmpty(userid) ? Color.WHITE : Color.WHITE);
        // When logged out, the name line acts as the login prompt, and tapping ll_login then opens
        // LoginActivity.
        mTvMeName.setText(TextUtils.isEmpty(userid) ? "登录/注册" : mUserName + "，欢迎回家");
        mTvDuration.setText(TextUtils.isEmpty(userid) ? "志愿服务时长" : "志愿服务时长：" + mServiceTime);
        mTvTitleMe.setTextColor(TextUtils.isEmpty(userid) ? getResources().getColor(R.color.list_item_text_black_dark) : getResources().getColor(R.color.list_item_text_black_dark));

    }

    /**
     * 订阅黏性事件
     *
     * @param eventMsg
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        if (eventMsg.what == Const.WHAT_EVENT_GET_LOGIN_OK) {
            LoginStatusBean bean = (LoginStatusBean) eventMsg.obj;
            mUserId = SharedPreUtil.getString(Global.mContext, "userId", "");
            mUserName = bean.data.userName;// the name and time the login just got
            mServiceTime = bean.data.serviceTime;
            updateState(mUserId);
        }

        if (eventMsg.what == Const.WHAT_EVENT_UPDATE_USERICON_REFRESH) {
            mUserId = SharedPreUtil.getString(Global.mContext, "userId", "");
            updateState(mUserId);
        }
    }


    @OnClick({R.id.rl_me_activity, R.id.rl_me_recod, R.id.rl_revise, R.id.rl_update, R.id.rl_setting,
            R.id.rl_me_msg, R.id.ll_login, R.id.rl_online,R.id.image_center})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_me_activity:
                mRequsetCode = Const.REQUESTCODE_TO_MINE_ACTIVE;
                doStartActivityForResult(mRequsetCode, MineActiveActivity.class);
                break;
            case R.id.rl_me_msg:
                mRequsetCode = Const.REQUESTCODE_TO_MINE_MSG;
                doStartActivityForResult(mRequsetCode, MineMsgActivity.class);
                break;
            case R.id.rl_me_recod:
                mRequsetCode = Const.REQUESTCODE_TO_MINE_RECOD;
                doStartActivityForResult(mRequsetCode, ServiceRecordActivity.class);
                break;
            case R.id.rl_revise:
                mRequsetCode = Const.REQUESTCODE_TO_MINE_REVISE;
                doStartActivityForResult(mRequsetCode, ModifyUserInfoListActivity.class);
                break;
            // The online row opens customer service; the centre image asks before dialing.
            case R.id.image_center:     //拨打电话
            case R.id.rl_online:     //在线客服
                if (view.getId() == R.id.rl_online) {
                    onlineTalk();
                    break;
                }
                showDialog("", "确定拨打电话 12355 ?", new OnDialogClickListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        RxDeviceTool.dial(getContext(), "12355");
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_update:       //显示更新
                // The true flag is passed on every tap of the update row.
                ApkUtil.noticeUpdate(getActivity(), true);
                break;
            case R.id.rl_setting:
                mRequsetCode = Const.REQUESTCODE_TO_MINE_SETTING;
                doStartActivityForResult(mRequsetCode, SettingActivity.class);
                break;
            // This path starts the activity without a request code, so onActivityResult does not
            // react to its result.
            case R.id.ll_login: //修改用户信息
                if (TextUtils.isEmpty(mUserId)) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext(), ModifyUserInfoActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动意图Intent跳转页面
     */
    private void toIntent(Class clz) {
        Intent intent = new Intent(mActivity, clz);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1001 to 1005 must stay paired with the pages chosen in onViewClicked and the
        // settings icon listener. A mismatch would open the wrong page after login.
        if (requestCode == Const.REQUESTCODE_TO_MINE_ACTIVE && resultCode == Activity.RESULT_OK) {
            toIntent(MineActiveActivity.class);
        }
        if (requestCode == Const.REQUESTCODE_TO_MINE_MSG && resultCode == Activity.RESULT_OK) {
            toIntent(MineMsgActivity.class);
        }
        if (requestCode == Const.REQUESTCODE_TO_MINE_RECOD && resultCode == Activity.RESULT_OK) {
            toIntent(ServiceRecordActivity.class);
        }
        if (requestCode == Const.REQUESTCODE_TO_MINE_REVISE && resultCode == Activity.RESULT_OK) {
            toIntent(ModifyUserInfoListActivity.class);
        }
        if (requestCode == Const.REQUESTCODE_TO_MINE_SETTING && resultCode == Activity.RESULT_OK) {
            toIntent(SettingActivity.class);
        }
    }

    /**
     * 未登录时启动登录页面，否则启动目标页面
     */
    private void doStartActivityForResult(int requsetCode, Class clz) {
        if (TextUtils.isEmpty(mUserId)) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivityForResult(intent, requsetCode);
        } else {
            Intent intent = new Intent(getContext(), clz);
            startActivityForResult(intent, requsetCode);
        }
    }

    @Override
    public void onDestroy() {
        // This removes the listener and the registration that initView makes once per instance
        // (BaseFragment keeps the view for the instance's life), so neither calls back into a
        // destroyed fragment.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //在线客服对外提供直接获取未读消息数的接口，用户可以实现监听方法并设置到SDK中，以随时进行更新自己的主界面等操作
    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            updateUnread(count);
        }
    };

    private void updateUnread(int count) {
        // Zero or a negative count hides the badge. Counts up to 98 show as digits, and 99 or more
        // show "..." (for example 98 gives "98" and 120 gives "...").
        if (count > 0) {
            mTvUnread.setVisibility(View.VISIBLE);
            mTvUnread.setText(count < 99 ? count + "" : "...");
        } else {
            mTvUnread.setVisibility(View.GONE);
        }
    }

    private void addUnreadCountChangeListener(boolean add) {
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, add);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored user fields are filled only after two posts, first to the decor view and then
        // to the main handler, so code that runs before both have executed sees them as null.
        // onResume reads them again anyway.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Global.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mUserId = SharedPreUtil.getString(Global.mContext, "userId", "");
                        mUserName = SharedPreUtil.getString(Global.mContext, "userName", "");
                        mServiceTime = SharedPreUtil.getString(Global.mContext, "serviceTime", "");
                        mUserIconPath = SharedPreUtil.getString(Global.mContext, "user_icon_path", "");
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("我的页面" + mUserId + "--" + "用户名" + mUserName + "时长" + mServiceTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        mUserId = SharedPreUtil.getString(Global.mContext, "userId", "");
        mUserIconPath = SharedPreUtil.getString(Global.mContext, "user_icon_path", "");
        mUserName = SharedPreUtil.getString(Global.mContext, "userName", "");
        mServiceTime = SharedPreUtil.getString(Global.mContext, "serviceTime", "");

        updateState(mUserId);
    }

}
