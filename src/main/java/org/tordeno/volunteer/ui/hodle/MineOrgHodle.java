/*
 * Lists one of the user's organizations with its district name and review status. A tap asks for
 * confirmation before leaving that organization. The holder has to be created with a
 * ModifyMineOrganizationActivity as its context, because both the dialog and the delete call cast
 * the context to that activity. The activity owns the delete request and the list refresh, and
 * this holder only starts them.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.MineOrgBean;
import org.tordeno.volunteer.ui.activity.ModifyMineOrganizationActivity;

public class MineOrgHodle extends BaseHolderRV<MineOrgBean.DataBean> {

    private LinearLayout mRlOrg;
    private TextView mTvNameOrg, mTvState;
    private ImageView mIvDelete;


    public MineOrgHodle(Context context, ViewGroup parent, BaseAdapterRV<MineOrgBean.DataBean> adapter) {
        // The row layout holds the name, status and delete views looked up in onFindViews.
        super(context, parent, adapter, R.layout.item_modify_mine_org);
    }

    @Override
    public void onFindViews(View itemView) {
        mRlOrg=(LinearLayout) itemView.findViewById(R.id.rl_org);
        mTvNameOrg=(TextView)itemView.findViewById(R.id.tv_name_org);
        mTvState=(TextView)itemView.findViewById(R.id.tv_state);
        mIvDelete=(ImageView)itemView.findViewById(R.id.iv_delete);
    }

    @Override
    protected void onRefreshView(MineOrgBean.DataBean bean, int position) {

        // The row shows the district name, and a null name shows as "null".
        mTvNameOrg.setText(bean.districtName+"");

        // status must not be null, because equals is called on it directly.
        String str=bean.status;
        // "0" shows pending review and "1" shows approved. Any other value leaves whatever text
        // the layout or an earlier bind set.
        if(str.equals("0")){
            mTvState.setText("待审核");
        }else if(str.equals("1")){
            mTvState.setText("审核已通过");
        }

    }

    @Override
    protected void onItemClick(View itemView, int position, MineOrgBean.DataBean bean) {
        super.onItemClick(itemView, position, bean);
        // Tapping anywhere on the row opens the confirmation dialog, because the click comes
        // through the base holder's row handler.
        showDiolog(bean);
    }

    /**
     * Confirm removes the organization by districtId; the screen stays open to show the reloaded
     * list or the error. Cancel only dismisses the dialog.
     */
    private void showDiolog(MineOrgBean.DataBean bean){
        ((ModifyMineOrganizationActivity) context).showDialog("请谨慎选择", "是否退出该组织？", new BaseActivity.OnDialogClickListener() {
            // onConfirm reads districtId from the holder's inherited bean field, not from the
            // parameter passed to showDiolog.
            @Override
            public void onConfirm(DialogInterface dialog) {
                ((ModifyMineOrganizationActivity) context).deletOrg(MineOrgHodle.this.bean.districtId);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

}
