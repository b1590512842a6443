// Stand-in for the unserved SmartRefreshLayout 1.x library (com.scwang.smartrefresh): the 1.x
// spinner styles, each naming the served 2.x style (com.scwang.smart.refresh) that does the work.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The footer is stretched with the drag distance. */
    Scale(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);

    public final com.scwang.smart.refresh.layout.constant.SpinnerStyle style;

    SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        this.style = style;
    }
}
