/*
 * Lets the signed-in user view and edit their profile and replace their avatar. On start it reads
 * the user id and tokens from shared preferences, computes a sign for each endpoint with getSign,
 * and requests the account info. onHttpSuccess and onHttpError route each response by request
 * type: fill the views, confirm a save, or finish after an avatar upload. Picker callbacks write
 * choices into the views and address fields; which view they fill depends on `type` and
 * `isJiGuan`. Submit validates the fields, then either runs initKey and initCipher and opens a
 * fingerprint dialog, or calls modify directly.
 */
package org.tordeno.volunteer.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.util.ConvertUtils;
import cn.addapp.pickers.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.base.Global;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.common.util.SoftHideKeyBoardUtil;
import org.tordeno.volunteer.bean.MineInfoBean;
import org.tordeno.volunteer.bean.SendEmailCodeBean;
import org.tordeno.volunteer.bean.SendPhoneCodeBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.fragment.FingerprintDialogFragment;

/**
 * 修改个人资料界面
 */
public class ModifyUserInfoActivity extends BaseActivity {

    /**
     * Found with findView in initView rather than bound by ButterKnife, so they are null until
     * initView runs.
     */
    public RelativeLayout mRlUpdateUserIcon;
    public ImageView mIvUserIcon;//用户头像
    /**
     * Read from shared preferences in initView and again after a login result; every sign below is
     * computed from it together with mUserId.
     */
    public String mToken;
    /**
     * Set from the account-info response. modify refuses to submit while it is null, and reads
     * idcardCode and any address part the user did not pick from it.
     */
    public MineInfoBean.DataBean mInfoData;
    public String mUserIconPath;
    public String mUserId;
    /**
     * Signs for the account-info and avatar-upload endpoints, each computed from that endpoint's
     * path, the user id and the token.
     */
    public String mSignInfoList;
    public String mSignForUserIcon;
    /**
     * Sent unchanged as a parameter of the profile update.
     */
    public String mTokenForYHT;
    public String mUserName;
    public String mPhone;
    public String mEmail;
    public String mEducation;
    public String mRace;
    public String mPolitical;
    public String mEmployed;
    public String mJiguan;
    public String mArea;
    public String mAreadetail;
    public String mStrongpoint;
    /**
     * Path of the picked image: the compressed file if there is one, else the cropped file, else
     * the original.
     */
    public String mPhtoPath;
    /**
     * Home-place parts chosen in the address picker. They stay null until the picker is used, and
     * modify reads null as "keep the loaded value".
     */
    public String mCensusProvince;
    /**
     * The province name with its trailing 省 removed, used to replace mCensusProvince.
     */
    public String mCensusProvinceSub;
    public String mCity1;
    public String mCounty1;
    /**
     * Residence parts chosen in the address picker, null until picked, with the same fallback in
     * modify as the home-place parts.
     */
    public String mProvince1;
    public String mProvince1Sub;
    public String mCensusCity;
    public String mCensusArea;
    /**
     * Copied from the loaded info and sent back in modify; no view on this screen edits it.
     */
    public String mBirthday;

