/*
 * About page that binds its header views with ButterKnife and saves a screenshot when the code
 * image is tapped. A tap captures the screen, status bar included, and writes it as a JPEG into an
 * ivolunteer folder at the root of external storage, creating the folder first if it is missing. A
 * toast reports whether the save worked. Nothing is saved and no toast appears when external
 * storage is not mounted.
 */
package org.tordeno.volunteer.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxImageTool;

import java.io.File;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutMeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_jj)
    TextView mTvJj;
    @BindView(R.id.tv_jj_detail)
    TextView mTvJjDetail;
    /**
     * Looked up with findView in initView instead of being bound, so it stays null until initView
     * runs.
     */
    public ImageView mIvCode;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // Binding must happen before any @BindView field is used, and it also wires onViewClicked
        // to the back icon.
        ButterKnife.bind(this);
        setPageTitle("关于我们");
        mIvCode = findView(R.id.iv_code);
    }

    @Override
    public void initListener() {
        mIvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bmp = RxDeviceTool.captureWithStatusBar(AboutMeActivity.this);
                // 获取根目录
                String SDCardRootDir = Environment.getExternalStorageDirectory() + File.separator + "ivolunteer/";

                //判断sd卡是否存在
                boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if (hasSDCard) { // SD卡根目录
                    File file = new File(SDCardRootDir);
                    if (!file.exists()) file.mkdirs();
                    // The file name is the current millisecond timestamp, so a tap at
                    // 1700000000000 ms writes 1700000000000.jpg and each later tap gets a
                    // different name.
                    File file2 = new File(SDCardRootDir, (System.currentTimeMillis() + ".jpg"));
                    boolean saved = RxImageTool.save(bmp, file2, Bitmap.CompressFormat.JPEG);
                    // The toast tells whether save wrote the file.
                    showToast(saved ? "已保存图片到手机/ivolunteer目录" : "保存图片失败");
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

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
