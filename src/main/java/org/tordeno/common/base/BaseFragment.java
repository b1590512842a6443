/*
 * Fragment counterpart of BaseActivity. The view is inflated once into mRoot, and the init hooks
 * run only on that first onCreateView; later calls return the same view. Dialogs are built on the
 * host activity, which must be a BaseActivity. HTTP errors get the same string-to-dialog mapping
 * as in BaseActivity.
 */
package org.tordeno.common.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.ui.TipDialog;
import org.tordeno.common.util.AppUtil;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.MD5;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.common.util.Utils;
import org.tordeno.volunteer.mvp.IBaseView;

public abstract class BaseFragment extends Fragment implements IUIOperation, IBaseView {
    /**
     * Cached root view. It is null until the first onCreateView, so findView and the empty-state
     * helpers need that call to have run.
     */
    public View mRoot;
    public BaseActivity mActivity;
    public TipDialog mTipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity. The
        // dialog helpers rely on this field being set.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and init run only when no view is cached, so initView, initListener and
        // initData happen once even if the fragment's view is requested again.
        if (mRoot == null) {
            mRoot = inflater.inflate(getLayoutRes(), null);
            Utils.findButtonsAndSetOnClickListener(mRoot, this);
            initView();
            initListener();
            initData();
        }
        return mRoot;
    }

    /**
     * Empty hooks for subclasses; unlike BaseActivity, onClick(View) here has no default back
     * handling.
     */
    public void onClick(View v, int btnId) {
    }

    @Override
    public void onClick(View v) {
    }

    protected void setPageTitle(String title) {
        TextView tvTitle = findView(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Looks only under mRoot, so a call before onCreateView throws NullPointerException.
     */
    protected <T> T findView(int id) {
        return (T) mRoot.findViewById(id);
    }

    /**
     * Does nothing by default; subclasses override this to use the response.
     */
    @Override
    public void onHttpSuccess(int reqType, Message msg) {
    }

    @Override
    public void onHttpError(int reqType, String error) {
        LogUtil.d("base error:" + error);
        if (error == null) error = "请求失败"; // BaseProtocol passes exception messages, which may be null
        if (error.contains("未登录")) {//登陆被踢掉了
            String userId = SharedPreUtil.getString(Global.mContext, "userId", "");
            String brand = SharedPreUtil.getString(Global.mContext, "mobile_code_login", "");
            if (!TextUtils.isEmpty(userId)) {
                showDialogOne(error, "您的账号可能在其他设备非本" + brand + "登录，如非本人操作请重置密码，重新登录！", new OnDialogClickListener() {

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        AppUtil.exitAccount();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }

        } else if (error.equals("timeout")) {
            showDialogOne("", "网络超时", null);
        } else if (error.contains("No address associated with hostname")) {
            showDialogOne("", "连接失败，请检查网络", null);
        } else {
            showDialogOne("", error, null);
        }
    }

    public void showToast(String msg) {
        Global.showToast(msg);
    }

    /**
     * 获取用户签名信息
     */
    public String getSign(String hostApp, String userId, String token) {
        String sign = hostApp + "?userId=" + userId + "&token=" + token;
        return MD5.getMessageDigest(sign.getBytes());
    }

    public interface OnDialogClickListener {
        void onConfirm(DialogInterface dialog);
        void onCancel(DialogInterface dialog);
    }

    /**
     * Uses mActivity for the dialog's context and the isFinishing check, so it needs onCreate to
     * have run. The dialog cannot be closed by back or outside touch; the previous tip dialog is
     * dismissed first.
     */
    public TipDialog showDialog(String title, String content, final OnDialogClickListener listener) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        mTipDialog = new TipDialog(mActivity, new TipDialog.TipInterface() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel(mTipDialog);
                }
            }

            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm(mTipDialog);
                }
            }
        });
        mTipDialog.setBtnOkTxt("确认");
        mTipDialog.setBtnCancelTxt("忽略");
        mTipDialog.setTip(content);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.setCancelable(false);
        if (!mActivity.isFinishing())
            mTipDialog.show();
        return mTipDialog;
    }
    /**
     * One-button notice: cancel is hidden and empty, so only the listener's onConfirm can run.
     */
    public TipDialog showDialogOne(String title, String content, final OnDialogClickListener listener) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        mTipDialog = new TipDialog(mActivity, new TipDialog.TipInterface() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm(mTipDialog);
                }
            }
        });
        mTipDialog.setBtnOkTxt("知道了");
        mTipDialog.hideCancelBtn();
        mTipDialog.setTip(content);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.setCancelable(false);
        if (!mActivity.isFinishing())
            mTipDialog.show();
        return mTipDialog;
    }

    public void showDialog(String message) {
        showDialog("", message, null);
    }
    public void showDialogOne(String message) {
        showDialogOne("", message, null);
    }

    /**
     * The mRoot guard makes this a no-op before the view exists. A null or empty tip shows the
     * default text.
     */
    public void showTipsNullView(String tipsString) {
        if(mRoot != null){
            if(mRoot.findViewById(R.id.null_data_layout) != null){
                if(!TextUtils.isEmpty(tipsString)){
                    ((TextView)mRoot.findViewById(R.id.tv_null_data_tips)).setText(tipsString);
                }else {
                    ((TextView)mRoot.findViewById(R.id.tv_null_data_tips)).setText("没有相关数据哦");
                }
                mRoot.findViewById(R.id.null_data_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * No-op before the view exists or when the layout has no empty-state view.
     */
    public void hideTipsNullView() {
        if(mRoot != null){
            if(mRoot.findViewById(R.id.null_data_layout) != null){
                mRoot.findViewById(R.id.null_data_layout).setVisibility(View.GONE);
            }
        }
    }
}
