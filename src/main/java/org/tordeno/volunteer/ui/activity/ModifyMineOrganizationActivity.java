/*
 * Lists the organizations of the saved user and lets them join or leave one. Each list, cancel and
 * apply request carries a signature that getSign builds from an action path plus the user id and
 * access token read from shared preferences. A successful cancel or apply reply triggers a fresh
 * list request, and that reply replaces the shown rows. Joining opens OrganizationSelecterActivity
 * for a result and applies for the organization it returns.
 */
package org.tordeno.volunteer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.util.LogUtil;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.bean.MineOrgBean;
import org.tordeno.volunteer.bean.OrganizationList;
import org.tordeno.volunteer.model.protocol.CommonProtocol;
import org.tordeno.volunteer.model.protocol.IHttpService;
import org.tordeno.volunteer.ui.adapter.MineOrgAdapter;

public class ModifyMineOrganizationActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_serach)
    ImageView mIvSerach;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add_org)
    TextView mTvAddOrg;


    public String mUserId;
    public String mDistrictName;
    /**
     * Request code for the organization picker, checked again in onActivityResult.
     */
    private static final int RESULT_CODE_DISTRICT = 501;
    CommonProtocol mProtocol = new CommonProtocol();
    public String mToken;
    public MineOrgBean mOrgBean;
    public MineOrgAdapter mAdapter;
    ArrayList mListDatas = new ArrayList();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_mine_org;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setPageTitle("归属组织");
        mIvSerach.setVisibility(View.GONE);

        // Both become empty strings when nothing is saved, and are then still used for signing and
        // sent with each request.
        mUserId = SharedPreUtil.getString(ModifyMineOrganizationActivity.this, "userId", "");
        mToken = SharedPreUtil.getString(ModifyMineOrganizationActivity.this, "accessToken", "");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ModifyMineOrganizationActivity.this));
        mAdapter = new MineOrgAdapter(ModifyMineOrganizationActivity.this, null);
        mRecyclerView.setAdapter(mAdapter);

        //获取我的组织
        getMineOrgDatas();
    }

    private void getMineOrgDatas() {
        // Each call signs the action path of its own request, so list, cancel and apply each pass
        // a different path.
        String sign = getSign("/api/app/district/listDistrict.action", mUserId, mToken);
        mProtocol.getMineOrg(this, mUserId, sign);
    }
    /**
     * Public so rows can be removed from outside this class; success reloads the list, and failure
     * shows the server's error text in a one-button dialog.
     */
    public void deletOrg(String districtId){
        String sign = getSign("/api/app/district/cancelDistrict.action", mUserId, mToken);
        mProtocol.getMineOrgCancel(this, mUserId,districtId, sign);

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

    @OnClick({R.id.iv_back, R.id.iv_serach, R.id.tv_add_org})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_serach:
                break;
            case R.id.tv_add_org:
                toSelectOrganization();
                break;
        }
    }

    //跳转选择组织
    private void toSelectOrganization() {
        Intent intent = new Intent(ModifyMineOrganizationActivity.this, OrganizationSelecterActivity.class);
        // The picker is given an empty districtId extra.
        intent.putExtra("districtId", "");// 是否带过来区域id参数
        startActivityForResult(intent, RESULT_CODE_DISTRICT);
    }


    @Override
    public void onHttpSuccess(int reqType, Message msg) {
        super.onHttpSuccess(reqType, msg);
        //获取我的组织
        if (reqType==IHttpService.HTTP_GET_MINE_ORG){
            // The organization list. Each response replaces the shown rows instead of appending
            // to them.
            mListDatas.clear();
            mOrgBean = (MineOrgBean) msg.obj;
            mListDatas.addAll(mOrgBean.data);
            mAdapter.setDatas(mListDatas);
        }
        //删除组织后刷新
        if (reqType==IHttpService.HTTP_GET_MINE_ORG_CANCEL){
            getMineOrgDatas();
        }
        //添加组织
        if (reqType==IHttpService.HTTP_GET_MINE_ORG_APPLY){
            getMineOrgDatas();
        }
    }

    @Override
    public void onHttpError(int reqType, String error) {
        super.onHttpError(reqType, error);
        // Only apply and cancel failures are shown here; a failed list request gets no handling
        // beyond the base class.
        if (reqType == IHttpService.HTTP_GET_MINE_ORG_APPLY){
            showToast("申请组织失败");
        }
        if (reqType==IHttpService.HTTP_GET_MINE_ORG_CANCEL){
           // The server's error text is the dialog message; confirming only dismisses it.
           showDialogOne("",error, new OnDialogClickListener() {
               @Override
               public void onConfirm(DialogInterface dialog) {
                   dialog.dismiss();
               }

               @Override
               public void onCancel(DialogInterface dialog) {

               }
           });

        }
    }

    //申请组织
    private void applyOrg(String districtId) {
        String sign = getSign("/api/app/district/applyDistrict.action", mUserId, mToken);
        mProtocol.getMineOrgApply(ModifyMineOrganizationActivity.this, mUserId,districtId, sign);
    }

    //跳转选择组织返回参数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_DISTRICT) {
            // Read only for a RESULT_OK reply to the picker request; a missing 'district' extra
            // yields null, and then nothing is applied.
            OrganizationList.RecordsBean item = (OrganizationList.RecordsBean) data.getSerializableExtra("district");
            if (item != null) {
                LogUtil.d("返回选择的组织1：" + item.districtName +
                        "返回选择的组织1：" + item.districtId);
                mDistrictName = item.districtName;
                // The shown list changes only after this request succeeds and its reply triggers a
                // reload.
                applyOrg(item.districtId);
            }
        }

    }
}
