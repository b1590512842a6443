/*
 * Lets a signed-in user change their password. Three text fields take the old password, the new
 * one and its confirmation, and the commit button runs checkInput and then comit. comit compares
 * the two new entries and, if they match, sends all three values with the stored user id and a
 * signature through mProtocol. onHttpSuccess shows the message from the reply in a dialog and
 * closes the page whichever button is pressed. mUserId and mToken are read in initView and must be
 * set before comit runs.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.SendEmailCodeBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

/**
 * 修改密码页面
 */
public class ModifyPswActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.editText_password1)
    EditText mEditTextPassword1;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.editText_password2)
    EditText mEditTextPassword2;
    @BindView(R.id.tv_name3)
    TextView mTvName3;
    @BindView(R.id.editText_password3)
    EditText mEditTextPassword3;
    @BindView(R.id.layout_pwd)
    LinearLayout mLayoutPwd;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    CommonProtocol mProtocol = new CommonProtocol();

    /**
     * Read from shared preferences in initView; each falls back to an empty string when nothing is
     * stored, and both go into the signature and the request in comit.
     */
    public String mUserId;
    public String mToken;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_psw;
    }

    @Override
    public void initView() {
        // Every @BindView field stays null until this binding runs, so it has to come before any
        // bound view is touched.
        ButterKnife.bind(this);
        setPageTitle("修改密码");
        mUserId = SharedPreUtil.getString(this, "userId", "");
        mToken = SharedPreUtil.getString(this, "accessToken", "");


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

    }


    /**
     * Back closes the page. Commit sends the request only when checkInput passes, so an empty
     * field stops it with a toast instead.
     */
    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                if (checkInput()) {
                    comit();
                }

                break;
        }
    }

    private void comit() {

        // Field 2 holds the new password, field 3 its confirmation and field 1 the old one; all
        // three are trimmed, so "abc " and "abc" count as equal.
        final String psw1 = mEditTextPassword2.getText().toString().trim();
        final String psw2 = mEditTextPassword3.getText().toString().trim();
        final String pswOlde = mEditTextPassword1.getText().toString().trim();
        if (psw1.equals(psw2)) {
            // The signature is built from the update path, the user id and the token; both new
            // entries are then sent, and they are equal at this point.
            String sign = getSign("/api/app/usMain/updatePassword.action", mUserId, mToken);
            mProtocol.getUpdatePassword(this, mUserId, pswOlde, psw1, psw2, sign);
        } else {
            showToast("新密码两次输入不一致！");
            // Only the confirmation field is cleared, so the user retypes it while the new
            // password they entered is kept.
            mEditTextPassword3.setText("");
        }
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // HTTP_GET_UPDATE_PSW: update password request
        if (reqType == IHttpService.HTTP_GET_UPDATE_PSW) {
            // This cast assumes that an HTTP_GET_UPDATE_PSW response always carries a
            // SendEmailCodeBean.
            SendEmailCodeBean data = (SendEmailCodeBean) msg.obj;
            // data.msg is shown as received; confirm and cancel both call finish, so any
            // successful reply ends with the page closed.
            showDialog("", data.msg, new OnDialogClickListener() {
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

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
    }


    /**
     * Checks old, new and confirm in that order and stops at the first empty one, so at most one
     * toast appears. Input made only of spaces counts as empty because of the trim. Whether the
     * two new passwords match is checked later, in comit.
     */
    private boolean checkInput() {
        if (isEnpty(mEditTextPassword1.getText().toString().trim())) {
            showToast("旧密码不能为空");
            return false;
        }
        if (isEnpty(mEditTextPassword2.getText().toString().trim())) {
            showToast("新密码不能为空");
            return false;
        }
        if (isEnpty(mEditTextPassword3.getText().toString().trim())) {
            showToast("确认密码不能为空");
            return false;
        }
        return true;

    }

    /**
     * True for a null or zero-length sequence, as decided by TextUtils.isEmpty.
     */
    private boolean isEnpty(CharSequence sequence) {
        if (TextUtils.isEmpty(sequence)) {
            return true;
        } else {
            return false;
        }
    }
}
