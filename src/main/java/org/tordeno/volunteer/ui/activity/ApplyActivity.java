/*
 * Runs the custom sign-up form for one mission. The mission id and detail bean arrive in the
 * launching Intent, and the form's field list is fetched from the server and shown in a
 * RecyclerView. Each field edit comes back through SaveEdit into a map keyed by position. Pressing
 * sign up checks that every position has a non-empty value, turns the answers into a JSON array of
 * title/value/type objects and submits them. File fields go through a picker, a local type and
 * size check and a multipart upload, and the returned path is written into the EditText that asked
 * for it. Responses are dispatched on request type in onHttpSuccess and onHttpError.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.util.FileSizeUtil;
import org.tordeno.common.util.GlideUtils;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.common.util.SystemMediaUtil;
import org.tordeno.volunteer.bean.ApplyMissionBean;
import org.tordeno.volunteer.bean.CustomFormBean;
import org.tordeno.volunteer.bean.CustomFormItemBean;
import org.tordeno.volunteer.bean.HttpResponse;
import org.tordeno.volunteer.bean.MisstionDetailBean;
import org.tordeno.volunteer.bean.event.EventMsg;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.CustomFormAdapter;
import org.tordeno.volunteer.ui.hodle.CustomFormHodle;

/**
 * Description :自定义报名
 */
