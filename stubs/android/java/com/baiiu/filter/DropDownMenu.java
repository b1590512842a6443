// Stand-in for the unserved DropDownMenu library (com.baiiu.filter): a tab row with one tab per
// MenuAdapter column, above the content child given in the layout XML. Tapping a tab opens that
// column's view (MenuAdapter.getView) over the content, on a dimmed mask; tapping the open tab or
// the mask, or close(), hides it again. Until setMenuAdapter is called only the content shows.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

public class DropDownMenu extends LinearLayout {
    private static final int TAB_COLOR = 0xFF333333;
    private static final int TAB_OPEN_COLOR = 0xFFFF4081;

    private final LinearLayout mTabs;
    private final FrameLayout mFrame;
    private final View mMask;
    private final FrameLayout mPopups;
    private int mOpen = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabs = new LinearLayout(context);
        mTabs.setBackgroundColor(Color.WHITE);
        mFrame = new FrameLayout(context);
        mMask = new View(context);
        mMask.setBackgroundColor(0x88888888);
        mMask.setVisibility(GONE);
        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mPopups = new FrameLayout(context);
        mPopups.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children from the XML become the content under the drop-downs.
        while (getChildCount() > 0) {
            View content = getChildAt(0);
            removeViewAt(0);
            mFrame.addView(content);
        }
        mFrame.addView(mMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame.addView(mPopups, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        addView(mFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        mTabs.removeAllViews();
        mPopups.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TAB_COLOR);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOpen == position) {
                        close();
                    } else {
                        open(position);
                    }
                }
            });
            mTabs.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            View view = adapter.getView(i, mPopups);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            view.setVisibility(GONE);
            mPopups.addView(view, lp);
        }
    }

    private void open(int position) {
        for (int i = 0; i < mPopups.getChildCount(); i++) {
            mPopups.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? TAB_OPEN_COLOR : TAB_COLOR);
        }
        mOpen = position;
        mMask.setVisibility(VISIBLE);
        mPopups.setVisibility(VISIBLE);
    }

    /** Hides the open drop-down, if any. */
    public void close() {
        for (int i = 0; i < mPopups.getChildCount(); i++) {
            mPopups.getChildAt(i).setVisibility(GONE);
            ((TextView) mTabs.getChildAt(i)).setTextColor(TAB_COLOR);
        }
        mOpen = -1;
        mMask.setVisibility(GONE);
        mPopups.setVisibility(GONE);
    }

    /** Shows text as the label of tab position (the chosen value in place of the column title). */
    public void setPositionIndicatorText(int position, String text) {
        if (position >= 0 && position < mTabs.getChildCount()) {
            ((TextView) mTabs.getChildAt(position)).setText(text);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
