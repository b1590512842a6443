/*
 * Runs a fingerprint scan tied to a caller-supplied Cipher inside a dialog the user cannot dismiss
 * by back or outside taps, writing the system's help, failure and error texts into a tip view. On
 * success it closes itself and calls onAuthenticated on the host ModifyUserInfoActivity. A scan
 * starts in onResume and is cancelled in onPause or by the cancel button, and a flag marks those
 * self-cancels so the error callback they trigger stays hidden.
 */
package org.tordeno.volunteer.ui.fragment;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import javax.crypto.Cipher;

import org.tordeno.R;
import org.tordeno.volunteer.ui.activity.ModifyUserInfoActivity;

/**
 * 指纹验证对话框：验证通过后提交修改资料
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends DialogFragment {
    private Cipher mCipher;
    private FingerprintManager mFingerprintManager;
    private CancellationSignal mCancellationSignal;
    /**
     * True when this dialog cancelled the scan itself (paused or closed), so the error callback
     * that follows is not shown.
     */
    private boolean isSelfCancelled;
    private TextView mTvTip;

    /**
     * Read only when a scan starts in onResume, so it is set before the dialog is shown.
     */
    public void setCipher(Cipher cipher) {
        mCipher = cipher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFingerprintManager = getActivity().getSystemService(FingerprintManager.class);
        // Only the cancel button, a successful scan or a lockout error close the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_fingerprint_dialog, container, false);
        mTvTip = view.findViewById(R.id.tv_fingerprint_tip);
        view.findViewById(R.id.btn_fingerprint_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopListening sets isSelfCancelled first, so the cancellation error that follows
                // is not written to the tip.
                stopListening();
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening() {
        // Reset so errors from this new scan are shown again after an earlier self-cancel.
        isSelfCancelled = false;
        // A fresh signal for each scan, because a cancelled CancellationSignal stays cancelled.
        mCancellationSignal = new CancellationSignal();
        mFingerprintManager.authenticate(new FingerprintManager.CryptoObject(mCipher), mCancellationSignal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (!isSelfCancelled) {
                            mTvTip.setText(errString);
                            // 多次失败被锁定等错误：不能再验证，关闭对话框
                            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        mTvTip.setText(helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        mTvTip.setText("指纹验证成功");
                        // The cast assumes the host is ModifyUserInfoActivity; the reference is
                        // taken before dismiss and used after it.
                        ModifyUserInfoActivity activity = (ModifyUserInfoActivity) getActivity();
                        dismiss();
                        activity.onAuthenticated();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        mTvTip.setText("指纹验证失败，请再试一次");
                    }
                }, null);
    }

    private void stopListening() {
        // The null check makes a repeat call, such as the cancel button followed by onPause, do
        // nothing after the first.
        if (mCancellationSignal != null) {
            isSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }
}
