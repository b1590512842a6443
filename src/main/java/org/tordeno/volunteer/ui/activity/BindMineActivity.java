/*
 * Shows whether the user's email and phone are bound and lets them bind or unbind each. initView
 * reads the user id and access token from shared preferences and requests the binding list. The
 * reply caches each status string and sets the row labels. Taps then branch on the cached status:
 * "1" asks for confirmation and sends an unbind request, "0" opens the matching bind screen. The
 * activity is registered on EventBus from onCreate to onDestroy, so a bind-OK event posted
 * elsewhere reloads the list.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.MineBindBean;
import org.tordeno.volunteer.bean.SendEmailCodeBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

/**
 * 第三方绑定界面
 */
public class BindMineActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_email)
    ImageView mIvEmail;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_activity3)
    ImageView mIvActivity3;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.rl_bind_email)
    RelativeLayout mRlBindEmail;
    @BindView(R.id.iv_more2)
    ImageView mIvMore2;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout mRlBindPhone;

    /**
     * Filled in initView from shared preferences and reused to sign and send every request here.
     */
    public String mUserId;
    public String mToken;
    public MineBindBean mBindBean;
    /**
     * Both status fields stay null until the list reply arrives, and taps on either row do nothing
     * while they are empty.
     */
    public String mEmailStatus;
    public String mPhoneStatus;

    /**
     * Each call passes this activity, and the replies handled below come back through
     * onHttpSuccess, told apart by their request type.
     */
    CommonProtocol mProtocol = new CommonProtocol();

    @Override
    public int getLayoutRes() {
        return R.layout.acitivity_bind_email;
    }

    @Override
    public void initView() {
        // Views are bound first, so mTvEmail and mTvPhone exist before the list request below can
        // answer.
        ButterKnife.bind(this);

        setPageTitle("第三方绑定");
        // A missing key yields an empty string, and the list request is still sent with it.
        mUserId = SharedPreUtil.getString(this, "userId", "");
        mToken = SharedPreUtil.getString(this, "accessToken", "");

        // The list is loaded every time the screen is created and again on each bind-OK event.
        getBindListDatas();

    }

    //绑定查询
    private void getBindListDatas() {

        // The sign is built from the endpoint path together with the user id and token, and each
        // request in this class signs the path of its own action.
        String sign = getSign("/api/app/usMain/listBinding.action", mUserId, mToken);

        mProtocol.getBindList(this, mUserId, sign);
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events posted while a bind screen covers this one
        // are still delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling onEvent on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Event 2008 is posted by BindPhoneActivity and BindEmaildetailActivity after a successful
        // bind, so coming back here shows the new binding without reopening this screen.
        switch (msg.what) {
            case Const.WHAT_EVENT_BIND_PHONE_OK://绑定状态变化，刷新绑定列表
                getBindListDatas();
                break;
        }
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);

        // Status "0" means unbound and "1" means bound, with the account shown in brackets. For
        // example, email status "1" with account a@b gives "解绑邮箱(a@b)". Any other value leaves the
        // label as it was.
        if (reqType == IHttpService.HTTP_GET_MINE_BIND) {
            mBindBean = (MineBindBean) msg.obj;
            mEmailStatus = mBindBean.data.emailBind.status;
            mPhoneStatus = mBindBean.data.phoneBind.status;

            if (mEmailStatus.equals("0")) {
                mTvEmail.setText("绑定邮箱");
            } else if (mEmailStatus.equals("1")) {
                mTvEmail.setText("解绑邮箱(" + mBindBean.data.emailBind.account + ")");
            }

            if (mPhoneStatus.equals("0")) {
                mTvPhone.setText("绑定手机");
            } else if (mPhoneStatus.equals("1")) {
                mTvPhone.setText("解绑手机(" + mBindBean.data.phoneBind.account + ")");
            }
        }

        // For an unbind reply, both dialog buttons do the same thing: they reload the list and
        // close this screen.
        if (reqType == IHttpService.HTTP_GET_UN_BIND_EMAIL) {
            SendEmailCodeBean bean = (SendEmailCodeBean) msg.obj;
            showDialog("", bean.msg, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    getBindListDatas();
                    finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    getBindListDatas();
                    finish();
                }
            });
        }

        if (reqType == IHttpService.HTTP_GET_UN_BIND_PHONE) {
            SendEmailCodeBean bean = (SendEmailCodeBean) msg.obj;
            showDialog("", bean.msg, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    getBindListDatas();
                    finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    getBindListDatas();
                    finish();
                }
            });
        }

    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
    }

    /**
     * A new Intent is made on every tap, but only the bind branches below replace it and use it.
     */
    @OnClick({R.id.rl_bind_phone, R.id.rl_bind_email, R.id.iv_back})
    public void onViewClicked(View view) {
        Intent intent =new Intent();
        switch (view.getId()) {
            case R.id.rl_bind_phone://手机号绑定/解绑
                // An empty status means the list has not loaded yet, so the tap is ignored.
                if (!TextUtils.isEmpty(mPhoneStatus)) {
                    if (mPhoneStatus.equals("1")){
                        showDialog("重要提示", "是否确定解绑手机？", new OnDialogClickListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                unBindPhone();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    }else if(mPhoneStatus.equals("0")){
                        intent = new Intent(BindMineActivity.this, BindPhoneActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_bind_email://邮箱绑定/解绑
                if (!TextUtils.isEmpty(mEmailStatus)) {
                    if (mEmailStatus.equals("1")){
                        showDialog("重要提示", "是否确定解绑邮箱？", new OnDialogClickListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                unBindEmail();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    }else if(mEmailStatus.equals("0")){
                        intent = new Intent(BindMineActivity.this, BindEmaildetailActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    //手机号解绑
    private void unBindPhone() {
        // The phone unbind request is sent only from the confirm button of the dialog above. Its
        // reply is handled under HTTP_GET_UN_BIND_PHONE.
        String sign = getSign("/api/app/usMain/unbindPhone.action", mUserId, mToken);

        mProtocol.getUnbindPhone(this, mUserId, sign);
    }

    //邮箱解绑
    private void unBindEmail() {
        // The email unbind request follows the same pattern, with its own signed path.
        String sign = getSign("/api/app/usMain/unbindEmail.action", mUserId, mToken);

        mProtocol.getunBindEmail(this, mUserId, sign);
    }
}
