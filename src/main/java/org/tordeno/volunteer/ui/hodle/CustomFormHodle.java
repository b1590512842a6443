/*
 * Binds one row of a dynamic application form: the field title, a hint taken from the item's
 * remark, and an EditText whose edits are reported to the hosting activity through
 * SaveEditListener. Each report is keyed by the row position kept in the EditText's tag. Rows of
 * type "file" make the EditText a read-only display and show a select-file control that hands the
 * EditText to ApplyActivity.uploadFile to fill in. In those rows a long press copies the shown
 * name to the clipboard, while every other type restores editing.
 */
package org.tordeno.volunteer.ui.hodle;

import android.content.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.tordeno.R;
import org.tordeno.common.ui.BaseAdapterRV;
import org.tordeno.common.ui.BaseHolderRV;
import org.tordeno.volunteer.bean.CustomFormItemBean;
import org.tordeno.volunteer.ui.activity.ApplyActivity;

public class CustomFormHodle extends BaseHolderRV<CustomFormItemBean> {

    public TextView mTvDes;
    public EditText mEtConten;
    public LinearLayout mLlScore;
    public ApplyActivity mApplyActivity;
    public TextView tv_select_file;

    public CustomFormHodle(ApplyActivity context, ViewGroup parent,
                           BaseAdapterRV<CustomFormItemBean> adapterRV) {
        super(context, parent, adapterRV, R.layout.item_coustom_form);
        mApplyActivity = context;
    }

    @Override
    public void onFindViews(View itemView) {
        mLlScore = (LinearLayout) itemView.findViewById(R.id.ll_score);
        mTvDes = (TextView) itemView.findViewById(R.id.tv_des);
        mEtConten = (EditText) itemView.findViewById(R.id.et_content);
        tv_select_file = (TextView) itemView.findViewById(R.id.tv_select_file);
    }

    @Override
    protected void onRefreshView(CustomFormItemBean item, int position) {
        mTvDes.setText(item.title);
        mEtConten.setHint(item.remark);
        mEtConten.addTextChangedListener(new TextSwitcher(this));
        // The watcher reads the position back from this tag when text changes, so the saved value
        // lands at the row this holder was last bound to.
        mEtConten.setTag(position);
        // type must be non-null here or equals throws; only the exact string "file" selects the
        // read-only branch.
        if (item.type.equals("file")) {
            //不能编辑
            mEtConten.setCursorVisible(false);
            mEtConten.setFocusable(false);
            mEtConten.setFocusableInTouchMode(false);
            //显示上传文件图标
            tv_select_file.setVisibility(View.VISIBLE);
            //点击选择要上传的文件
            tv_select_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mApplyActivity.uploadFile(mEtConten);
                }
            });
            //长按复制文件名字
            mEtConten.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The event is consumed only when there is text to copy; with an empty field
                    // false is returned and normal long-press handling goes on.
                    if (!TextUtils.isEmpty(mEtConten.getText().toString())) {
                        ClipboardManager cmb = (ClipboardManager) mApplyActivity.
                                getSystemService(mApplyActivity.CLIPBOARD_SERVICE);
                        if (cmb != null) {
                            cmb.setText(mEtConten.getText());
                            Toast.makeText(mApplyActivity, "复制成功", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // Each setting changed by the file branch is reset here, since a holder bound earlier
            // to a file row would otherwise stay uneditable and keep its copy handler.
            mEtConten.setCursorVisible(true);
            mEtConten.setFocusable(true);
            mEtConten.setFocusableInTouchMode(true);
            tv_select_file.setVisibility(View.GONE);
            mEtConten.setOnLongClickListener(null);
        }

    }

    /**
     * Forwards each edit as position, title text and full content, reading the outer holder's
     * views rather than the Editable it is given.
     */
    class TextSwitcher implements TextWatcher {

        private CustomFormHodle mHolder;

        public TextSwitcher(CustomFormHodle rHolder) {
            mHolder = rHolder;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * The context must implement SaveEditListener or this cast throws ClassCastException on
         * the first text change, including text set by uploadFile.
         */
        @Override
        public void afterTextChanged(Editable s) {
            ((SaveEditListener) context).SaveEdit(
                    Integer.parseInt(mEtConten.getTag().toString()),
                    mTvDes.getText().toString(),
                    mEtConten.getText().toString());

        }
    }

    public interface SaveEditListener {
        void SaveEdit(int position, String des, String content);
    }

}
