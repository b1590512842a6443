/*
 * Renders one district or organization row in the OrganizationSelecterActivity picker and drives
 * the choice. Rows with children show a more arrow and open a nested picker. Leaf rows, and parent
 * rows deeper than level 2, show a checkbox; once ticked, it asks for confirmation and returns the
 * chosen record to the caller with RESULT_OK. The context is cast to OrganizationSelecterActivity
 * in every action, so the holder works only inside that activity. onRefreshView writes mHaveChild
 * and mDistrictName, and the click handlers read them later, so they always describe the last row
 * bound.
 */
package org.tordeno.volunteer.ui.hodle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.tordeno.R;
import org.tordeno.common.base.BaseActivity;
import org.tordeno.common.base.Const;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.OrganizationList;
import org.tordeno.volunteer.ui.activity.OrganizationSelecterActivity;

public class OrganizationHodle extends BaseHolderRV<OrganizationList.RecordsBean> {
    private CheckBox mCbOk;
    private TextView mTvName;
    private ImageView mIvMore;
    private LinearLayout llItem;
    /**
     * haveChild of the last bound row: 1 means it has children, any other value is treated as a
     * leaf.
     */
    public int mHaveChild = 0;
    /**
     * Name of the last bound row. The click listener reads this field at click time, not the bean.
     */
    public String mDistrictName;

    public OrganizationHodle(Context context, ViewGroup parent, BaseAdapterRV<OrganizationList.RecordsBean> adapter) {
        super(context, parent, adapter, R.layout.item_rv_register_org);
    }

    @Override
    public void onFindViews(final View itemView) {
        mCbOk = (CheckBox) itemView.findViewById(R.id.cb_ok);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mIvMore = (ImageView) itemView.findViewById(R.id.iv_more);
        llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
    }


    @Override
    protected void onRefreshView(final OrganizationList.RecordsBean bean, final int position) {

        mHaveChild = bean.haveChild;
        if (mHaveChild == 1) {
            mIvMore.setVisibility(View.VISIBLE);
            mCbOk.setVisibility(View.GONE);
            // Example: haveChild 1 with districtLevel 3 shows both the arrow and the checkbox;
            // with level 2, only the arrow.
            if (bean.districtLevel > 2) {
                mCbOk.setVisibility(View.VISIBLE);
            }
        } else {
            mIvMore.setVisibility(View.GONE);
            mCbOk.setVisibility(View.VISIBLE);
        }
        mDistrictName = bean.districtName;
        mTvName.setText(mDistrictName);


        // A fresh listener is set on each bind, replacing the previous one, so the captured bean
        // and position match the row now shown.
        mCbOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // top-level groupings cannot be joined
                if (mDistrictName.equals("地市") || mDistrictName.equals("行业") || mDistrictName.equals("高校") || bean.districtLevel <= 2) {
                    mCbOk.setChecked(false);

                    Toast.makeText(context, "不能选择该组织", Toast.LENGTH_SHORT).show();
                } else {
                    // Only a new tick opens the dialog; unticking a ticked row does nothing more.
                    if (mCbOk.isChecked()) {
                        showDiolog(mDistrictName, bean, position);
                    }

                }
            }
        });


    }

    /**
     * Asks through the activity's dialog. Confirm puts the bean under the extra district, sets
     * RESULT_OK and calls the activity's destroy. Cancel unticks the box.
     */
    private void showDiolog(String mDistrictName, final OrganizationList.RecordsBean bean, final int position) {
        ((OrganizationSelecterActivity) context).showDialog("选择加入组织", "是否选择加入此组织？",
                new BaseActivity.OnDialogClickListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        Intent intent = new Intent();
                        intent.putExtra("district", bean);
                        ((OrganizationSelecterActivity) context).setResult(Activity.RESULT_OK, intent);
                        ((OrganizationSelecterActivity) context).destroy();

                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Unticking on cancel keeps the box from staying checked with no result
                        // chosen.
                        mCbOk.setChecked(false);
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void onItemClick(final View itemView, final int position, final OrganizationList.RecordsBean bean) {
        super.onItemClick(itemView, position, bean);
        // Parent rows open a nested picker for their districtId with request code 101. Leaf rows
        // are ticked as their checkbox is, so the same rule leads to the confirm dialog.
        if (mHaveChild == 1) {
            Intent intent = new Intent(context, OrganizationSelecterActivity.class);
            intent.putExtra("districtId", bean.districtId);
            ((OrganizationSelecterActivity) context).startActivityForResult(intent, Const.RESULT_CODE_ORG);
        } else {
            // performClick toggles the checkbox and then runs its listener. For example, tapping a
            // leaf row whose box is already ticked unticks it without showing a dialog.
            mCbOk.performClick();
        }

    }


}
