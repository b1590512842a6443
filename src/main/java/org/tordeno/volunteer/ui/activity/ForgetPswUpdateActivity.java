/*
 * Runs the final password-reset screen. A commit click runs check, which stores the confirmation
 * in mPsw2 and returns true only when both fields are non-empty and equal; commit then sends mPsw2
 * through getUpdatePsw. On success, the stored userId is blanked and login is opened for a result;
 * an OK result from login then brings up MainActivity.
 */
package org.tordeno.volunteer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.ui.EditLayout;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

public class ForgetPswUpdateActivity extends BaseActivity {
    public EditLayout mElPsw1;
    public EditLayout mElPsw2;
    public Button mBtnComit;
    CommonProtocol mProtocol = new CommonProtocol();
    /**
     * Written by check on each click and read by commit, so check must run before commit.
     */
    public String mPsw2;
    @Override
    public int getLayoutRes() {
        return R.layout.acitivity_findpsw_ok;
    }

    @Override
    public void initView() {
        setPageTitle("重置密码");
        mElPsw1 = findView(R.id.el_psw1);
        mElPsw2 = findView(R.id.el_psw2);
        mBtnComit = findView(R.id.btn_commit);

        mElPsw1.setHint("新密码(6-12位数字和字母组合)");
        mElPsw2.setHint("请再次输入新密码");
    }

    @Override
    public void initListener() {
        mBtnComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check()){
                    commit();
                }
            }
        });
    }

    private void commit() {
        mProtocol.getUpdatePsw(this,mPsw2);
    }

    /**
     * Fields are checked in order, and the first failure shows a toast and returns false. For
     * example, "abc123" and "abc124" are both non-empty but unequal, so the user gets the mismatch
     * toast, only the confirmation field is cleared, and nothing is sent.
     */
    private boolean check() {
        boolean result=false;
        String psw1=mElPsw1.getText().toString().trim();
        mPsw2=mElPsw2.getText().toString().trim();
        if (TextUtils.isEmpty(psw1)){
           showToast("新密码不能为空");

        }else{
            if (TextUtils.isEmpty(mPsw2)){
                showToast("确认密码不能为空");
            }else{
                if (!psw1.equals(mPsw2)){
                    showToast("两次输入密码不一致，请重新输入");
                    mElPsw2.setText("");
                }else{
                    result=true;
                }
            }

        }
        return result;
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);

        if (reqType==IHttpService.HTTP_GET_UPDATE_PSW_forg){
            showToast("密码重置成功");
            // Blanks the stored userId before the login screen opens, so the user has to sign in
            // again with the new password.
            SharedPreUtil.saveString(this, "userId", "");
            Intent intent=new Intent(this, LoginActivity.class);
            // If LoginActivity is already in the task, CLEAR_TOP removes the activities above it
            // instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(Activity.RESULT_OK);
            // Started for a result so that onActivityResult can move on to MainActivity after
            // login.
            startActivityForResult(intent, Const.REQUESTCODE_LOGIN_UPDATE_PSW_TO_HOME);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code goes on to the main screen; any other result
        // leaves the user here.
        if (requestCode == Const.REQUESTCODE_LOGIN_UPDATE_PSW_TO_HOME && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With CLEAR_TOP, SINGLE_TOP reuses an existing MainActivity at the top instead of
            // recreating it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // Shows the error text for every request type, after the base class has handled it.
        showToast(error);

    }

    @Override
    public void initData() {

    }
}
