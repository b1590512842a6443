// Stand-in for the unserved SmartRefreshLayout 1.x library (com.scwang.smartrefresh): the 1.x
// MaterialHeader, which is the served 2.x header (refresh-header-material) under the old name.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}
