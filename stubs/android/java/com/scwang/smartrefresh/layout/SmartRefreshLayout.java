// Stand-in for the unserved SmartRefreshLayout 1.x library (com.scwang.smartrefresh): the 1.x
// layout is the served 2.x SmartRefreshLayout (refresh-layout-kernel, com.scwang.smart.refresh),
// which does the pulling, the header/footer and autoRefresh; this class only adapts the 1.x
// listener and header types to it. The 2.x layout reads its listener when the refresh actually
// starts, so a listener set right after autoRefresh() gets that first onRefresh. As in 1.x, a
// layout given no footer gets a BallPulseFooter.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        setDefaultRefreshFooterCreator((context, layout) -> new BallPulseFooter(context));
    }

    private RefreshHeader mHeader;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout setRefreshHeader(@NonNull com.scwang.smart.refresh.layout.api.RefreshHeader header) {
        mHeader = header instanceof RefreshHeader ? (RefreshHeader) header : null;
        return super.setRefreshHeader(header);
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        if (mHeader != null) {
            return mHeader;
        }
        com.scwang.smart.refresh.layout.api.RefreshHeader header = super.getRefreshHeader();
        return header instanceof RefreshHeader ? (RefreshHeader) header : null;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(final OnMultiPurposeListener listener) {
        super.setOnMultiListener(listener == null ? null : new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                listener.onHeaderMoving(header instanceof RefreshHeader ? (RefreshHeader) header : null,
                        isDragging, percent, offset, headerHeight, maxDragHeight);
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }
}
