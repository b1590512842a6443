// Stand-in for the unserved SmartRefreshLayout 1.x library (com.scwang.smartrefresh): dp to px
// with the system display density, handed on to the served 2.x SmartUtil.
package com.scwang.smartrefresh.layout.util;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class DensityUtil {

    public static int dp2px(float dp) {
        return SmartUtil.dp2px(dp);
    }
}
