/*
 * Binds a phone number to the account in three steps, each gated on the one before. First, a
 * slider captcha must match, which triggers a request for a random code that is stored in mCode.
 * Next, with a valid phone number and mCode set, the resend text sends an SMS code request. Its
 * success starts a 45-second countdown driven by mHandler, and when the countdown ends the server
 * code is cancelled and resend is enabled again. Finally, commit sends the phone and SMS code; on
 * success it posts WHAT_EVENT_BIND_PHONE_OK on EventBus and shows the server message. Retrofit and
 * OkHttp helpers attach the stored cookie as a Cookie header.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.swipecaptcha.RxSwipeCaptcha;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.ui.EditLayout;
import org.tordeno.common.util.FormatCheckUtils;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.RadomCodeNumBean;
import org.tordeno.volunteer.bean.SendEmailCodeBean;
import org.tordeno.volunteer.bean.SendPhoneCodeBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.BaseProtocol;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 手机号绑定界面
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.el_input_sms_code)
    EditLayout mElInputSmsCode;
    @BindView(R.id.et_phoneNum)
    EditLayout mEtPhoneNum;
    @BindView(R.id.et_iv_code)
    EditLayout mEtIvCode;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_resend)
    TextView mTvResend;
    @BindView(R.id.dragBar)
    SeekBar mDragBar;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.btnChange)
    Button mBtnChange;
    @BindView(R.id.swipeCaptchaView)
    RxSwipeCaptcha mSwipeCaptchaView;

    BaseProtocol mBaseProtocol = new BaseProtocol();

    public String mUserId;
    public String mToken;
    /**
     * Read from shared preferences under "cook". The header interceptors read this field at
     * request time.
     */
    public String mCookie;//获取随机码使用
    CommonProtocol mProtocol = new CommonProtocol();

    /**
     * The countdown works through the Handler message with this what value.
     */
    private static final int WHAT_COUNT_DOWN = 0x00;// 倒计时的标志
    private static final int MAX_VALUE = 45;// 倒计时的最大值秒
    private String path = "https://app.volunteer.example/common/verifycode/sendCodeToMobile.action";//短信验证码相关
    /**
     * Counts down from MAX_VALUE during an SMS cooldown and is set back to MAX_VALUE when the
     * countdown ends.
     */
    private int second = MAX_VALUE;

    /**
     * Each WHAT_COUNT_DOWN message either ticks once more or ends the countdown. Starting at 45,
     * the label shows 45 down to 1, once a second. The next message then finds second at 0 and
     * enables resend again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_COUNT_DOWN:
                    if (second >= 1) {
                        countDown();
                    } else {
                        // The current verification code is cancelled on the server before the
                        // resend text becomes clickable again.
                        cancleVerifyCode();
                        mTvResend.setText("重新发送");
                        mTvResend.setEnabled(true);
                        // Reset here so the next SMS success counts from 45 again.
                        second = MAX_VALUE;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Filled only by the HTTP_GET_GET_RANDOM_CODE_TOIMG response. sendCode refuses to request an
     * SMS while it is empty, which ties the SMS request to a passed slider check.
     */
    public String mCode;//随机码

    @Override
    public int getLayoutRes() {
        return R.layout.acitivity_bind_phone;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setPageTitle("绑定手机");

        mUserId = SharedPreUtil.getString(this, "userId", "");
        // An empty default means the Cookie header and the cookie body part carry an empty value.
        mCookie = SharedPreUtil.getString(this, "cook", "");
        mToken = SharedPreUtil.getString(this, "accessToken", "");

        mEtPhoneNum.setHint("请输入手机号码");
        mElInputSmsCode.setHint("请输入短信验证码");

        // The captcha is drawn as soon as the views are bound, since no SMS can be requested until
        // it matches.
        initDrgCode();

    }

    private void initRamdomCodeToImg() {
        // The reply arrives as HTTP_GET_GET_RANDOM_CODE_TOIMG and fills mCode.
        mProtocol.getRandomcodeToImg(this);
    }

    @Override
    public void initListener() {
        // Both branches hide the clear button, so the SMS code field never shows it, whatever its
        // focus.
        mElInputSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mElInputSmsCode.hideClearBtn();
                } else {
                    mElInputSmsCode.hideClearBtn();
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

    private void initDrgCode() {
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new RxSwipeCaptcha.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(RxSwipeCaptcha v) {
                // A local match only shows a toast and starts the network request. The drag bar is
                // locked until btnChange draws a new captcha.
                RxToast.success(BindPhoneActivity.this, "验证通过！网络校验中...", Toast.LENGTH_SHORT).show();
                initRamdomCodeToImg();
                mDragBar.setEnabled(false);
            }

            @Override
            public void matchFailed(RxSwipeCaptcha v) {
                Log.d("captcha", "matchFailed() called with: rxSwipeCaptcha = [" + v + "]");
                RxToast.error(BindPhoneActivity.this, "滑动验证失败:拖动滑块将悬浮头像正确拼合", Toast.LENGTH_SHORT).show();
                // On failure the captcha and the slider both go back to the start, so the user can
                // simply try again.
                v.resetCaptcha();
                mDragBar.setProgress(0);
            }
        });
        mDragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress maps one to one onto the captcha's swipe offset.
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The slider's maximum is set from the captcha on each touch, so the full slider
                // range covers the full swipe range.
                mDragBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("captcha", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // Matching runs only when the finger is lifted, not during the drag.
                mSwipeCaptchaView.matchCaptcha();
            }
        });
        // The image must be set before createCaptcha cuts the puzzle piece out of it.
        mSwipeCaptchaView.setImageResource(R.drawable.banner_zz);
        mSwipeCaptchaView.createCaptcha();
    }


    /**
     * Sends the stored cookie with a fixed suffix as a text/plain part. The log shows only "***"
     * when a cookie is present, and an empty string otherwise.
     */
    private void getRandomcodeNumDatas() {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        LogUtil.d("随机码cook：" + (TextUtils.isEmpty(mCookie) ? "" : "***"));
        bodyMap.put("cookie", RequestBody.create(MediaType.parse("text/plain"), mCookie + "123321"));
        mProtocol.getRandomcodeNum(this, bodyMap);
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // The progress dialog opened by sendCode is closed here, and the cooldown starts before
        // the server message is shown.
        if (reqType == IHttpService.HTTP_GET_SEND_PHONE_CODE) {//短信验证码
            SendPhoneCodeBean phoneCode = (SendPhoneCodeBean) msg.obj;
            dismissProgressDialog();
            onGetSmsCodeSuccess();
            showToast(phoneCode.msg);
        }

        if (reqType == IHttpService.HTTP_GET_GET_RANDOM_CODE_TOIMG) {//随机码
            RadomCodeNumBean phoneCode = (RadomCodeNumBean) msg.obj;
            // Once set, mCode unlocks both sendCode and check.
            mCode = phoneCode.data;
            showToast("网络校验成功");
        }

        if (reqType == IHttpService.HTTP_GET_BIND_PHONE) {//绑定手机请求
            SendEmailCodeBean bean = (SendEmailCodeBean) msg.obj;
            // The event is posted before the dialog, so the binding list refreshes whichever
            // button is pressed. Confirm closes this screen, while cancel only closes the dialog.
            EventMsg eventMsg = new EventMsg(Const.WHAT_EVENT_BIND_PHONE_OK, bean);
            EventBus.getDefault().post(eventMsg);
            showDialog("", bean.msg, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }

    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // Every error closes the progress dialog. Because the countdown is not started, resend
        // stays enabled after a failed send.
        dismissProgressDialog();
    }

    @OnClick({R.id.iv_back, R.id.tv_resend, R.id.btnChange, R.id.btn_commit, R.id.iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_resend is the only trigger for sendCode, so it also serves as the first send.
            case R.id.tv_resend://重新发送
                sendCode();
                break;
            case R.id.btn_commit://提交
                // Only the phone field and mCode are checked here, and the SMS code is left to the
                // server.
                if (check()) {
                    commit();
                }
                break;
            case R.id.btnChange:
                // A new captcha and a reset slider let the user match again after the bar was
                // locked by a success.
                mSwipeCaptchaView.createCaptcha();
                mDragBar.setEnabled(true);
                mDragBar.setProgress(0);
                break;
            case R.id.iv_back://返回
                finish();
                break;

        }
    }

    //提交绑定手机请求
    private void commit() {
        // Both fields are trimmed before sending. The sign covers the bindPhone path, the user id
        // and the token.
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        String code = mElInputSmsCode.getText().toString().trim();
        LogUtil.d(code);
        String sign = getSign("/api/app/usMain/bindPhone.action", mUserId, mToken);

        mProtocol.getBindPhone(this, mUserId, phoneNum, code, sign);
    }

    private boolean check() {
        if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())) {
            showToast("手机号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mCode)) {
            showToast("随机验证错误");
            return false;
        }
        return true;
    }


    //发送验证码
    private void sendCode() {
        // The checks run in this order: empty phone, then phone format via
        // FormatCheckUtils.isMobile, then a missing mCode. The first one that fails shows its
        // toast and stops the send.
        String phone = mEtPhoneNum.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空哦");
            return;
        }
        if (!TextUtils.isEmpty(phone) && !FormatCheckUtils.isMobile(phone)) {
            showToast("输入的手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(mCode)) {
            showToast("请拖动滑块正确拼接图形验证!");
            return;
        }
        // The request carries the phone, the captcha-derived mCode, the SMS endpoint URL and a
        // fixed source tag. The progress dialog it opens is closed by either onHttpSuccess or
        // onHttpError.
        mProtocol.getSendCodeToMobile(this, phone, mCode, path, "mobile-PersonalCenter");
        showProgressDialog("正在发送短信验证码");
    }

    private void onGetSmsCodeSuccess() {
        // Resend is disabled for the whole cooldown, so a second SMS cannot be requested while one
        // is counting down.
        mTvResend.setEnabled(false);
        // 发送消息,启动倒计时
        countDown();
    }


    /**
     * 开始倒计时
     */
    private void countDown() {
        // Post-decrement shows the current value before lowering it. With second at 45 the label
        // reads 45s and second becomes 44.
        mTvResend.setText("重新发送（" + (second--) + "s）");
        // Each tick re-posts itself one second later, so the chain continues until the Handler
        // finds second below 1.
        mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
    }

    /**
     * 注销验证码
     */
    private void cancleVerifyCode() {
        mProtocol.getCancelVerifyCode(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed while the window still exists, and pending ticks are removed so
        // the Handler does not update views or cancel the code after destroy.
        dismissProgressDialog();
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Fetches a captcha image as raw bytes, decodes it into mIvCode, and logs every response
     * header. The request goes out through genericClient, which adds the Cookie header.
     */
    private void initRamdomImg() {
        //创建OKHttpClient对象
        OkHttpClient.Builder client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());//通过RetrofitUrlManager#with(OkHttpClient.Builder builder)使 OkHttpClient支持动态添加 Interceptor
        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder().addHeader("Cookie", mCookie).build();
                return chain.proceed(request);
            }
        });

        // ScalarsConverterFactory is registered, and the call itself returns a ResponseBody.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.volunteer.example").
                addConverterFactory(ScalarsConverterFactory.create()).client(genericClient()).build();
        IHttpService service = retrofit.create(IHttpService.class);
        Call<ResponseBody> call = service.getRandomcode();

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                showToast("解析流");
                ResponseBody body = response.body();
                try {
                    // The body is read once, in full. BitmapFactory.decodeByteArray returns null
                    // for bytes it cannot decode, which leaves mIvCode without an image.
                    byte[] bytes = body.bytes();
                    LogUtil.d("token:" + bytes.toString());
                    mIvCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                okhttp3.Headers responseHeaders = response.headers();
                // Headers are logged by index, one name-value pair per log line.
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    LogUtil.d("TAG----------->Name:" + responseHeaders.name(i) + "------------>Value:" + responseHeaders.get(responseHeaders.name(i)) + "\n");
                }
            }

            //请求失败时回调
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure, the throwable's message is both shown as a toast and logged.
                showToast(t.getMessage().toString());
                LogUtil.d(t.getMessage().toString());
            }

        });
    }


    //为OKHttpClient添加请求头拦截器
    public OkHttpClient genericClient() {
        // The interceptor adds a Cookie header with the current mCookie to every request made
        // through this client.
        OkHttpClient httpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                //添加Cookie请求头
                                .addHeader("Cookie", mCookie)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        return httpClient;
    }


    /**
     * string转bitmap
     * Base64-->byte[]-->Bitmap
     */
    public static Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Base64.DEFAULT decoding throws on malformed input. The catch below turns that into a
            // null result, and it does the same for any other exception.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
