/*
 * Wraps a ViewPager, inflated from a layout, into a banner that can loop, turn pages by itself and
 * report clicks by data index. Settings come from styled attributes in the constructor and can be
 * changed later with chained setters. setPages must come before setData, because setData builds
 * the adapter whose instantiateItem calls the holder. With looping, the adapter reports
 * LOOP_ROUNDS copies of the data and the pager starts in the middle copy, so pages and the bound
 * indicator both map a position to an item by position % size. One Runnable posted on this view
 * advances the page; setCanTurn, touch, attach and detach start or stop it, and every start first
 * removes a pending post, so at most one is queued.
 */
package com.cylavio.wenldbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.cylavio.wenldbanner.helper.Holder;
import com.cylavio.wenldbanner.helper.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Banner pager: shows one page per data item, built by a {@link Holder}. It can loop endlessly
 * (canLoop), move on by itself every autoTurnTime ms while shown and not touched (canTurn) and
 * slide pages in scrollDuration ms. A page click reports the item's data index.
 */
public class AutoTurnViewPager extends RelativeLayout {

    private static final String TAG = "AutoTurnViewPager";
    /** With canLoop the pager holds this many rounds of the items and starts in the middle one. */
    private static final int LOOP_ROUNDS = 300;

    private ViewPager mViewPager;
    private Holder mHolder;
    /**
     * Starts empty, so looping(), startPosition() and the page listener see size 0 before setData;
     * setData then keeps the caller's list itself.
     */
    private List mDatas = new ArrayList();
    private DefaultPageIndicator mIndicator;
    private OnPageClickListener mOnPageClickListener;

    private boolean canLoop;
    private boolean canTurn;
    /**
     * Delay in ms between turns, and also the first delay after each start; defaults to 4000.
     */
    private long autoTurnTime;

    /**
     * Advances one page and reposts itself, so it keeps running until stopTurning removes it.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // Past the last page. With looping it jumps back to the middle round without
                // animation; for 3 items, count is 900 and the pager goes from 899 to 450. Without
                // looping it slides back to page 0.
                if (next >= count) {
                    mViewPager.setCurrentItem(startPosition(), !canLoop);
                } else {
                    mViewPager.setCurrentItem(next, true);
                }
            }
            // Reposts even when there is at most one page, so the task keeps checking until it is
            // stopped.
            postDelayed(this, autoTurnTime);
        }
    };

    public AutoTurnViewPager(Context context) {
        this(context, null);
    }

    public AutoTurnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cylavioBanner);
        canLoop = a.getBoolean(R.styleable.cylavioBanner_canLoop, true);
        canTurn = a.getBoolean(R.styleable.cylavioBanner_canTurn, false);
        autoTurnTime = a.getInt(R.styleable.cylavioBanner_autoTurnTime, 4000);
        // The default of 0 leaves the ViewPager's own scroller in place.
        int scrollDuration = a.getInt(R.styleable.cylavioBanner_scrollDuration, 0);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.cylavio_banner, this, true);
        mViewPager = findViewById(R.id.vp_cylavio_banner);
        // Side pages pulled in by a negative page margin stay visible.
        setClipChildren(false);
        // Maps the selected page back to its item; page 452 of 3 items marks dot 452 % 3 = 2.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null && !mDatas.isEmpty()) {
                    mIndicator.setCurrent(position % mDatas.size());
                }
            }
        });
        if (scrollDuration > 0) {
            setScrollDuration(scrollDuration);
        }
    }

    /** Keeps the page builder; the pages appear once the data is set. */
    public <T> AutoTurnViewPager setPages(Holder<T> holder) {
        mHolder = holder;
        return this;
    }

    public AutoTurnViewPager setCanTurn(boolean canTurn) {
        this.canTurn = canTurn;
        // startTurning posts nothing with fewer than two items; turning off removes the pending
        // turn at once.
        if (canTurn) {
            startTurning();
        } else {
            stopTurning();
        }
        return this;
    }

