/*
 * Shows one volunteer mission's details, fetched by id from the launching Intent and reloaded on
 * pull-to-refresh, after a custom sign-up finishes, or after a sign-up or cancel request. initView
 * binds views, builds the like button and bubble animation, and defers getDatas until the window
 * is posted; CommonProtocol answers through onHttpSuccess or onHttpError, and initDatas then fills
 * every view and rebinds the sign-up button from the server's applyString label. Scrolling and
 * header dragging share mOffset and mScrollY to move the header image and fade the toolbar.
 * Missions with more than 15 views also start a Handler-driven loop that repeatedly shows a
 * randomly generated "someone viewed this" notice.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.view.likeview.RxShineButton;
import com.yasic.bubbleview.BubbleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.MapUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.ApplyMissionBean;
import org.tordeno.volunteer.bean.MisstionDetailBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

/**
 * 活动详情页
 */
public class MisstionDetailsActivity extends BaseActivity {

    /**
     * Its label is the server's applyString, and apply() branches on that exact text, so the label
     * doubles as the sign-up state.
     */
    @BindView(R.id.btn_sign_up)
    Button mBtnSignUp;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_mission_time)
    TextView mTvMissionTime;
    @BindView(R.id.tv_browser)
    TextView mTvBrowser;
    @BindView(R.id.tv_phone_person)
    TextView mTvPhonePerson;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_sign_up_num)
    TextView mTvSignUpNum;
    @BindView(R.id.ll_apply)
    LinearLayout mLlApply;
    @BindView(R.id.tv_jubao)
    TextView mTvJubao;
    /**
     * Found by id in initView rather than by ButterKnife; its click runs the same mission share as
     * the iv_share icon.
     */
    TextView mTvShareTop;

    /**
     * Last apply or cancel response; the dialog callback in onHttpSuccess reads its msg after the
     * dialog closes.
     */
    public ApplyMissionBean mApplyMissionBean;

    /**
     * Cached user id; an empty value means not logged in. It is re-read from SharedPreUtil before
     * each user action because the user may log in from LoginActivity while this screen stays
     * open.
     */
    public String mUserId;
    CommonProtocol mProtocol = new CommonProtocol();
    public FrameLayout mFlLoading;
    /**
     * Null until the first detail response arrives, so click handlers check it before reading
     * data.
     */
    public MisstionDetailBean mDetailBean;
    public int mMissionId;
    public TextView mTvContentDetil;
    public TextView mTvApplyInfo;
    /**
     * Server-supplied button label; apply() compares it with "我要报名" (sign up), "取消报名" (cancel
     * sign-up) and "已截止报名" (registration closed).
     */
    public String mIsApply;
    @BindView(R.id.tv_mission_introduce)
    TextView mTvMissionIntroduce;
    /**
     * Access token used to sign requests; set by getDatas, applyQust and onEvent, and reused as-is
     * by cancelQust.
     */
    public String mToken;
    public int mIsCustomForm;
    public BubbleView mBubbleView;
    public List<Drawable> mDrawableList;
    public LinearLayout mWrapper2;
    public TextView mTextView;
    public TextView mTvNotice;
    public LinearLayout mLlNotice;
    public TextView mTvPhoneNum;
    public ImageView mIvUser;

    public RefreshLayout mRefreshLayout;
    /**
     * Half the refresh header's pull distance, kept so the scroll listener can combine it with
     * mScrollY when it moves the header image.
     */
    private int mOffset = 0;
    /**
     * Scroll position clamped to the 170dp fade range, shared with onHeaderMoving for the same
     * image translation.
     */
    private int mScrollY = 0;
    TextView mTvTitleBar;
    public CircleImageView mToolBarAvorimg;
    private boolean isRefresh;
    boolean isCustomeMission = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_misstion_detail;
    }

    public boolean mIsFlotPermisstion; //是否拥有悬浮窗权限
    @Override
    public void initView() {
        // ButterKnife must bind before anything touches the annotated fields; the other views are
        // looked up by hand right after.
        ButterKnife.bind(this);
        mFlLoading = findView(R.id.fl_show_loading);
        mTvContentDetil = findView(R.id.tv_content_detail);
        mTvApplyInfo = findView(R.id.tv_apply_info);
        mWrapper2 = findView(R.id.wrapper2);
        mBubbleView = findView(R.id.bubbleView);
        mLlNotice = findView(R.id.ll_auto_notice);
        mIvUser = findView(R.id.iv_user);
        mTvNotice = findView(R.id.tv_notice);
        mTvPhoneNum = findView(R.id.tv_phone_num);
        mTvTitleBar = findView(R.id.tv_title_bar);
        mTvShareTop = findView(R.id.tv_share2);
        mToolBarAvorimg = findView(R.id.toolbar_avatar);

        // mBubbleView must already be found above, since initBubbleView configures it.
        initBubbleView();

        mUserId = SharedPreUtil.getString(MisstionDetailsActivity.this, "userId", "");

        // A missing extra falls back to 110.
        mMissionId = getIntent().getIntExtra("missionId", 110);
        LogUtil.d("misstionId" + mMissionId);

        // Adds the like button and its count label into the wrapper2 layout found above.
        rxShineButton(mWrapper2);

        initTop();

        // Posting to the decor view queues the first load until after initView and the rest of
        // creation return, so every view and mRefreshLayout are ready when the response handlers
        // touch them.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getDatas();
            }
        });
    }

    /**
     * Sets up the collapsing top area: toolbar back navigation, a Material pull-to-refresh header
     * that reloads the detail, and a scroll listener that fades in the toolbar and button bar over
     * the first 170dp.
     */
    private void initTop() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final View buttonBar = findViewById(R.id.buttonBarLayout);
        final NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        RefreshHeader refreshHeader = mRefreshLayout.getRefreshHeader();
        ((MaterialHeader) refreshHeader).setColorSchemeColors(getResources().getColor(R.color.indianred), getResources().getColor(R.color.paleturquoise), getResources().getColor(R.color.orangered));
        // Content ignores touches while a refresh runs, so a reload can't overlap a click on stale
        // data.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The image moves half as far as the header is pulled, for a parallax effect;
                // subtracting mScrollY keeps any scroll offset already applied.
                mOffset = offset / 2;
                mIvImg.setTranslationY(mOffset - mScrollY);
                // The toolbar fades out as the header is pulled: a percent of 0.5 gives alpha 0.5,
                // and anything at or past 1 hides it fully.
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Fade range in pixels; at a density of 3 this is 510.
            private int h = DensityUtil.dp2px(170);
            // White with its alpha byte stripped, so a computed alpha can be ORed into the top
            // eight bits.
            private int color = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Work happens only while the previous position was inside the fade range; the
                // first event that crosses h is clamped to h, so the bar ends fully opaque, and
                // further scrolling below does nothing.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBar.setAlpha(1f * mScrollY / h);
                    // Multiplying before dividing keeps integer precision: with h 510 and mScrollY
                    // 255 the alpha is 255*255/510 = 127, giving 0x7FFFFFFF, half-transparent
                    // white.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    mIvImg.setTranslationY(mOffset - mScrollY);
                }
                lastScrollY = scrollY;
            }
        });
        // At scroll 0 the button bar and toolbar background start fully transparent, matching the
        // formulas above.
        buttonBar.setAlpha(0);
        toolbar.setBackgroundColor(0);
    }


    /**
     * Builds the like button and its count label in code and appends them to the given layout; the
     * label is also written by initDatas.
     */
    private void rxShineButton(LinearLayout wrapper) {
        final RxShineButton shineButton = new RxShineButton(this);
        mTextView = new TextView(this);
        mTextView.setTextColor(getResources().getColor(R.color.list_item_text_black_dark));
        mTextView.setTextSize(14f);
        int padding = Global.dp2px(5);
        mTextView.setPadding(padding, 0, 0, 0);
        mTextView.setGravity(4);
        shineButton.setBtnColor(Color.GRAY);
        shineButton.setBtnFillColor(Color.RED);
        shineButton.setShapeResource(R.drawable.icon_fabulous);
        shineButton.setAllowRandomColor(true);
        shineButton.setShineSize(100);

        // The 68×68 size and the margin of 20 are raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(68, 68);
        layoutParams.leftMargin = 20;
        shineButton.setLayoutParams(layoutParams);
        if (wrapper != null) {
            wrapper.addView(shineButton);
            wrapper.addView(mTextView);
        }

        shineButton.setOnCheckStateChangeListener(new RxShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean b) {

                // Toggling changes only the shown number: checked shows praiseNum plus one (7
                // becomes 8) and plays the bubble burst twice, two seconds apart; unchecked
                // restores the server's count. No request is sent here.
                if (mDetailBean != null) {
                    if (b) {
                        mTextView.setText("" + (mDetailBean.data.praiseNum + 1));
                        mBubbleView.startAnimation(mBubbleView.getWidth(), mBubbleView.getHeight());
                        Global.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBubbleView.startAnimation(mBubbleView.getWidth(), mBubbleView.getHeight());
                            }
                        }, 2000);
                    } else {
                        mTextView.setText("" + mDetailBean.data.praiseNum);
                    }
                }
            }
        });
    }

    /**
     * Schedules the next countDown step two seconds out on mHandler, so onDestroy's
     * removeCallbacksAndMessages cancels it along with pending messages.
     */
    private void initDownConut() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown();
            }
        }, 2000);
    }

    /**
     * Fills the bubble animation with 30 drawables of two kinds, then sets its minimum of 25
     * items, a 120×120 item size and a rise of 2000 ms.
     */
    private void initBubbleView() {
        mDrawableList = new ArrayList<>();
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.awn));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.awn));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.awn));
        mDrawableList.add(getResources().getDrawable(R.drawable.awn));
        mDrawableList.add(getResources().getDrawable(R.drawable.awn));
        mDrawableList.add(getResources().getDrawable(R.drawable.awn));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mDrawableList.add(getResources().getDrawable(R.drawable.awn));
        mDrawableList.add(getResources().getDrawable(R.drawable.awn));
        mDrawableList.add(getResources().getDrawable(R.drawable.aam));
        mBubbleView.setDrawableList(mDrawableList);
        mBubbleView.setMinHeartNum(25);
        mBubbleView.setItemViewWH(120, 120);
        mBubbleView.setRiseDuration(2000);
    }

    /**
     * Requests the mission detail and shows the loading overlay; the result arrives in
     * onHttpSuccess or onHttpError.
     */
    private void getDatas() {
        // Signed-out users get an unsigned request with an empty user id and signature.
        if (TextUtils.isEmpty(mUserId)) {
            mFlLoading.setVisibility(View.VISIBLE);
            mProtocol.getmissionDetail(this, mMissionId, "", "");
        } else {
            mFlLoading.setVisibility(View.VISIBLE);
            mToken = SharedPreUtil.getString(MisstionDetailsActivity.this, "accessToken", "");
            // The signature covers the endpoint path, user id and token; applyQust and onEvent
            // build theirs the same way.
            String sign = getSign("/app/api/mission/missionDetail.action", mUserId, mToken);
            mProtocol.getmissionDetail(this, mMissionId, mUserId, sign);
        }
    }

    @Override
    public void initListener() {
        mTvPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number comes from the loaded detail, so a tap before loading only
                // shows a failure toast.
                if (mDetailBean != null) {
                    // Asks for confirmation ("确定拨打电话" means confirm calling) before dialing.
                    showDialog("", "确定拨打电话" + mDetailBean.data.contactPhone, new OnDialogClickListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            RxDeviceTool.dial(MisstionDetailsActivity.this, mDetailBean.data.contactPhone);
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    showToast("获取联系人信息失败");
                }
            }
        });
        mTvShareTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        // Every response hides the loading overlay, whatever the request type.
        super.onHttpSuccess(reqType, msg);
        mFlLoading.setVisibility(View.GONE);
        if (reqType == IHttpService.HTTP_GET_MISSION_DETAIL) {
            // For a detail response, msg.obj holds the parsed MisstionDetailBean.
            mDetailBean = (MisstionDetailBean) msg.obj;
            mRefreshLayout.finishRefresh();
            initDatas();
            // The fake "someone viewed this" notice loop only starts for missions with more than
            // 15 views. Otherwise the notice stays hidden. A reload first stops the loop already
            // running, so only one runs.
            mHandler.removeCallbacksAndMessages(null);
            if (mDetailBean.data.browseCount > 15) {
                initDownConut();
            } else {
                mLlNotice.setVisibility(View.GONE);
            }
        }
        // Sign-up and cancel both go through applyMission and return this request type.
        if (reqType == IHttpService.HTTP_APPLY_MISSION) {
            MobclickAgent.onEvent(MisstionDetailsActivity.this, "huodongbaomingok");
            mApplyMissionBean = (ApplyMissionBean) msg.obj;
            // Reloads the detail so the button label reflects the new sign-up state.
            getDatas();

            showDialogOne("", mApplyMissionBean.msg, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.dismiss();
                    // Only a message containing "等待通知" (waiting for notice) leads to the app-share
                    // prompt once the dialog is confirmed.
                    if (mApplyMissionBean.msg.contains("等待通知")) {
                        shareApp();
                    }
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Logs a share event, sets sharCode to 101, then passes a fixed image, title, promo text and
     * app link to the five-argument shareContent.
     */
    private void shareApp() {
        MobclickAgent.onEvent(getApplicationContext(), "shareapp");
        sharCode = 101;
        String imgpath = "http://files.example/upload/orgRegisterPic/idcard/20180409/1523289079677.jpg";
        shareContent(this, imgpath, "蓝天公益社", "确认过眼神，你是我对的人！i志愿服务于900万+志愿者，开启刷脸签到新姿势！在线办理志愿者证，免费领取志愿者服装尽在i志愿APP！",
                "http://android.myapp.com/myapp/detail.htm?apkName=org.tordeno&ADTAG=mobile");
    }

    @Override
    public void onHttpError(int reqType, String error) {
        // Only a failed detail request shows a toast and stops the refresh spinner; a failed
        // sign-up or cancel only hides the overlay.
        super.onHttpError(reqType, error);
        mFlLoading.setVisibility(View.GONE);
        if (reqType == IHttpService.HTTP_GET_MISSION_DETAIL) {
            showToast("获取数据失败，请检查网络稍后再试");
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Copies the loaded detail into the views and derives the sign-up button's state from
     * applyString.
     */
    private void initDatas() {
        MisstionDetailBean.DataBean dataBean = mDetailBean.data;
        // The header image loads the path as given, while the toolbar avatar loads it with the
        // file host prepended.
        GlideUtils.loadImage(mIvImg, dataBean.mission_image);

        Glide.with(this)
                .load("http://files.example" + dataBean.mission_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mToolBarAvorimg);

        // Appending "" turns a null field into the text "null" instead of failing in setText.
        mTvDes.setText(dataBean.subject + "");
        mTvMissionTime.setText(dataBean.startDate + " — " + dataBean.endDate);
        mTvBrowser.setText(dataBean.browseCount + " 浏览");
        mTvPhonePerson.setText(dataBean.contactName + "");
        mTvPhoneNum.setText(dataBean.contactPhone + "");
        mTvTitleBar.setText("活动发起人：" + dataBean.contactName);
        mTvContent.setText(dataBean.summary + "");
        mTvAddress.setText(dataBean.venueaddress + "");
        // Shows signed-up count over the cap, for example 12/50.
        mTvSignUpNum.setText(dataBean.count + "/" + dataBean.applyPersonUpperlimit);
        mTextView.setText(dataBean.praiseNum + "");
        mTvContentDetil.setText(dataBean.detailInfo);
        // Adds the venue address under the remark, separated by blank lines.
        mTvApplyInfo.setText(dataBean.remark + "\n\n活动地址：" + dataBean.venueaddress + "\n");
        mIsApply = dataBean.applyString;
        // An empty label hides the whole apply bar; otherwise a server-side disable, or a label
        // containing "已截止报名" (registration closed), greys out and disables the button and shows a
        // toast.
        if (TextUtils.isEmpty(mIsApply)) {
            mLlApply.setVisibility(View.GONE);
        } else {
            if (dataBean.isDisabledApply) {
                mBtnSignUp.setEnabled(false);
                mBtnSignUp.setBackgroundColor(getResources().getColor(R.color.list_item_text_gray_light));
                showToast(dataBean.disabledApplyReason);
            } else if (mIsApply.contains("已截止报名")) {
                mBtnSignUp.setEnabled(false);
                mBtnSignUp.setBackgroundColor(getResources().getColor(R.color.list_item_text_gray_light));
                showToast("此活动已截止报名");
            }
        }
        mBtnSignUp.setText(mIsApply + "");
        // The click listener is bound again on every load; each one reads mIsApply at click time,
        // so it follows the latest label.
        apply();
    }

    /**
     * Binds the sign-up button: without a login it opens LoginActivity; otherwise it branches on
     * the label to open the custom form, confirm a sign-up, confirm a cancel, or show the closed
     * state.
     */
    private void apply() {

        mBtnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserId = SharedPreUtil.getString(MisstionDetailsActivity.this, "userId", "");
                MobclickAgent.onEvent(MisstionDetailsActivity.this, "huodongbaoming");
                LogUtil.d("活动详情" + mUserId);
                if (TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(MisstionDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Missions with isCustomForm 1 send sign-up to ApplyActivity with the
                    // serialized DataBean; onEvent reloads here once that screen reports success.
                    if (mDetailBean != null && mDetailBean.data.isCustomForm == 1 && mIsApply.equals("我要报名")) {
                        Intent intent = new Intent(MisstionDetailsActivity.this, ApplyActivity.class);
                        intent.putExtra("missionId", mDetailBean.data.missionId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("MisstionDetailBean", mDetailBean.data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (mIsApply.equals("我要报名")) {
                        showDialog("温馨提示:", "确定报名此活动?", new OnDialogClickListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                // The dialog is not dismissed here; the request runs and its
                                // response opens a new dialog.
                                applyQust();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else if (mIsApply.equals("取消报名")) {
                        showDialog("温馨提示:", "确定取消报名此活动?", new OnDialogClickListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                cancelQust();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else if (mDetailBean == null) {
                        showToast("获取数据失败，请检查网络稍后再试");
                        finish();
                    } else {
                        if (mIsApply.contains("已截止报名")) {
                            mBtnSignUp.setEnabled(false);
                            mBtnSignUp.setBackgroundColor(getResources().getColor(R.color.list_item_text_gray_light));
                            showToast("此活动已截止报名");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a sign-up request with a freshly read user id and token; the empty third argument
     * marks a sign-up, as against "cancel" in cancelQust.
     */
    private void applyQust() {
        mUserId = SharedPreUtil.getString(MisstionDetailsActivity.this, "userId", "");
        mToken = SharedPreUtil.getString(MisstionDetailsActivity.this, "accessToken", "");
        String sign = getSign("/app/api/mission/applyMission", mUserId, mToken);
        mProtocol.applyMission(this, mUserId, mDetailBean.data.missionId, "", "", sign);
    }

    /**
     * Same request as applyQust, with "cancel" as the type; the user id is re-read, but the token
     * is whatever mToken last held.
     */
    private void cancelQust() {
        mUserId = SharedPreUtil.getString(MisstionDetailsActivity.this, "userId", "");
        String sign = getSign("/app/api/mission/applyMission", mUserId, mToken);
        mProtocol.applyMission(this, mUserId, mDetailBean.data.missionId, "cancel", "", sign);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering a sticky subscriber delivers any sticky EventMsg already posted during this
        // call.
        EventBus.getDefault().register(this);
        mUserId = SharedPreUtil.getString(this, "userId", "");
        LogUtil.d("活动详情" + mUserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event deliveries to this finished activity.
        EventBus.getDefault().unregister(this);
        mDrawableList = null;
        // Cancels the notice loop and pending countDown steps so none run after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sticky, so an EventMsg posted before registration is still delivered once registered. A
     * finished custom sign-up triggers a signed reload of the detail.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        if (msg.what == Const.WHAT_EVENT_CUSTOM_APPLY_OK_REFRESH) {
            mToken = SharedPreUtil.getString(this, "accessToken", "");// 详情可能是登录前加载的，mToken 还是空的
            String sign = getSign("/app/api/mission/missionDetail.action", mUserId, mToken);
            // Unlike getDatas this reload shows no loading overlay; the response still goes
            // through onHttpSuccess and restarts the notice loop.
            mProtocol.getmissionDetail(this, mMissionId, mUserId, sign);
        }
    }

    /**
     * Only the share icon, the address and the report link have cases below.
     */
    @OnClick({R.id.iv_share, R.id.tv_mission_time, R.id.tv_address, R.id.tv_browser, R.id.tv_sign_up_num, R.id.iv_img, R.id.tv_jubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (mDetailBean != null) {
                    shareContent();
                    MobclickAgent.onEvent(MisstionDetailsActivity.this, "shareCount");
                } else {
                    showToast("加载活动失败请稍后再试！");
                }
                break;
            case R.id.tv_address:
                toLBSDetail();
                break;
            case R.id.tv_jubao:
                // Re-read because the user may have logged in since this screen opened.
                mUserId = SharedPreUtil.getString(MisstionDetailsActivity.this, "userId", "");
                if (mDetailBean != null) {
                    if (!TextUtils.isEmpty(mUserId)) {
                        Intent intent = new Intent(MisstionDetailsActivity.this, ReportActivity.class);
                        // The mission id is passed as a String under the key "misstionId".
                        intent.putExtra("misstionId", mDetailBean.data.missionId + "");
                        startActivity(intent);
                        MobclickAgent.onEvent(MisstionDetailsActivity.this, "huodongjubao");
                    } else {
                        Intent intent = new Intent(MisstionDetailsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else
                    showToast("获取活动详情失败请检查网络再试");

                break;

        }
    }

    /**
     * After confirmation, opens third-party map navigation at the venue's latitude and longitude,
     * using the venue address for both text arguments.
     */
    private void toLBSDetail() {
        if (mDetailBean != null && mDetailBean.data != null) {
            showDialog("温馨提示:", "确定跳转第三方地图APP?", new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    MapUtil.openMapNavigate(MisstionDetailsActivity.this, mDetailBean.data.latitude, mDetailBean.data.longitude, mDetailBean.data.venueaddress, mDetailBean.data.venueaddress);
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            showToast("获取数据失败！请重新进入..");
            // With no detail loaded, the activity closes after the toast.
            finish();
        }
    }

    /**
     * Reports the share outcome with a toast and, for success and failure, an analytics event; a
     * failure toast appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MisstionDetailsActivity.this, "成功啦，爱心值又爆棚啦！", Toast.LENGTH_LONG).show();
            MobclickAgent.onEvent(MisstionDetailsActivity.this, "shareOk");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MobclickAgent.onEvent(MisstionDetailsActivity.this, "sharefail");
            Toast.makeText(MisstionDetailsActivity.this, "呃。。失败了" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MisstionDetailsActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shares the mission as a web link with the mission id, the subject as title, the mission
     * image as thumbnail, and a fixed promo line followed by detailInfo; open() shows the share
     * platform picker.
     */
    private void shareContent() {
        if (mDetailBean != null) {
            UMImage image = new UMImage(this, "http://files.example" + mDetailBean.data.mission_image);
            UMWeb web = new UMWeb("http://share.example/mission/mission/missionDetails.action?missionId=" + mDetailBean.data.missionId);
            web.setTitle(mDetailBean.data.subject);//标题
            web.setThumb(image);  //缩略图
            web.setDescription("确认过眼神，你是我对的人！蓝天公益社邀您快乐做公益！安卓APP率先开启刷脸签到！" + mDetailBean.data.detailInfo);//描述
            new ShareAction(MisstionDetailsActivity.this)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .open();
        } else {
            showToast("获取活动资源失败，请稍后再试");
            // Without loaded data the screen is closed rather than left half-filled.
            finish();
        }
    }

    /**
     * Number of countDown steps in each notice cycle.
     */
    private static final int MAX_VALUE = 3;
    private static final int WHAT_COUNT_DOWN = 0x00;
    /**
     * Completed notice cycles; once past 10, the loop stops at its next check.
     */
    private int totalCount = 0;
    /**
     * Drives the notice loop: countDown lowers second and posts WHAT_COUNT_DOWN a second later. At
     * zero the notice fades out, the counter resets to 3, and after two seconds a new notice
     * starts the next cycle. Otherwise initDownConut waits two seconds before the next step. With
     * second at 3, each cycle shows three notices before fading.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_COUNT_DOWN:
                    if (second < 1) {
                        animaView();
                        second = MAX_VALUE;
                        totalCount++;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initVisb();
                                countDown();
                            }
                        }, 2000);
                    } else {
                        // A cycle that starts after totalCount reaches 11 fades its first notice
                        // and posts nothing more, which ends the loop.
                        if (totalCount > 10) {
                            animaView();
                        } else {
                            initDownConut();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Steps left in the current cycle, counting down from MAX_VALUE.
     */
    private int second = MAX_VALUE;

    /**
     * Each step shows a fresh random notice before the handler decides what comes next.
     */
    private void countDown() {
        second--;
        initVisb();
        mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1 * 1000);
    }

    /**
     * Fades the notice to transparent over three seconds with an overshoot curve.
     */
    private void animaView() {
        ViewCompat.animate(mLlNotice)
                .scaleX(1)
                .scaleY(1)
                .alphaBy(1)
                .alpha(0)
                .setInterpolator(new OvershootInterpolator())
                .rotationX(0)
                .setDuration(3000)
                .start();
    }

    /**
     * Masked phone prefixes; initVisb appends a random number to one of them to make the viewer
     * shown in the notice.
     */
    private String[] mPhonePrefixes = {"152****", "139****", "187****", "188****", "177****", "135****", "189****", "137****", "136****", "186****"};

    /**
     * Makes the notice visible and animates it in over three seconds, fading up and sliding 20
     * pixels down.
     */
    private void initVisb() {
        mLlNotice.setVisibility(View.VISIBLE);
        ViewCompat.animate(mLlNotice)
                .alphaBy(0)
                .alpha(1)
                .translationY(20)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(3000)
                .start();
        // Produces text such as "139****4567查看了活动" ("viewed the activity"), choosing the prefix
        // index with nextInt(9).
        mTvNotice.setText(mPhonePrefixes[new Random().nextInt(9)] + getRandom(1213, 9980) + "查看了活动");
    }


    /**
     * Returns a uniform int from start to end inclusive: for 1213 and 9980 the width is 8768, so
     * the floored product is 0 to 8767, which after adding 1213 spans 1213 to 9980.
     */
    public static int getRandom(int start, int end) {
        return (int) (Math.random() * (end - start + 1)) + start;
    }
}
