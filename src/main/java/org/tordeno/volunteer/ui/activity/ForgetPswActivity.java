/*
 * Runs the first step of password recovery: the user solves a swipe puzzle, and a match sends a
 * server request whose reply supplies the code that is later sent with the account check. Slider
 * movement is passed to the captcha view, and releasing the slider asks the view to match; a match
 * locks the slider until the change button builds a new puzzle. Commit needs a non-empty account
 * name and a fresh server code. A successful account check opens ForgetPswSelectorActivity with
 * the returned account. Tapping the image view separately downloads an image through its own
 * Retrofit client, which sends the saved cookie.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.swipecaptcha.RxSwipeCaptcha;

import java.io.IOException;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.ui.EditLayout;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.CheckAccountBean;
import org.tordeno.volunteer.bean.RadomCodeNumBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ForgetPswActivity extends BaseActivity {
    /**
     * Set only by an HTTP_GET_GET_RANDOM_CODE_TOIMG success and cleared after each account check,
     * so every commit needs a new successful swipe.
     */
    private boolean isCode = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_forget_psw;
    }

    private ImageView mIvBack;
    private TextView mTvTitle;
    private EditLayout mElInputSmsCode;
    public EditLayout mElName;
    private ImageView mIvCode;
    private Button mBtnCommit;
    public RxSwipeCaptcha mSwipeCaptchaView;
    public SeekBar mDragBar;
    public Button mBtnChange;
    /**
     * Holds the latest HTTP_GET_CHECK_ACCOUNT reply, which is handed to the next activity.
     */
    public CheckAccountBean mAccountBean;

    @Override
    public void initView() {
        mSwipeCaptchaView = findView(R.id.swipeCaptchaView);
        mDragBar = findView(R.id.dragBar);
        mBtnChange = findView(R.id.btnChange);

        setPageTitle("找回密码");
        // mCookie is assigned only here, so the Cookie header added by the interceptors below
        // carries the value saved under "cook" when initView ran.
        mCookie= SharedPreUtil.getString(ForgetPswActivity.this,"cook","");
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mElInputSmsCode = (EditLayout) findViewById(R.id.el_input_sms_code);
        mElName = (EditLayout) findViewById(R.id.el_name);
        mIvCode = (ImageView) findViewById(R.id.iv_code);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mElName.setHint("用户名/手机号码/身份证号码/邮箱");
        // initDrgCode uses mSwipeCaptchaView and mDragBar, so it has to come after the findView
        // calls above.
        initDrgCode();
    }

    private void initDrgCode() {
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new RxSwipeCaptcha.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha) {
                RxToast.success(ForgetPswActivity.this, "验证通过！网络校验中", Toast.LENGTH_SHORT).show();
                // This is the server step of the verification. mCode and isCode are set only when
                // its reply arrives, so a commit before then is refused.
                initRamdomCodeToImg();
                // Stops the slider from starting a second match until mBtnChange enables it again.
                mDragBar.setEnabled(false);
            }

            @Override
            public void matchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
                Log.d("zxt", "matchFailed() called with: rxSwipeCaptcha = [" + rxSwipeCaptcha + "]");
                RxToast.error(ForgetPswActivity.this, "滑动验证失败:拖动滑块将悬浮头像正确拼合", Toast.LENGTH_SHORT).show();
                // The puzzle and the slider both go back to the start, so the next drag is matched
                // from zero.
                rxSwipeCaptcha.resetCaptcha();
                mDragBar.setProgress(0);
            }
        });
        mDragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is passed straight through as the swipe value. This works because
                // onStartTrackingTouch sets the slider's max to the view's max swipe value.
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set at the start of every drag so the slider range matches the captcha range.
                // For example, a max of 300 makes progress 150 the halfway point.
                mDragBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // Matching happens only on release. The callback set above then reports success or
                // failure.
                mSwipeCaptchaView.matchCaptcha();
            }
        });

        mSwipeCaptchaView.setImageResource(R.drawable.banner_zz);
        // Builds the first puzzle from the image set just above. mBtnChange calls createCaptcha
        // again to get a new puzzle.
        mSwipeCaptchaView.createCaptcha();

    }

    private void initRamdomCodeToImg() {

        // The reply comes back as HTTP_GET_GET_RANDOM_CODE_TOIMG in onHttpSuccess.
        mProtocol.getRandomcodeToImg(this);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mIvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Downloads a fresh image. It changes neither mCode nor isCode.
               initRamdomImg();
            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        mBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new puzzle, an enabled slider and progress at zero undo the lock set in
                // matchSuccess. isCode keeps its value.
                mSwipeCaptchaView.createCaptcha();
                mDragBar.setEnabled(true);
                mDragBar.setProgress(0);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /*     校验图片验证码     */
    private void checkImgCodeData() {
        // Sends the code typed in mElInputSmsCode for checking only when both fields are
        // non-empty. It overwrites mCode, and an error reply is shown as a toast by onHttpError.
        String userName = mElName.getText().toString().trim();
        mCode = mElInputSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("用户账号不能为空");
        } else if (TextUtils.isEmpty(mCode)) {
            showToast("验证码不能为空");
        } else {
            mProtocol.getCheckImgCode(this, mCode);
        }
    }

    /**
     * Every request here goes through this instance. Replies come back to onHttpSuccess and
     * onHttpError, told apart by request type.
     */
    CommonProtocol mProtocol = new CommonProtocol();

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        //获取验证码
        if (reqType == IHttpService.HTTP_GET_GET_RANDOM_CODE_TOIMG) {
            RadomCodeNumBean phoneCode = (RadomCodeNumBean) msg.obj;
            // The server's data becomes mCode, which commit later sends together with the account
            // name.
            mCode = phoneCode.data;
            isCode = true;
            showToast("网络校验成功");
        }
        //验证用户账号
        if (reqType == IHttpService.HTTP_GET_CHECK_ACCOUNT) {
            mAccountBean = (CheckAccountBean) msg.obj;
            Intent intent = new Intent(this, ForgetPswSelectorActivity.class);
            Bundle bundle = new Bundle();
            // The account travels as a Serializable extra, so CheckAccountBean must stay
            // Serializable.
            bundle.putSerializable("account", mAccountBean);
            intent.putExtras(bundle);
            startActivity(intent);
            LogUtil.d("账号类型：" + mAccountBean.data.email + "--" + mAccountBean.data.mobile);
        }
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // Only errors for HTTP_GET_CHECK_IMGCODE and HTTP_GET_CHECK_ACCOUNT get a toast here. Other
        // types are left to the base class.
        if (reqType == IHttpService.HTTP_GET_CHECK_IMGCODE) {
            showToast(error);
        }
        if (reqType == IHttpService.HTTP_GET_CHECK_ACCOUNT) {
            showToast(error);
        }

    }


    private void commit() {
        String userName = mElName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("用户账号不能为空");
        } else if (!isCode) {
            showToast("网络校验失败，请重置滑块拼接图形验证");
        } else {
            mProtocol.getCheckAccount(ForgetPswActivity.this, userName, mCode);
            // Cleared right after sending, whether the check later succeeds or fails. Because the
            // slider stays disabled after a match, the user has to press mBtnChange to earn a new
            // code.
            isCode = false;
        }

    }
    /**
     * Set by the random-code reply and sent with the account check. checkImgCodeData also
     * overwrites it with the typed code.
     */
    public String mCode;
    public String  mCookie;

    private void initRamdomImg() {
        // Each tap builds a new client and a new Retrofit instance, passing the builder through
        // RetrofitUrlManager first.
        OkHttpClient.Builder client = RetrofitUrlManager.getInstance()
                .with(new OkHttpClient.Builder());

        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every request from this client carries the saved cookie as its Cookie header.
                Request request = chain.request().newBuilder()
                        .addHeader("Cookie",mCookie)
                        .build();
                return chain.proceed(request);
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.volunteer.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client.build())
                .build();
        IHttpService service = retrofit.create(IHttpService.class);
        Call<ResponseBody> call = service.getRandomcodePsw();
        // enqueue runs the call in the background. On Android, Retrofit delivers callbacks on the
        // main thread, so the image view can be set directly in onResponse.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                ResponseBody body = response.body();

                // A missing body, as with a non-2xx reply, leaves the current image unchanged.
                if (body != null) {
                    try {
                        byte[] bytes = body.bytes();
                        LogUtil.d("body:" + bytes.toString());
                        // decodeByteArray returns null for bytes that are not an image, and a null
                        // bitmap clears the image view.
                        mIvCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Headers responseHeaders = response.headers();
                // Logs every response header. A repeated header name logs its last value each
                // time, because get(name) looks the header up by name rather than by index.
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    String name = responseHeaders.name(i);
                    String value = responseHeaders.get(name);
                    LogUtil.d("TAG----------->Name:" + name + "------------>Value:" + value + "\n");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                showToast(String.valueOf(t.getMessage()));
                LogUtil.d(String.valueOf(t.getMessage()));
            }
        });
    }
    public OkHttpClient genericClient() {
        // Builds a client that adds the saved cookie to every request, like the one in
        // initRamdomImg but without RetrofitUrlManager.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("Cookie",mCookie)
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
        return httpClient;
    }
}