    /** Time in ms a page takes to slide in. */
    public AutoTurnViewPager setScrollDuration(int duration) {
        // Replaces the ViewPager's private mScroller by reflection, so slides driven by that
        // scroller take duration ms. If the field can't be found or set, only a warning is logged
        // and the default speed stays.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new FixedDurationScroller(getContext(), duration));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w(TAG, "scroll duration not set", e);
        }
        return this;
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        // false keeps the normal drawing order of the pages.
        mViewPager.setPageTransformer(false, transformer);
    }

    public void setPageMargin(int marginPixels) {
        mViewPager.setPageMargin(marginPixels);
    }

    public void setOnItemClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    /** The indicator follows the item of the page on screen. */
    public void bindIndicator(DefaultPageIndicator indicator) {
        mIndicator = indicator;
    }

    /** Shows one page per item, starting with the first, and restarts the turning. */
    public <T> void setData(List<T> datas) {
        // A fresh adapter makes the pager drop its old pages and build new ones from this list.
        mDatas = datas;
        mViewPager.setAdapter(new BannerAdapter());
        // Jumps without animation to item 0: page 0, or the first page of the middle round when
        // looping.
        mViewPager.setCurrentItem(startPosition(), false);
        if (mIndicator != null) {
            mIndicator.setCurrent(0);
        }
        // startTurning removes any pending turn first, so calling setData repeatedly doesn't stack
        // tasks.
        if (canTurn) {
            startTurning();
        }
    }

    private boolean looping() {
        // A single item never loops, so it can't be swiped onto copies of itself.
        return canLoop && mDatas.size() > 1;
    }

    private int startPosition() {
        // With 4 items and looping, this is 4 * 150 = 600, the first page of the middle round; 600
        // % 4 == 0, so it shows item 0.
        return looping() ? mDatas.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private void startTurning() {
        removeCallbacks(mTurnTask);
        if (canTurn && mDatas.size() > 1) {
            postDelayed(mTurnTask, autoTurnTime);
        }
    }

    private void stopTurning() {
        removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses turning while a finger is down on the banner or its pages. On lift or cancel,
        // turning resumes after a full autoTurnTime. The event is always passed on to super.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopTurning();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (canTurn) {
                    startTurning();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canTurn) {
            startTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn so the task doesn't keep running while the view is off the
        // window.
        stopTurning();
        super.onDetachedFromWindow();
    }

    /**
     * Creates pages through the holder and keeps removed pages for reuse.
     */
    private class BannerAdapter extends PagerAdapter {

        /** Removed pages, reused for later pages. */
        private final LinkedList<ViewHolder> mRecycled = new LinkedList<>();

        @Override
        public int getCount() {
            // For 5 items this is 1500 pages with looping and 5 without; an empty list gives 0
            // pages, so no page is requested.
            return looping() ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pager's key object for each page is its ViewHolder, matched by its root view.
            return view == ((ViewHolder) object).getConvertView();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % mDatas.size();
            // Reuses the oldest removed page whatever its view type; getViewType is asked only
            // when a new page is created.
            ViewHolder viewHolder = mRecycled.isEmpty()
                    ? mHolder.createView(getContext(), container, index, mHolder.getViewType(index))
                    : mRecycled.removeFirst();
            // Every page, new or reused, is filled here with its item.
            mHolder.UpdateUI(getContext(), viewHolder, index, mDatas.get(index));
            View page = viewHolder.getConvertView();
            // The listener is set again each time; otherwise a reused page would report the index
            // of its previous item.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(page);
            return viewHolder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewHolder viewHolder = (ViewHolder) object;
            container.removeView(viewHolder.getConvertView());
            mRecycled.add(viewHolder);
        }
    }

    /** Scroller whose slides always take the same time. */
    private static class FixedDurationScroller extends Scroller {

        private final int mDuration;

        FixedDurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignores the duration the caller passes and uses mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
