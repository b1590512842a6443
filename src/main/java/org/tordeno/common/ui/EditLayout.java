/*
 * Builds the row in code rather than from a layout: an EditText that takes the spare width,
 * followed by a 24 dp clear icon. updateClearBtn alone decides whether the icon shows; a text
 * watcher and the field's focus listener call it on every change. Focus listeners set on the row
 * are stored and called from the field's listener with the row as the view. The text and
 * input-type methods pass straight through to the field.
 */
package org.tordeno.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An input row: a single-line text field with a clear ("×") button. The button shows while the
 * field has focus and text, and empties the field when tapped. hideClearBtn() turns it off for
 * good (code fields).
 */
public class EditLayout extends LinearLayout {
    private EditText mEditText;
    private ImageView mIvClear;
    private boolean mClearBtnHidden;
    private OnFocusChangeListener mFocusListener;

    public EditLayout(Context context) {
        this(context, null);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextSize(15);
        // Width 0 with weight 1 makes the field take all the width the icon leaves.
        addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mIvClear = new ImageView(context);
        mIvClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mIvClear.setVisibility(GONE);
        // 24 dp rounded to the nearest pixel, for example 66 px at density 2.75.
        int size = (int) (24 * density + 0.5f);
        addView(mIvClear, new LayoutParams(size, size));

        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the watcher, which hides the icon again.
                mEditText.setText("");
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearBtn();
            }
        });
        // The field's focus listener is set once here; the override of setOnFocusChangeListener
        // stores outside listeners instead of replacing it.
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearBtn();
                if (mFocusListener != null) {
                    // Reports the row itself as the view, not the inner field.
                    mFocusListener.onFocusChange(EditLayout.this, hasFocus);
                }
            }
        });
    }

    private void updateClearBtn() {
        // mClearBtnHidden overrides both focus and text.
        boolean show = !mClearBtnHidden && mEditText.hasFocus() && mEditText.length() > 0;
        mIvClear.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Focus changes of the text field are reported to this listener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Not passed to super, so only focus changes of the inner field reach the listener.
        mFocusListener = l;
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        // Fires the watcher, so the clear icon updates if the field has focus.
        mEditText.setText(text);
    }

    public void hideClearBtn() {
        mClearBtnHidden = true;
        // Hides the icon at once, and updateClearBtn keeps it hidden from then on.
        mIvClear.setVisibility(GONE);
    }

    public void setPasswordStyle() {
        // Replaces the whole input type, so any earlier setInputType value is lost.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    public int getInputType() {
        return mEditText.getInputType();
    }

    /**
     * index must lie within the current text length, or EditText throws.
     */
    public void setSelection(int index) {
        mEditText.setSelection(index);
    }

    public void setOnTextChangedListener(TextWatcher watcher) {
        // Adds a watcher alongside the internal one, and both run on each change; repeated calls
        // add more watchers.
        mEditText.addTextChangedListener(watcher);
    }
}
