// Stand-in for the unserved SmartRefreshLayout 1.x library (com.scwang.smartrefresh): the 1.x
// RefreshLayout interface, laid over the served 2.x kernel (com.scwang.smart.refresh) so that every
// 2.x member (finishRefresh, finishLoadMore, setHeaderHeight, ...) is available under the old name.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    /** The header set with setRefreshHeader, typed with the 1.x header interface. */
    @Override
    RefreshHeader getRefreshHeader();

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
}
