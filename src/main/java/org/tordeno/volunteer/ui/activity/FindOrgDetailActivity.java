/*
 * Shows details for one organisation, identified by the district id in the launching intent.
 * initView sends the detail request. onHttpSuccess stores the answer in mOrgBean and fills the
 * text views. The click handler then either uses that stored data to open the mission type list or
 * FindOrgActivity for child organisations, or uses the shown address to offer a map search. Taps
 * on the mission and child links do nothing until the answer has arrived.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.MapUtil;
import org.tordeno.volunteer.bean.FindOrgDetailBean;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;

public class FindOrgDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_serach)
    ImageView mIvSerach;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_person_count)
    TextView mTvPersonCount;
    @BindView(R.id.tv_org_count)
    TextView mTvOrgCount;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.tv_name3)
    TextView mTvName3;
    @BindView(R.id.tv_name4)
    TextView mTvName4;
    @BindView(R.id.tv_name5)
    TextView mTvName5;
    @BindView(R.id.tv_name6)
    TextView mTvName6;
    @BindView(R.id.rl_org_name)
    RelativeLayout mRlOrgName;
    @BindView(R.id.btn_misstion)
    Button mBtnMisstion;
    @BindView(R.id.rl_org_child)
    RelativeLayout mRlOrgChild;
    @BindView(R.id.btn_child_org)
    Button mBtnChildOrg;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.ll_apply)
    LinearLayout mLlApply;
    CommonProtocol mProtocol = new CommonProtocol();
    public String mDistrictIdOrg;
    public String mDistrictIdOrgName;
    /**
     * Null until the detail response arrives, and the click handler checks it before navigating.
     */
    public FindOrgDetailBean mOrgBean;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_find_org_detail;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        mDistrictIdOrg = getIntent().getStringExtra("districtIdOrg");
        mDistrictIdOrgName = getIntent().getStringExtra("districtIdOrgName");
        // The page title comes straight from the name extra.
        setPageTitle(mDistrictIdOrgName);
        mIvSerach.setVisibility(View.GONE);
        // This is the only request the screen sends, and its answer arrives as
        // HTTP_GET_ORG_DETAIL.
        mProtocol.getOrgDetail(this, mDistrictIdOrg);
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


    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        if (reqType == IHttpService.HTTP_GET_ORG_DETAIL) {
            mOrgBean = (FindOrgDetailBean) msg.obj;
            // This overload takes the response and is separate from the empty no-argument
            // initData.
            initData(mOrgBean);
        }
    }

    private void initData(FindOrgDetailBean orgBean) {
        // The image is always this fixed resource, whatever the response contains.
        mIvImg.setImageResource(R.drawable.icon_user_org);
        mTvDes.setText("" + orgBean.data.districtName);
        FindOrgDetailBean.DataBean.OrgStatisticsBean orgStatistics = orgBean.data.orgStatistics;
        // Counts get a unit appended, so a countUser of 12 shows as "12人".
        mTvPersonCount.setText(orgStatistics.countUser + "人");
        mTvOrgCount.setText(orgStatistics.countOrg + "个");
        // Null strings become empty text. For the address this matters, because toLBSDetail treats
        // empty text as having no address.
        mTvEmail.setText(orgStatistics.email == null ? "" : orgStatistics.email);
        mTvServiceTime.setText("" + orgStatistics.sumServicetime);
        mTvContact.setText(orgStatistics.userName == null ? "" : orgStatistics.userName);
        mTvAddress.setText(orgStatistics.address == null ? "" : orgStatistics.address);
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);

    }

    @OnClick({R.id.iv_back, R.id.iv_serach, R.id.rl_org_name, R.id.btn_misstion, R.id.rl_org_child, R.id.btn_child_org, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                FindOrgDetailActivity.this.finish();
                break;
            case R.id.rl_org_name:
            case R.id.btn_misstion:
                // Before the detail answer arrives mOrgBean is null, so these taps are ignored.
                if (mOrgBean != null) {
                    toMisstionType(mOrgBean.data);
                }
                break;

            case R.id.rl_org_child:
            case R.id.btn_child_org:
                if (mOrgBean != null) {
                    toFindOrgForChild(mOrgBean.data);
                }
                break;
            // No mOrgBean check is needed here, because the address is read from the text view.
            case R.id.rl_address:
                toLBSDetail();
                break;
        }
    }

    private void toLBSDetail() {
            // The check runs on the untrimmed text, so only fully empty text counts as no address.
            // In that case the one-button dialog is shown and the method returns.
            if (TextUtils.isEmpty(mTvAddress.getText().toString())) {
                showDialogOne("", "暂无地址哦", new OnDialogClickListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                return;
            }
            // The address is trimmed both in the prompt and in the search text passed to
            // MapUtil.openMapSerach.
            showDialog("温馨提示:", "确定跳转第三方地图APP搜索 " + mTvAddress.getText().toString().trim() + " ?", new OnDialogClickListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    MapUtil.openMapSerach(FindOrgDetailActivity.this, mTvAddress.getText().toString().trim());
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }



    private void toFindOrgForChild(FindOrgDetailBean.DataBean dataBean) {
        Intent intent = new Intent(this, FindOrgActivity.class);
        Bundle bundle = new Bundle();
        // These are the keys FindOrgActivity reads. The id becomes its district filter, and the
        // name becomes its title when no "title" extra is given.
        bundle.putString("districtIdFindOrgChild", dataBean.districtId);
        bundle.putString("districtIdFindOrgChildName", dataBean.districtName);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void toMisstionType(FindOrgDetailBean.DataBean dataBean) {
        Intent intent = new Intent(FindOrgDetailActivity.this, MissionTypeActivity.class);
        Bundle bundle = new Bundle();
        // Sends the same district id and name as toFindOrgForChild, but under the keys
        // districtIdFindOrg and districtIdFindOrgName.
        bundle.putString("districtIdFindOrg", dataBean.districtId);
        bundle.putString("districtIdFindOrgName", dataBean.districtName);
        intent.putExtras(bundle);
        startActivity(intent);


    }

}
