/*
 * Builds a row of equal-width tabs from parallel arrays of titles and icons, and drives each tab's
 * look from a single 0–1 value. setTabDatas rebuilds the TabItem children. A click runs
 * setTabSelected, which sets that tab to 1 and every other tab to 0, and then tells the listener.
 * Icon size and title spacing are copied into each TabItem when it is built, so their setters must
 * be called before setTabDatas. The two colours are read on every updateTabAlpha call, so a change
 * shows at the next selection or blend.
 */
package org.tordeno.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: one tab per title, icon over text. Each tab cross-fades between its normal and
 * selected look (updateTabAlpha), so a pager can blend two tabs while it scrolls.
 */
public class TabBar extends LinearLayout {
    /**
     * Title colours for look 0 and look 1; blend reads them again on each updateTabAlpha rather
     * than each tab keeping its own copy.
     */
    private int mColorNormal = Color.GRAY;
    private int mColorSelected = Color.BLACK;
    /**
     * Icon layout size, in pixels or WRAP_CONTENT, applied to both stacked icons of every TabItem
     * built afterwards.
     */
    private int mIconWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mIconHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mPaddingTextIcon;
    /**
     * Tabs in display order; the position in this list is the index used by setTabSelected, getTab
     * and the listener.
     */
    private final List<TabItem> mTabs = new ArrayList<>();
    /**
     * Only told of user clicks; setTabSelected and the first selection in setTabDatas do not call
     * it.
     */
    private OnTabSelectedListener mListener;

    public interface OnTabSelectedListener {
        void onTabSelected(int pos);
    }

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabColorNormal(int color) {
        mColorNormal = color;
    }

    public void setTabColorSelected(int color) {
        mColorSelected = color;
    }

    public void setIconSize(int width, int height) {
        mIconWidth = width;
        mIconHeight = height;
    }

    public void setPaddingBetweenTextAndIcon(int px) {
        mPaddingTextIcon = px;
    }

    /**
     * iconRes and selectedIconRes need at least titles.length entries, or the loop throws
     * ArrayIndexOutOfBoundsException. Earlier tabs are removed first, so calling this again
     * replaces the whole bar.
     */
    public void setTabDatas(String[] titles, int[] iconRes, int[] selectedIconRes) {
        removeAllViews();
        mTabs.clear();
        for (int i = 0; i < titles.length; i++) {
            // The loop variable is copied to a final local so each click listener keeps its own
            // position.
            final int index = i;
            TabItem item = new TabItem(getContext(), titles[i], iconRes[i], selectedIconRes[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(index);
                    if (mListener != null) {
                        mListener.onTabSelected(index);
                    }
                }
            });
            mTabs.add(item);
            // Width 0 with weight 1 splits the bar's width equally among all tabs.
            addView(item, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // With an empty titles array no tab exists, so nothing is selected.
        if (!mTabs.isEmpty()) {
            setTabSelected(0);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Lets a caller blend two neighbouring tabs, e.g. updateTabAlpha(0.3f) on the one being left
     * and 0.7f on the one being entered; throws IndexOutOfBoundsException outside 0..size-1.
     */
    public TabItem getTab(int index) {
        return mTabs.get(index);
    }

    /**
     * An index outside the list matches no tab, so every tab falls back to the normal look.
     */
    public void setTabSelected(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).updateTabAlpha(i == index ? 1 : 0);
        }
    }

    /**
     * A non-static inner class, so it can read the bar's size, spacing and colour fields.
     */
    public class TabItem extends LinearLayout {
        private final ImageView mIvNormal;
        private final ImageView mIvSelected;
        private final TextView mTvTitle;

        TabItem(Context context, String title, int iconRes, int selectedIconRes) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);

            // The two icons share one FrameLayout cell and overlap exactly; the selected icon is
            // added second and so is drawn on top.
            FrameLayout icons = new FrameLayout(context);
            mIvNormal = new ImageView(context);
            mIvNormal.setImageResource(iconRes);
            mIvSelected = new ImageView(context);
            mIvSelected.setImageResource(selectedIconRes);
            icons.addView(mIvNormal, new FrameLayout.LayoutParams(mIconWidth, mIconHeight));
            icons.addView(mIvSelected, new FrameLayout.LayoutParams(mIconWidth, mIconHeight));
            addView(icons, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mTvTitle = new TextView(context);
            mTvTitle.setText(title);
            mTvTitle.setTextSize(12);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = mPaddingTextIcon;
            addView(mTvTitle, lp);
            // Starts in the normal look; setTabDatas then selects tab 0.
            updateTabAlpha(0);
        }

        /**
         * 0 = normal look, 1 = selected look; values between blend the two.
         */
        public void updateTabAlpha(float alpha) {
            mIvSelected.setAlpha(alpha);
            mIvNormal.setAlpha(1 - alpha);
            mTvTitle.setTextColor(blend(mColorNormal, mColorSelected, alpha));
        }

        /**
         * Linear interpolation on each ARGB channel, truncated to int. Example: from Color.GRAY
         * (0xFF888888) to Color.BLACK at f = 0.5, red is 136 + (0 − 136) × 0.5 = 68, and the same
         * for green and blue, with alpha 255, giving 0xFF444444.
         */
        private int blend(int from, int to, float f) {
            int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
            int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
            int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
            int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
            return Color.argb(a, r, g, b);
        }
    }
}