public class ApplyActivity extends BaseActivity implements CustomFormHodle.SaveEditListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.btn_sign_up)
    Button mBtnSignUp;

    public String mAccessToken;
    public String mUserId;
    public int misstionId;
    CommonProtocol mProtocol = new CommonProtocol();

    public CustomFormAdapter mCustomFormAdapter;
    public CustomFormBean mCustomFormBean;
    public MisstionDetailBean.DataBean mMisstionDetailBean;
    /**
     * Field definitions parsed from the server's form. Their indexes are the positions used as
     * keys in mapContent, and check and apply walk them in that order.
     */
    ArrayList<CustomFormItemBean> customFormDatas=new ArrayList<>();
    ArrayList mListDatas=new ArrayList<>();
    /**
     * Answers keyed by form position. A position appears only once SaveEdit has been called for
     * it, and upload fields hold the server's relative path rather than the displayed one.
     */
    Map<Integer,String>mapContent=new HashMap<>();
    @Override
    public int getLayoutRes() {
        return R.layout.activity_apply;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setPageTitle("自定义报名活动");

        // The extras are read before initUi, which dereferences the detail bean. A missing
        // missionId falls back to 0.
        misstionId = getIntent().getIntExtra("missionId", 0);
        mMisstionDetailBean = (MisstionDetailBean.DataBean) getIntent().getSerializableExtra("MisstionDetailBean");


        mUserId = SharedPreUtil.getString(this, "userId", "");
        mAccessToken = SharedPreUtil.getString(this, "accessToken", "");

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; rows are supplied later by setDatas when the form
        // request succeeds.
        mCustomFormAdapter = new CustomFormAdapter(this,null);
        mRecyclerview.setAdapter(mCustomFormAdapter);

        initUi();
        getCustomFormDatas();

    }

    private void initUi() {
        GlideUtils.loadImage(mIvImg, mMisstionDetailBean.mission_image);
        mTvDes.setText("" + mMisstionDetailBean.subject);
    }

    /**
     * 自定义报名表单获取
     */
    private void getCustomFormDatas() {
        // The signature is computed from the custom-form endpoint path together with the stored
        // user id and token.
        String sign = getSign("/app/api/mission/customForm.action", mUserId, mAccessToken);
        mProtocol.getApplyCustomForm(this, mUserId, sign, misstionId, "");
    }

    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if (reqType == IHttpService.HTTP_GET_APPLY_CUSTOMFORM) {
            mCustomFormBean = (CustomFormBean) msg.obj;
            Gson gson = new Gson();
            // The form definition arrives as a JSON string inside the response, so it is parsed a
            // second time with Gson into the item list.
            customFormDatas = gson.fromJson(mCustomFormBean.data.missionInfo.customForm, new TypeToken<List<CustomFormItemBean>>() {
            }.getType());
            mListDatas.addAll(customFormDatas);
            mCustomFormAdapter.setDatas(mListDatas);

        }
        if (reqType == IHttpService.HTTP_APPLY_MISSION) {

            //友盟统计-活动报名自定义的表单成功
            MobclickAgent.onEvent(this, "huodongbaomingzidingyiok");

            // On confirm, a refresh event is posted and the screen closes. Cancel only dismisses
            // the dialog and leaves the form open.
            showDialogOne("", ((ApplyMissionBean) msg.obj).msg, new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                   //立即刷新项目详情
                    EventMsg eventMsg=new EventMsg(Const.WHAT_EVENT_CUSTOM_APPLY_OK_REFRESH,"refresh");
                    EventBus.getDefault().post(eventMsg);
                    finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }

        // The progress dialog shown by uploadFile is closed here whatever the outcome. A non-empty
        // path is shown in the EditText recorded by the last picker launch; otherwise a failure
        // dialog appears.
        if (reqType == IHttpService.HTTP_UPLOAD_FILE) {
            dismissProgressDialog();
            mHttpResponse = (HttpResponse) msg.obj;
            if (mHttpResponse != null && !TextUtils.isEmpty(mHttpResponse.path)) {
                if (mEditTextFile != null) {
                    mEditTextFile.setText(mHttpResponse.path);

                } else {
                    showDialogOne("", "上传失败", null);
                }
            } else {
                showDialogOne("", "上传失败", null);
            }
        }
    }

    private void initUi(ArrayList<CustomFormItemBean> listDatas) {

    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // Only the upload shows a progress dialog from this screen, so only that request type
        // needs it dismissed on error.
        if (reqType == IHttpService.HTTP_UPLOAD_FILE) {
            dismissProgressDialog();
        }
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

    @OnClick({R.id.iv_back, R.id.btn_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sign_up:
                if (check()) {
                    apply();
                }
                break;
        }
    }

    /**
     * Requires the adapter to have a holder, and then that every field has an answer. Example:
     * with three fields, answering positions 0 and 2 leaves mapContent with two entries, so the
     * size test fails. Typing in position 1 and then clearing it gives three entries but an empty
     * value at 1, so the loop sets hasEmpty.
     */
    private boolean check() {
        if (mCustomFormAdapter != null && mCustomFormAdapter.mCustomFormHodle != null) {
            boolean hasEmpty = false;
            if (customFormDatas != null&&customFormDatas.size()==mapContent.size()) {
                for (int i = 0; i < customFormDatas.size(); i++) {
                    if (TextUtils.isEmpty(mapContent.get(i))) {
                        hasEmpty = true;
                        break;
                    }
                }
                if (hasEmpty) {
                    showToast("资料不能为空");
                    return false;
                } else {
                    return true;
                }


            } else {
                showToast("资料不能为空");
                return false;
            }
        } else {
            showToast("请稍后再试");
            return false;
        }
    }

    private void apply() {
        // The user id is read again from shared preferences before the application request is
        // signed.
        mUserId = SharedPreUtil.getString(this, "userId", "");
        String sign = getSign("/app/api/mission/applyMission", mUserId, mAccessToken);
        // The answers are only built when there is at least one field and position 0 holds a
        // non-blank answer.
        if (customFormDatas != null && customFormDatas.size() > 0 && mapContent != null && mapContent.get(0) != null && !mapContent.get(0).trim().equals("")) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < customFormDatas.size(); i++) {
                HashMap<String, String> mHashMap = new HashMap<String, String>();
                mHashMap.put("title", customFormDatas.get(i).title);
                mHashMap.put("value", mapContent.get(i));
                mHashMap.put("type", customFormDatas.get(i).type);
                // Each object is prefixed with a comma, and the leading comma is cut off below.
                // Example with two fields: ",{A},{B}" becomes "{A},{B}" and then "[{A},{B}]".
                stringBuilder.append("," +hashMapToJson(mHashMap));
            }
            String content = stringBuilder.toString();
            content=content.substring(1,content.length());

            content = "[" + content + "]";
            mProtocol.applyMission(this, mUserId, misstionId,"", content, sign);

        } else {
            Toast.makeText(this, "必填项且不可为空", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a flat JSON object in which every key and value is an escaped string. Each pair ends
     * with a comma, and the text after the last comma is dropped before closing: {"title":"Name",
     * becomes {"title":"Name" and then {"title":"Name"}. Key order follows HashMap iteration, not
     * insertion, so apply's objects may list title, value and type in any order.
     */
    public static String hashMapToJson(HashMap<String, String> map) {
        String string = "{";
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String,String> pair = (Map.Entry) it.next();
            string += "\"" + escapeJson(pair.getKey()) + "\":";
            string += "\"" + escapeJson(pair.getValue()) + "\",";
        }
        string = string.substring(0, string.lastIndexOf(","));
        string += "}";
        return string;
    }

    // 转义 JSON 字符串中的特殊字符，null 原样返回
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again. Other control characters pass through unchanged.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }
    /**
     * SaveEditListener callback for field changes. If the value equals the path last returned by
     * an upload, the stored answer is the response's relative_path; any other text is stored as
     * typed.
     */
    @Override
    public void SaveEdit(int position, String title, String value) {
        if (mHttpResponse!=null&&value.equals(mHttpResponse.path)){
            mapContent.put(position,mHttpResponse.relative_path);
        }else {
            mapContent.put(position,value);
        }
    }

    public HttpResponse mHttpResponse;
    /**
     * The field that receives the upload result. Each call to uploadFile(EditText) replaces it, so
     * only the field of the most recent picker is filled.
     */
    public EditText mEditTextFile;

    /**
     * Starts a system picker for any content type. The chosen file comes back in onActivityResult
     * under requestFileFlag.
     */
    public void uploadFile(EditText mEditText) {
        mEditTextFile = mEditText;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, requestFileFlag);
    }

    public static final int requestFileFlag = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestFileFlag:    //选择本地文件
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showDialogOne("", "获取文件失败", null);
                        return;
                    }
                    Uri uri = data.getData();
                    if(uri==null){
                        showDialogOne("", "获取文件失败", null);
                        return;
                    }
                    String filPath = SystemMediaUtil.getPathFromContentUri(this, uri);
                    if (TextUtils.isEmpty(filPath)) {
                        showDialogOne("", "获取文件路径失败", null);
                        return;
                    } else {
                        if (!new File(filPath).exists()) {
                            showDialogOne("", "该文件可能不存在了哦", null);
                            return;
                        }
                    }
                    // Matching is done on the lower-cased full path, so "SCAN.JPG" passes as
                    // ".jpg". Only image, archive, Word and Excel extensions are accepted.
                    String ext = filPath.toLowerCase(Locale.ROOT);
                    if (ext.endsWith(".jpg")||ext.endsWith(".jpeg")||ext.endsWith(".png")||ext.endsWith(".gif")
                            ||ext.endsWith(".rar")||ext.endsWith(".zip")||ext.endsWith(".doc")||ext.endsWith(".docx")||
                            ext.endsWith(".xls")||ext.endsWith(".xlsx")) {
                        // The size read with unit 3 is compared against 10. It is the same figure
                        // shown with an "M" suffix when the file is rejected.
                        if (FileSizeUtil.getFileOrFilesSize(filPath, 3) <=10) {
                            uploadFile(filPath);
                        } else {
                            showDialogOne("文件大小：" + FileSizeUtil.getFileOrFilesSize(filPath, 3) + "M \n\n大于10M无法上传\n");
                        }
                    }else{
                        showDialogOne("", "目前只支持Word/Excel/图片/压缩包等格式，其它文件请压缩后再上传", null);
                    }
                }
        }
    }

    /**
     * Sends the file as a multipart map together with a plain-text filename part. The progress
     * dialog opened here is closed in onHttpSuccess or onHttpError for the upload request type.
     */
    public void uploadFile(final String filPath) {
        showProgressDialog("文件正在上传中，请稍后...");
        Map<String, RequestBody> bodyMap = new HashMap<>();
        File file = new File(filPath);
        // An unrecognised extension gives null, which falls back to application/octet-stream
        // below.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // The key embeds a filename parameter. When it is written inside a quoted form-data name,
        // the part is named papers and carries the file's name.
        bodyMap.put("papers\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        RequestBody fileForm = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        bodyMap.put("filename", fileForm);
        LogUtil.d("filename=\"" + file.getName() + "\"");
        mProtocol.uploadFile(this, bodyMap);
    }

}
