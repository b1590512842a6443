/*
 * A report screen for the mission id passed in the intent, with a description, one picked image
 * and a real-name choice. Submitting takes two steps. A tap on the upload label sends the picked
 * image, and the path the server returns is stored in mFilePath. The commit button then sends the
 * report with that path. Picking a new image clears the stored path, so it must be uploaded again.
 * Two checkboxes act as a mutually exclusive pair that sets isNick. When the view is set up,
 * storage permission is requested, and if it is granted the picker's cache directory is cleared.
 */
package org.tordeno.volunteer.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.SendEmailCodeBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.GridImageAdapter;
import org.tordeno.volunteer.ui.view.FullyGridLayoutManager;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.checkBox_sm)
    CheckBox mCheckBoxSm;
    @BindView(R.id.tv_realname)
    TextView mTvRealname;
    @BindView(R.id.checkBox_nm)
    CheckBox mCheckBoxNm;
    @BindView(R.id.rl_realname)
    LinearLayout mRlRealname;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_update)
    ImageView mIvUpdate;
    @BindView(R.id.tv_up)
    TextView mTvUp;
    @BindView(R.id.rl_update_file)
    RelativeLayout mRlUpdateFile;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tvUpPhotoState)
    TextView mTvUpPhotoState;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    public String mUserId;
    public String mAccessToken;
    public String mIdPotoMsg;
    public String mFilePath;
    public String mMisstionId;
    public String mContent;
    public String mPhtoPath;

    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();
    /**
     * This caps both the picker and the adapter's grid at one image.
     */
    private int maxSelectNum = 1;

    /**
     * This is 1 when checkBox_sm is chosen and 0 for checkBox_nm. The default of 0 matches
     * checkBox_nm being checked in initView.
     */
    private int isNick = 0;//=1实名
    CommonProtocol mCommonProtocol = new CommonProtocol();
    /**
     * Sent as the "filename" part alongside each uploaded image.
     */
    private String filename = "report.jpg";
    private GridImageAdapter adapter;//图片
    /**
     * Opens the gallery for images only, one pick, with cropping and compression. The current
     * selectList is passed in so the previous pick shows as selected. The result arrives in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mode=true;
            if (mode) {
                // 进入相册
                PictureSelector.create(ReportActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(true) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击缩放效果
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)// 同步 or 异步压缩
                        .glideOverride(160, 160)// glide 加载宽高
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(true)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };


    @Override
    public int getLayoutRes() {
        return R.layout.activity_repor;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setPageTitle("举报证明");
        // getStringExtra gives null when the caller set no extra, and this value goes straight
        // into the report request.
        mMisstionId = getIntent().getStringExtra("misstionId");
        // Starts in the state isNick = 0 describes, so the flag and the boxes agree before any
        // tap.
        mCheckBoxNm.setChecked(true);
        initUpdatePhoto();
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

    @OnClick({R.id.iv_update, R.id.rl_update_file, R.id.tvUpPhotoState, R.id.checkBox_sm, R.id.checkBox_nm, R.id.btn_commit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkBox_sm:
                // Checking one box unchecks the other and sets isNick. Unchecking a box changes
                // neither the other box nor isNick, so both can end up unchecked.
                if (mCheckBoxSm.isChecked()) {
                    isNick = 1;
                    mCheckBoxNm.setChecked(false);
                }

                break;
            case R.id.checkBox_nm:
                if (mCheckBoxNm.isChecked()) {
                    isNick = 0;
                    mCheckBoxSm.setChecked(false);

                }
                break;
            case R.id.btn_commit:
                if (cheack()) {
                    getReportDatas();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // mPhtoPath is set by a pick and cleared by a successful upload, so tapping again
            // after an upload asks for a new image instead of sending the same one twice.
            case R.id.tvUpPhotoState:
                if (mPhtoPath == null) {
                    showToast("请拍照或选择图片后再上传");
                } else {
                    updateIDPhoto();
                }
                break;
            default:
                break;
        }
    }

    private boolean cheack() {
        boolean res = false;
        // The description is trimmed, so text made only of spaces counts as empty.
        String content = mEtContent.getText().toString().trim();
        // mFilePath comes only from a successful upload (HTTP_GET_IMAGE_REPORT) and a new pick
        // clears it, so the photo shown must be uploaded before submitting.
        if (TextUtils.isEmpty(content)) {
            showToast("举报内容描述不能为空");
        } else if (TextUtils.isEmpty(mFilePath)) {
            showToast("请上传举证图片证明");
        } else {
            res = true;
        }
        return res;
    }


    private void getReportDatas() {
        // isNick is taken again from the boxes. If both are unchecked, the value from the last tap
        // is kept.
        if (mCheckBoxSm.isChecked()) {
            isNick = 1;
        } else if (mCheckBoxNm.isChecked()) {
            isNick = 0;
        }

        mContent = mEtContent.getText().toString().trim();
        // Both values default to "" when nothing is stored, and the request is signed over the
        // endpoint path with them.
        mUserId = SharedPreUtil.getString(this, "userId", "");
        mAccessToken = SharedPreUtil.getString(this, "accessToken", "");
        String sign = getSign("/api/app/complaint/save.action", mUserId, mAccessToken);
        mCommonProtocol.getReport(this, mUserId, sign, mMisstionId, "1", mContent, isNick, mFilePath);

    }

    /**
     * Builds a one-entry multipart map from mPhtoPath and sends it. The progress dialog opened
     * here is closed by the HTTP_GET_IMAGE_REPORT branch of onHttpSuccess or onHttpError.
     */
    private void updateIDPhoto() {
        showProgressDialog("图片正在上传中，请稍后...");

        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(mPhtoPath);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        if (pathList.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {
                File file = new File(pathList.get(i));
                // The key closes the quoted part name and adds a filename attribute. A header
                // written as name="key" therefore reads name="papers"; filename="x.jpg" for a file
                // named x.jpg, as the log line shows. The body is labelled image/png whatever the
                // file type is.
                bodyMap.put("papers\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                // This is rewritten on every pass with the same constant, so the map holds a
                // single "filename" entry.
                bodyMap.put("filename", RegisterCompleteActivity.toRequestBody(filename));
                LogUtil.d("name=\"papers\"； filename=\"" + file.getName() + "\"");

            }
        }


        mCommonProtocol.uploadImageForReport(this, bodyMap);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing, so an earlier pick and its upload state stay
        // as they were.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Clearing the uploaded path makes cheack reject submission until this new
                    // pick is uploaded.
                    mFilePath = null;
                    // With single selection the list holds one item, and if there were more, the
                    // last one's path would win.
                    for (LocalMedia media : selectList) {
                        // the picker crops, then compresses: upload what the user cropped, compressed
                        mPhtoPath = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
                        Log.i("图片-----》", media.getPath());
                        LogUtil.d(mPhtoPath);

                    }
                    // selectList was replaced with a new list, so it is handed to the adapter
                    // again before the refresh.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        // 举报图片上传
        if (reqType == IHttpService.HTTP_GET_IMAGE_REPORT) {
            // The image upload. Its server path becomes mFilePath for the report request.
            dismissProgressDialog();
            SendEmailCodeBean response = (SendEmailCodeBean) msg.obj;
            // The server path in data becomes the image reference sent by getReportDatas.
            mFilePath = response.data;
            mIdPotoMsg = response.msg;
            showToast("上传举报图片成功" + mIdPotoMsg);
            // Clearing the local path stops a second upload of the same image.
            mPhtoPath = null;
        }

        // 提交举报
        if (reqType == IHttpService.HTTP_GET_REPORT) {
            // The report submission. The screen closes, and then the analytics event is recorded.
            SendEmailCodeBean response = (SendEmailCodeBean) msg.obj;
            showToast(response.msg);
            // The screen is finished first and the analytics event is recorded after, both in this
            // same callback.
            finish();
            MobclickAgent.onEvent(this,"huodongjubaook");
        }


    }


    /**
     * Only upload failures close the progress dialog and show a message here. Submission errors go
     * only to the base handler.
     */
    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        if (reqType == IHttpService.HTTP_GET_IMAGE_REPORT) {
            dismissProgressDialog();
            showToast("举报照片上传失败，请检查网络重试！" + error);
        }
    }

    private void initUpdatePhoto() {
        // The grid has four columns and a one-image cap, and its add cell calls
        // onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview reads from the activity's current selectList, which onActivityResult
                // replaces, so the position indexes the latest pick. Only the case-1 media type
                // opens the picture preview, and other types do nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReportActivity.this).externalPicturePreview(position, selectList);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        RxPermissions permissions = new RxPermissions(this);
        // The request runs each time the view is set up. When granted, the picker's cache files
        // are deleted, and when denied, a toast explains that the permission is needed. Errors are
        // ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ReportActivity.this);
                        } else {
                            Toast.makeText(ReportActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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


    @Override
    protected void onDestroy() {
        // Closes any progress dialog still open from an upload before the base teardown.
        dismissProgressDialog();
        super.onDestroy();
    }
}
