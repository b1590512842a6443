// Stand-in for the unserved SearchBox library (com.wyt.searchbox): a dialog with a text field and
// a search button (the keyboard's search key does the same). Searching hands the typed keyword,
// trimmed (never null), to the listener set at that moment and closes the dialog.
package com.wyt.searchbox;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wyt.searchbox.custom.IOnSearchClickListener;

public class SearchFragment extends DialogFragment {
    private IOnSearchClickListener mListener;
    private EditText mEditText;
    private boolean mShowing;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        mListener = listener;
    }

    /** Does nothing while the dialog is already showing (or about to). */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded() || mShowing) {
            return;
        }
        mShowing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mShowing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        mShowing = false;
        super.onDestroy();
    }

    /**
     * The dialog holds only a text field and a search button, with no list of earlier keywords.
     * The SearchBox library keeps and shows a search history.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mEditText = new EditText(getContext());
        mEditText.setHint("搜索");
        mEditText.setSingleLine();
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        root.addView(mEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(getContext());
        button.setText("搜索");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        root.addView(button);
        return root;
    }

    private void search() {
        String keyword = mEditText.getText().toString().trim();
        IOnSearchClickListener listener = mListener;
        dismiss();
        if (listener != null) {
            listener.OnSearchClick(keyword);
        }
    }
}