    @BindView(R.id.etEmail)
    TextView mEtEmail;
    @BindView(R.id.tvEducation)
    TextView mTvEducation;
    @BindView(R.id.tvRace)
    TextView mTvRace;
    @BindView(R.id.tvPolitical)
    TextView mTvPolitical;
    @BindView(R.id.tvEmployed)
    TextView mTvEmployed;
    @BindView(R.id.tv_jiguan)
    TextView mTvJiguan;
    @BindView(R.id.tvAreaDetail)
    TextView mTvAreaDetail;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etStrongPoint)
    EditText mEtStrongPoint;
    @BindView(R.id.btn_comit2)
    Button mBtnComit2;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.textView6)
    TextView mTextView6;
    @BindView(R.id.textView7)
    TextView mTextView7;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.textView8)
    TextView mTextView8;
    @BindView(R.id.tvArea)
    TextView mTvArea;
    /**
     * Shown but not edited here; tapping the phone or email row opens BindMineActivity instead.
     */
    @BindView(R.id.ed_phone)
    TextView mEdPhone;
    @BindView(R.id.ed_nike_name)
    EditText mEdNikeName;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_org_child)
    LinearLayout mRlOrgChild;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_email)
    LinearLayout mLlEmail;
    @BindView(R.id.reMark)
    EditText mReMark;
    /**
     * Replaced by each picker result and passed back to the next picker launch as the
     * preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 1;
    /**
     * Sent as the "filename" form part whatever the picked file is called.
     */
    private String filename = "usericon.jpg";
    /**
     * Tells the single address-picker callback whether to fill the home place (true) or the
     * residence (false). onViewClicked sets it before each picker opens.
     */
    private boolean isJiGuan = true;
    /**
     * Tells the single-list picker callback which view to fill. An empty or unknown value matches
     * no branch, so the pick is dropped.
     */
    private String type = "";

    /*指纹识别*/
    private static final String DEFAULT_KEY_NAME = "default_key";
    /**
     * Loaded in initKey and read in initCipher, so initKey must run first on each submit.
     */
    KeyStore keyStore;
    Drawable drawable;


    /**
     * Sends the requests; their results come back through onHttpSuccess or onHttpError, tagged
     * with an IHttpService request type.
     */
    CommonProtocol mProtocol = new CommonProtocol();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_user_info;
    }

    /**
     * Binds the views, reads the session values, and starts the async account-info load. The views
     * are filled later, in onHttpSuccess.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        mRlUpdateUserIcon = findView(R.id.rl_update_user_icon);
        mIvUserIcon = findView(R.id.iv_user_icon);
        mToken = SharedPreUtil.getString(this, "accessToken", "");
        mTokenForYHT = SharedPreUtil.getString(this, "accessToken_YHT", "");
        mUserIconPath = SharedPreUtil.getString(this, "user_icon_path", "");
        mUserId = SharedPreUtil.getString(this, "userId", "");
        LogUtil.d("修改资料：" + mUserId);
        // Computed once here and reused whenever an image is picked, unless a login result
        // recomputes it.
        mSignForUserIcon = getSign("/api/app/usMain/uploadPortrait.action", mUserId, mToken);//获取上传图片sign值
        LogUtil.d("提交资料一号通accseeToken：" + (TextUtils.isEmpty(mTokenForYHT) ? "empty" : "present"));
        //获取个人信息
        mUserId = SharedPreUtil.getString(this, "userId", "");
        mSignInfoList = getSign("/api/app/usMain/getAccountInfo.action", mUserId, mToken);
        //显示用户头像
        if (!TextUtils.isEmpty(mUserIconPath)) {
            // The stored path is relative, so it is prefixed with the file host; with no stored
            // path the layout's default image stays.
            Glide.with(this).load("http://files.example" + mUserIconPath).into(mIvUserIcon);
        }
        // Runs asynchronously. Until it returns, mInfoData is null and modify would finish the
        // screen.
        getMineInfoDatas(mSignInfoList);//获取个人信息请求
        SoftHideKeyBoardUtil.assistActivity(this);
        setPageTitle("编辑用户资料");
        // Asks for storage permission as soon as the screen opens, not when the avatar row is
        // tapped.
        initUpdatePhoto();//申请权限
    }

    private void getMineInfoDatas(String signInfoList) {
        mProtocol.getMineInfo(this, mUserId, signInfoList);
    }

    /**
     * Each request type has its own independent if, so one response runs at most one branch.
     */
    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if (reqType == IHttpService.HTTP_GET_MINE_INFO) {//获取个人信息成功
            final MineInfoBean infoBean = (MineInfoBean) msg.obj;
            // Stored before initUi so that modify has the loaded values to fall back on.
            mInfoData = infoBean.data;
            initUi(infoBean);//初始化界面信息
            mBirthday = infoBean.data.birthday;
        }
        if (reqType == IHttpService.HTTP_GET_MODIFY_MINE_INFO) {//提交修改成功
            SendPhoneCodeBean bean = (SendPhoneCodeBean) msg.obj;
            // Confirm closes the screen; cancel only dismisses the dialog and leaves the edited
            // form open.
            showDialogOne("", bean.msg, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();

                }
            });
            // Analytics event for a save the server accepted.
            MobclickAgent.onEvent(this, "xiugaiziliaoOk");//修改资料
        }
        //上传头像成功
        if (reqType == IHttpService.HTTP_GET_USER_ICON) {
            dismissProgressDialog();
            SendEmailCodeBean bean = (SendEmailCodeBean) msg.obj;
            showToast(bean.msg);
            // Saved so that initView on later launches shows the new avatar without another
            // request.
            SharedPreUtil.saveString(Global.mContext, "user_icon_path", bean.data);//保存有修改的用户头像
            GlideUtils.loadImage(mIvUserIcon, bean.data);//加载新的用户头像
            // Posts a refresh event so other screens can reload the avatar, then closes this one.
            EventMsg eventMsg = new EventMsg(Const.WHAT_EVENT_UPDATE_USERICON_REFRESH, "refresh");
            EventBus.getDefault().post(eventMsg);
            finish();
        }
    }

    /**
     * The progress dialog is dismissed for every failure, because the avatar upload shows one that
     * would otherwise stay up.
     */
    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        dismissProgressDialog();
        LogUtil.d("修改资料error：" + error);
        // A failed load is only logged. mInfoData stays null, so a later submit shows a toast and
        // finishes.
        if (reqType == IHttpService.HTTP_GET_MINE_INFO) {//获取个人信息失败
            LogUtil.d("修改资料HTTP_GET_MINE_INFO error：" + error);
        }
        if (reqType == IHttpService.HTTP_GET_MODIFY_MINE_INFO) {//修改个人信息失败
            LogUtil.d("修改资料HTTP_GET_MODIFY_MINE_INFO error：" + error);
            // Either button closes the screen after a failed save, so the edits are lost.
            showDialogOne("", error, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();

                }
            });
        }
    }

    /**
     * 调取相机回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login started from here returns, the user id and token are read again and the
        // account info is reloaded with a fresh sign.
        if (requestCode == Const.REQUESTCODE_LOGIN_TO_MODIFY_INFO && resultCode == RESULT_OK) {//登录成功后会跳转到当前页面请求接口获取用户信息
            mUserId = SharedPreUtil.getString(this, "userId", "");
            mToken = SharedPreUtil.getString(this, "accessToken", "");
            mSignForUserIcon = getSign("/api/app/usMain/uploadPortrait.action", mUserId, mToken);
            mSignInfoList = getSign("/api/app/usMain/getAccountInfo.action", mUserId, mToken);
            mProtocol.getMineInfo(this, mUserId, mSignInfoList);
        }
        // This check is independent of the login check above. A login result with RESULT_OK also
        // arrives here, but the switch handles only CHOOSE_REQUEST.
        if (resultCode == RESULT_OK) {//相机回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    /**
                     * 图片选择结果回调
                     */
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        // With single selection this loop sees one item.
                        mPhtoPath = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
                        Log.i("图片-----》", media.getPath());
                        LogUtil.d(mPhtoPath);
                    }
                    // The upload starts as soon as the picker returns, with no confirmation step.
                    getUpdateUserIconDatas();

                    break;
            }
        }
    }

    /**
     * Builds a multipart map from the single picked path and uploads it with the sign computed in
     * initView.
     */
    private void getUpdateUserIconDatas() {
        showProgressDialog("图片正在上传中，请稍后...");
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(mPhtoPath);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        if (pathList.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {
                File file = new File(pathList.get(i));
                // The key embeds a quoted filename. For a file /x/IMG_1.jpg the key is papers";
                // filename="IMG_1.jpg, so written into a form-data name it yields name="papers";
                // filename="IMG_1.jpg". The body is declared image/png whatever the file's format.
                bodyMap.put("papers\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                // These parts sit inside the loop and are overwritten on each pass; with one path
                // they are written once.
                bodyMap.put("filename", RegisterCompleteActivity.toRequestBody(filename));
                bodyMap.put("userId", RegisterCompleteActivity.toRequestBody(mUserId));
                bodyMap.put("sign", RegisterCompleteActivity.toRequestBody(mSignForUserIcon));
                LogUtil.d("name=\"papers\"； filename=\"" + file.getName() + "\"" + "userId:" + mUserId + "sign:" + mSignForUserIcon);
            }

        }
        mProtocol.uploadImageForUserIcon(this, bodyMap);
    }

    /**
     * Fields concatenated with "" show the text null when the server value is null. Education,
     * politicalStatus and the home-place parts are checked and shown as empty instead.
     */
    private void initUi(MineInfoBean infoBean) {
        MineInfoBean.DataBean dataBean = infoBean.data;
        mEtName.setText(infoBean.data.userName + "");//显示姓名
        mEdPhone.setText(infoBean.data.mobile + "");//显示手机号码
        mEtEmail.setText(infoBean.data.email + "");//显示电子邮件
        mTvEducation.setText(dataBean.education == null ? "" : dataBean.education);//显示最高学历
        mTvRace.setText(infoBean.data.ethnicity + "");//显示民族
        mTvPolitical.setText(dataBean.politicalStatus == null ? "" : dataBean.politicalStatus);//显示政治面貌
        mTvEmployed.setText(infoBean.data.employment + "");//显示从业情况
        // The home-place parts are joined with no separator: 广东, 广州 and a null area give 广东广州.
        String jiguan = (dataBean.censusProvince == null ? "" : dataBean.censusProvince)
                + (dataBean.censusCity == null ? "" : dataBean.censusCity)
                + (dataBean.censusArea == null ? "" : dataBean.censusArea);
        mTvJiguan.setText(jiguan);//显示籍贯
        mTvArea.setText(infoBean.data.province + infoBean.data.city + infoBean.data.area);//显示常驻地区
        mTvAreaDetail.setText(infoBean.data.address + "" == null ? "" : dataBean.address);//显示详细地址
        mEtStrongPoint.setText(infoBean.data.speciality + "" == null ? "" : dataBean.speciality);//显示特长
    }


    /**
     * RxPermissions emits one Boolean. If granted, the picture library's cache directory is
     * cleared; if refused, a toast explains why. Errors and completion are ignored.
     */
    private void initUpdatePhoto() {
        RxPermissions permissions = new RxPermissions(this);
        // 申请存储权限
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(ModifyUserInfoActivity.this);
                } else {
                    Toast.makeText(ModifyUserInfoActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Opens the gallery in single-selection mode with crop and compress turned on, so
     * onActivityResult can return a cropped or compressed path under CHOOSE_REQUEST.
     */
    @Override
    public void initListener() {
        mRlUpdateUserIcon.setOnClickListener(new View.OnClickListener() {//照片
            @Override
            public void onClick(View v) {
                if (true) {
                    PictureSelector.create(ModifyUserInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .imageSpanCount(4)// 每行显示个数 int
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片 true or false
                            .previewVideo(true)// 是否可预览视频 true or false
                            .enablePreviewAudio(true) // 是否可播放音频 true or false
                            .isCamera(true)// 是否显示拍照按钮 ture or false
                            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                            .isGif(false)// 是否显示gif图片 true or false
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(true)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(true)// 是否开启点击声音 true or false
                            .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                            .synOrAsy(true)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }



    /**
     * Dismisses the progress dialog before the window goes away, in case the activity is destroyed
     * during an upload.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Shows a one-column picker over the given string array. The picked item goes to the view
     * named by `type`, which the caller must set before calling.
     */
    public void onSelecter(int res) {
        // The title language is chosen by whether the default locale's display language name
        // contains 中文.
        boolean chinese = Locale.getDefault().getDisplayLanguage().contains("中文");
        String[] data = getResources().getStringArray(res);
        SinglePicker<String> picker = new SinglePicker<>(this, data);
        picker.setCanLoop(true);//不禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText((chinese ? "请选择" : "Please pick"));
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(16);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(14);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        LineConfig config = new LineConfig();
        config.setColor(0xFFEE0000);//线颜色
        config.setAlpha(140);//线透明度
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // The wheel opens on the array's second entry (index 1), not its first.
        picker.setSelectedIndex(1);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Only the view named by `type` is updated; the stored code is worked out from
                // that view's text later, in modify.
                if (type.equals("race")) {
                    mTvRace.setText(item);//显示民族
                } else if (type.equals("political")) {
                    mTvPolitical.setText(item);//显示政治面貌
                } else if (type.equals("education")) {
                    mTvEducation.setText(item);//显示学历
                } else if (type.equals("employed")) {
                    mTvEmployed.setText(item);//显示从业情况
                }
            }
        });
        picker.show();
    }

    /**
     * Loads city.json from assets and parses it into provinces with fastjson. Any failure, such as
     * a missing asset or bad JSON, is caught and the picker is simply not shown.
     */
    public void onAddress3Picker() {
        try {
            ArrayList<Province> data = new ArrayList<>();
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            data.addAll(JSON.parseArray(json, Province.class));
            AddressPicker picker = new AddressPicker(this, data);
            picker.setHideProvince(false);//设置省是否隐藏
            picker.setCanLoop(true);//不禁用循环
            picker.setWheelModeEnable(true);//设置滚动模式
            // The wheels open on this preset province, city and county, not on the value already
            // shown.
            picker.setSelectedItem("广东", "广州", "天河");
            picker.setSelectedTextColor(getResources().getColor(R.color.indianred));
            picker.setOnLinkageListener(new OnLinkageListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The same callback serves both address fields; isJiGuan, set by
                    // onViewClicked, decides which one it fills.
                    if (isJiGuan) {
                        mCensusProvince = province.getAreaName();
                        // Strips a trailing 省: for 广东省, indexOf gives 2 and substring(0, 2) gives
                        // 广东. Names that do not end in 省, such as 北京市, are kept as they are.
                        if (mCensusProvince.endsWith("省")) {
                            String e2 = "省";
                            int i = mCensusProvince.indexOf(e2);
                            mCensusProvinceSub = mCensusProvince.substring(0, i);
                            mCensusProvince = mCensusProvinceSub;
                            LogUtil.d("截取籍贯省：" + mProvince1Sub);
                        }
                        mCensusCity = city.getAreaName();
                        mCensusArea = county.getAreaName();
                        mTvJiguan.setText(mCensusProvince + mCensusCity + mCensusArea);//设置籍贯
                    } else {
                        mProvince1 = province.getAreaName();
                        if (mProvince1.endsWith("省")) {
                            String e = "省";
                            int i = mProvince1.indexOf(e);
                            mProvince1Sub = mProvince1.substring(0, i);
                            mProvince1 = mProvince1Sub;
                            LogUtil.d("截取省：" + mProvince1Sub);
                        }
                        // City and county names are stored as picked, with no suffix removed.
                        mCity1 = city.getAreaName();
                        mCounty1 = county.getAreaName();
                        mTvArea.setText(mProvince1 + mCity1 + mCounty1);//显示常驻地区
                    }
                }
            });
            picker.show();
        } catch (Exception e) {
            LogUtils.toStackTraceString(e);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_phone, R.id.ll_email, R.id.tvEducation, R.id.tvRace,
            R.id.tvPolitical, R.id.tvEmployed, R.id.tv_jiguan, R.id.tvArea, R.id.btn_comit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_phone:
            case R.id.ll_email:
                // The phone and email rows both open the same binding screen; this screen never
                // edits them.
                Intent intent = new Intent(this, BindMineActivity.class);
                startActivity(intent);
                break;
            case R.id.tvEducation:
                // `type` is set before the picker opens because the picker's callback reads it.
                type = "education";
                onSelecter(R.array.education);
                break;
            case R.id.tvRace:
                type = "race";
                onSelecter(R.array.race);
                break;
            case R.id.tvPolitical:
                type = "political";
                onSelecter(R.array.political);
                break;
            case R.id.tvEmployed:
                type = "employed";
                onSelecter(R.array.employed);
                break;
            case R.id.tv_jiguan:
                // Set before the picker opens so its callback fills the home place; the tvArea
                // case sets it to false for the residence.
                isJiGuan = true;
                onAddress3Picker();
                MobclickAgent.onEvent(this, "jiguan");
                break;
            case R.id.tvArea:
                isJiGuan = false;
                onAddress3Picker();
                break;
            case R.id.btn_comit2://提交信息
                // Validation runs first. Then devices that pass supportFingerprint go through the
                // fingerprint dialog, and all others submit at once.
                if (checkInput()) {
                    if (supportFingerprint()) {
                        // initKey must run before initCipher because it loads keyStore. Any
                        // keystore or cipher exception in either is rethrown unchecked.
                        initKey();
                        initCipher();
                    } else {
                        modify();
                    }

                    // Logged for every submit that passes validation, before the server answers.
                    MobclickAgent.onEvent(this, "xiugaiziliao");//修改资料
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads every view, turns the political and education labels into numeric codes, and submits.
     * Address parts the user did not pick fall back to the loaded values.
     */
    private void modify() {
        mUserName = mEtName.getText().toString().trim();//姓名
        mPhone = mEdPhone.getText().toString().trim();
        mEmail = mEtEmail.getText().toString().trim();//电子邮件
        mEducation = mTvEducation.getText().toString().trim();
        mRace = mTvRace.getText().toString().trim();
        mPolitical = mTvPolitical.getText().toString().trim();
        mEmployed = mTvEmployed.getText().toString().trim();
        mJiguan = mTvJiguan.getText().toString().trim();
        mArea = mTvArea.getText().toString().trim();
        mAreadetail = mTvAreaDetail.getText().toString().trim();
        mStrongpoint = mEtStrongPoint.getText().toString().trim();
        // Turns the label into its code, for example 共青团员 becomes "3". A label outside these cases
        // is left unchanged and goes on to Integer.parseInt below.
        switch (mPolitical) {
            case "请选择政治面貌":
                mPolitical = "0";
                break;
            case "中共党员":
                mPolitical = "1";
                break;
            case "民主党派":
                mPolitical = "2";
                break;
            case "共青团员":
                mPolitical = "3";
                break;
            case "群众":
                mPolitical = "4";
                break;
            case "其他":
                mPolitical = "5";
                break;
        }
        switch (mEducation) {
            // The prompt label becomes code 0 and shows a toast, but submission still goes ahead.
            case "请选择学历":
                mEducation = "0";
                showToast("请选择学历！");
                break;
            case "小学":
                mEducation = "1";
                break;
            case "初中":
                mEducation = "2";
                break;
            case "高中(职高/中专/技校)":
                mEducation = "3";
                break;
            case "大专":
                mEducation = "4";
                break;
            case "本科":
                mEducation = "5";
                break;
            case "第二学士学位":
                mEducation = "6";
                break;
            case "硕士研究生":
                mEducation = "7";
                break;
            case "博士研究生":
                mEducation = "8";
                break;
        }
        // Submitting needs the loaded info; without it the screen shows a toast and closes
        // instead.
        if (mInfoData != null) {
            int education = Integer.parseInt(mEducation == null ? "3" : mEducation);
            int political = Integer.parseInt(mPolitical);
            String sign = getSign("/api/app/usMain/updateUserSubmit.action", mUserId, mToken);//提交用户信息要单获取SIGN值
            // For each address part the picked value wins over the loaded one. If only the
            // residence was changed, the home-place parts come from mInfoData.
            mProtocol.getModifyMineInfo(this, mUserId, sign, mUserName, mPhone, mEmail, political, mEmployed, education, mRace, mStrongpoint, mBirthday,
                    mCensusProvince == null ? mInfoData.censusProvince : mCensusProvince,
                    mCensusCity == null ? mInfoData.censusCity : mCensusCity,
                    mCensusArea == null ? mInfoData.censusArea : mCensusArea,
                    mProvince1 == null ? mInfoData.province : mProvince1,
                    mCity1 == null ? mInfoData.city : mCity1,
                    mCounty1 == null ? mInfoData.area : mCounty1,
                    mAreadetail, "mobile", mTokenForYHT, "中国", "中国", mInfoData.idcardCode, 1, 1, 1);
        } else {
            showToast("拉取个人信息失败，请稍后再试。");
            finish();
        }
        LogUtil.d(mCensusProvince + mCensusCity + mCensusArea + "---" + mProvince1 + mCity1 + mCounty1);
    }

    /**
     * Checks the fields in a fixed order, shows a toast for the first empty one and returns false.
     * Name and speciality are not checked.
     */
    private boolean checkInput() {
        boolean result = false;
        if (isEnpty(mEtEmail.getText().toString().trim())) {
            showToast("邮箱不能为空");
        } else if (isEnpty(mTvEducation.getText().toString().trim())) {
            showToast("最高学历不能为空");
        } else if (isEnpty(mTvRace.getText().toString().trim())) {
            showToast("民族不能为空");
        } else if (isEnpty(mTvPolitical.getText().toString().trim())) {
            showToast("政治面貌不能为空");
        } else if (isEnpty(mTvEmployed.getText().toString().trim())) {
            showToast("从业情况不能为空");
        } else if (isEnpty(mTvJiguan.getText().toString())) {
            showToast("籍贯不能为空");
        } else if (isEnpty(mTvArea.getText().toString().trim())) {
            showToast("常住地区不能为空");
        } else if (isEnpty(mTvAreaDetail.getText().toString().trim())) {
            showToast("详细地址不能为空");
        } else {
            result = true;
        }
        return result;
    }

    private boolean isEnpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 指纹识别相关
     */
    public boolean supportFingerprint() {
        boolean support = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
            // 没有指纹硬件时直接提交，不提示
            if (fingerprintManager != null && !fingerprintManager.isHardwareDetected()) {
                return false;
            }
            // The lock-screen and enrollment failures show a toast, then also return false, so the
            // submit still goes ahead without a fingerprint.
            if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
                Toast.makeText(this, "如需使用指纹提交修改资料，您还未设置锁屏，请先设置锁屏并添加一个指纹", Toast.LENGTH_SHORT).show();
                return false;
            }

            // 至少需要录入一个指纹
            if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
                Toast.makeText(this, "如需使用指纹提交修改资料，您至少需要在系统设置中添加一个指纹", Toast.LENGTH_SHORT).show();
                return false;
            }
            support = true;
        }
        return support;
    }

    /**
     * Generates an AES key under a fixed alias on every submit; generating again under the same
     * alias replaces the earlier key.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An Android keystore must be loaded, here with no parameters, before getKey in
            // initCipher can read from it.
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds an encrypting cipher over the key from initKey and hands it to the fingerprint
     * dialog. The transformation must match the key's CBC block mode and PKCS7 padding, or init
     * fails.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initCipher() {
        try {
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
            Cipher cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerPrintDialog(cipher);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows the fingerprint dialog fragment under the tag "fingerprint", with the cipher set on it
     * before it is shown.
     */
    private void showFingerPrintDialog(Cipher cipher) {
        FingerprintDialogFragment fragment = new FingerprintDialogFragment();
        fragment.setCipher(cipher);
        fragment.show(getFragmentManager(), "fingerprint");
    }

    /**
     * Runs the same submit as the path without a fingerprint.
     */
    public void onAuthenticated() {
        modify();
    }


}
