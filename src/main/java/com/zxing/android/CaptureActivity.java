/*
 * Runs a camera preview on a SurfaceView and decodes each preview frame with a QRCodeReader until
 * a code is read. The camera opens when the surface is created, or on resume if the surface
 * already exists. It is released on pause and when the surface is destroyed. A code carrying the
 * admin location, the mission id and a mark of 0 or 1 is sent through CommonProtocol with the
 * stored user id and token, and the reply arrives in onHttpSuccess or onHttpError. isHandling
 * blocks decoding from the read until the answer is closed: success finishes the screen, and a
 * rejection or an error lets scanning resume.
 */
package com.zxing.android;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.CodeSignInBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

/**
 * 扫码签到：扫描管理员生成的活动二维码并签到/签退
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public SurfaceView mSvPreview;
    public TextView mTvTip;
    private Camera mCamera;
    /**
     * Preview size read when the camera opens; frames are decoded with these dimensions.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * Lets onResume reopen the camera only while the surface exists.
     */
    private boolean mHasSurface;
    /**
     * True from the moment a code is read until its answer has been closed, so that frames
     * arriving meanwhile are not decoded again.
     */
    private boolean isHandling;
    /**
     * One reader serves all frames; decodeFrame resets it after each attempt.
     */
    private final QRCodeReader mReader = new QRCodeReader();
    private String mUserId;
    private String mToken;
    CommonProtocol mCodeProtocol = new CommonProtocol();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        setPageTitle("扫码签到");
        mSvPreview = findView(R.id.sv_capture_preview);
        mTvTip = findView(R.id.tv_capture_tip);
    }

    @Override
    public void initListener() {
        mSvPreview.getHolder().addCallback(this);
    }

    @Override
    public void initData() {
        // Empty strings when nothing is stored.
        mUserId = SharedPreUtil.getString(this, "userId", "");
        mToken = SharedPreUtil.getString(this, "accessToken", "");
        mTvTip.setText("将活动二维码放入框内，即可自动扫描");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHasSurface) {
            openCamera(mSvPreview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releasing here stops the frames; surfaceCreated or onResume opens the camera again.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 预览尺寸在打开相机时已确定，这里无需处理
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        releaseCamera();
    }

    /**
     * Opens the back camera and starts the preview. Without a camera (or without the permission)
     * nothing is shown.
     */
    private void openCamera(SurfaceHolder holder) {
        // Prevents a second open when both surfaceCreated and onResume call this.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            mCamera = Camera.open();
            if (mCamera == null) {
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is used only where supported; otherwise the default mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // The parameters are read again after setParameters, so the size matches what was
            // applied.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            // Rotates only the on-screen preview for portrait. Frame data keeps the sensor
            // orientation, so decoding uses the unrotated width and height.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtil.d("open camera failed:" + e.getMessage());
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before the camera stops, so no frame is delivered for a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames keep arriving while a result is handled; they are dropped.
        if (!isHandling) {
            decodeFrame(data, mPreviewWidth, mPreviewHeight);
        }
    }

    /**
     * Looks for a QR code in one preview frame (NV21: its first width*height bytes are the
     * luminance plane). A code found is handed to handleDecode.
     *
     * @return true if a code was found
     */
    public boolean decodeFrame(byte[] data, int width, int height) {
        // The crop is the whole frame (left 0, top 0, full width and height), not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            handleDecode(result.getText());
            return true;
        } catch (ReaderException e) {
            return false;
        } finally {
            // Runs after every attempt, whether a code was found or not.
            mReader.reset();
        }
    }

    /**
     * 处理扫码结果：管理员生成的二维码才签到
     */
    public void handleDecode(String result) {
        // Set first, so that frames decoded meanwhile are skipped. It is cleared when a rejection
        // dialog closes or after an HTTP error.
        isHandling = true;
        LogUtil.d("二维码结果：" + result);
        // 判断二维码是否是管理员生成的
        if (!(result.contains("admin_longitude=") && result.contains("admin_latitude=") && result.contains("missionId=")
                && (result.contains("mark=0") || result.contains("mark=1")))) {
            // For rejected text, scanning resumes only once the dialog is confirmed or cancelled.
            showDialogOne("", "非管理员生成的二维码！请联系管理员哦", new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.dismiss();
                    isHandling = false;
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    isHandling = false;
                }
            });
            return;
        }
        String missionId = getValue(result, "missionId=");
        String longitude = getValue(result, "admin_longitude=");
        String latitude = getValue(result, "admin_latitude=");
        // mark只取一位：0 签到，1 签退
        int markIndex = result.indexOf("mark=");
        // For "…&mark=1&…", markIndex points at the "m" and markIndex + 5 at the digit, so mark is
        // "1".
        String mark = result.substring(markIndex + 5, markIndex + 6);
        // Optional; sent as an empty string when absent.
        String signrandstamp = result.contains("signrandstamp=") ? getValue(result, "signrandstamp=") : "";
        showProgressDialog("正在签到...");
        // The reply comes back in onHttpSuccess or onHttpError under HTTP_GET_CODE_SIGNIN.
        mCodeProtocol.getCodeSignIn(this, mUserId, missionId, longitude, latitude, mark, signrandstamp,
                getSign(Const.HOST_APP_CODESIGNIN, mUserId, mToken));
    }

    /**
     * The text between key (which ends in '=') and the next '&', or the end of the text.
     */
    private String getValue(String result, String key) {
        // Uses the first occurrence of key. For key "missionId=" in "a=1&missionId=42&mark=0",
        // start is just after "=" and end is at the next "&", which gives "42". When the pair is
        // last, the value runs to the end.
        int start = result.indexOf(key) + key.length();
        int end = result.indexOf('&', start);
        if (end == -1) {
            end = result.length();
        }
        return result.substring(start, end);
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // Only the code sign-in reply is handled here.
        if (reqType == IHttpService.HTTP_GET_CODE_SIGNIN) {
            dismissProgressDialog();
            CodeSignInBean bean = (CodeSignInBean) msg.obj;
            String content = bean.msg;
            // Appends the subject on its own line when the server sent one.
            if (bean.data != null && !TextUtils.isEmpty(bean.data.subject)) {
                content = content + "\n" + bean.data.subject;
            }
            // Either button closes the screen, so isHandling stays set after a success.
            showDialogOne("", content, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    public void onHttpError(int reqType, String error) {
        // The mTipDialog check comes after super.onHttpError. If a tip dialog is open at that
        // point, rescanning waits until it is dismissed; with none open, scanning resumes at once.
        dismissProgressDialog();
        super.onHttpError(reqType, error);
        // 提示关闭后可以重新扫码
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isHandling = false;
                }
            });
        } else {
            isHandling = false;
        }
    }
}
