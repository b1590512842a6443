/*
 * Builds a fixed layout in code: tip text, a thin separator, then a row with Cancel on the left
 * and OK on the right, split by a one-pixel divider. The views are created in the constructor, so
 * setTip and the button-text setters work before the dialog is shown. onCreate only attaches the
 * root and then calls BaseDialog's setScreenSize. Each button dismisses the dialog before calling
 * the TipInterface, and a null TipInterface is allowed.
 */
package org.tordeno.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tip text with an OK and a Cancel button. Either button dismisses the dialog, then tells the
 * TipInterface.
 */
public class TipDialog extends BaseDialog {
    private final TipInterface tipInterface;
    private final LinearLayout mRoot;
    private final TextView mTvTip;
    private final TextView mBtnOk;
    private final TextView mBtnCancel;
    private final View mBtnDivider;

    public interface TipInterface {
        void onConfirm();

        void onCancel();
    }

    public TipDialog(Context context, TipInterface tipInterface) {
        super(context);
        this.tipInterface = tipInterface;
        // Must come before any content is set, which is why it sits in the constructor ahead of
        // onCreate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);

        mTvTip = new TextView(context);
        mTvTip.setGravity(Gravity.CENTER);
        mTvTip.setTextColor(Color.parseColor("#333333"));
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(20);
        mTvTip.setPadding(pad, pad, pad, pad);
        mRoot.addView(mTvTip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The separator is 1 pixel high, not 1 dp, so it stays one pixel thick on every density.
        mRoot.addView(line(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Default labels; setBtnOkTxt and setBtnCancelTxt replace them.
        mBtnCancel = button(context, "取消", Color.parseColor("#666666"));
        mBtnDivider = line(context);
        mBtnOk = button(context, "确定", Color.parseColor("#1E88E5"));
        // Both buttons take weight 1 at 45 dp high, so they share the row equally on either side
        // of the 1-pixel divider.
        buttons.addView(mBtnCancel, new LinearLayout.LayoutParams(0, dp(45), 1));
        buttons.addView(mBtnDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mBtnOk, new LinearLayout.LayoutParams(0, dp(45), 1));
        mRoot.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already closing when onConfirm runs.
                dismiss();
                if (TipDialog.this.tipInterface != null) {
                    TipDialog.this.tipInterface.onConfirm();
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (TipDialog.this.tipInterface != null) {
                    TipDialog.this.tipInterface.onCancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRoot);
        setScreenSize();
    }

    /**
     * Returns this so calls can be chained, e.g. new TipDialog(ctx, cb).setTip(text).show().
     */
    public TipDialog setTip(String tip) {
        mTvTip.setText(tip);
        return this;
    }

    public void setBtnOkTxt(String text) {
        mBtnOk.setText(text);
    }

    public void setBtnCancelTxt(String text) {
        mBtnCancel.setText(text);
    }

    /**
     * Both views go GONE and take no space, so the OK button, now alone with weight 1, fills the
     * whole row.
     */
    public void hideCancelBtn() {
        mBtnCancel.setVisibility(View.GONE);
        mBtnDivider.setVisibility(View.GONE);
    }

    private TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setClickable(true);
        return tv;
    }

    private View line(Context context) {
        View v = new View(context);
        v.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return v;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating; e.g.
     * 45 dp at density 2.75 gives 123.75 + 0.5 = 124.25, which becomes 124.
     */
    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
