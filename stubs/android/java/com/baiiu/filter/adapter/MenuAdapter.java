// Stand-in for the unserved DropDownMenu library (com.baiiu.filter): what DropDownMenu asks of
// its columns.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    /** Number of columns in the tab row. */
    int getMenuCount();

    /** Tab label of a column. */
    String getMenuTitle(int position);

    /** Space in px left free under the column's drop-down view. */
    int getBottomMargin(int position);

    /** The drop-down view of a column; parentContainer is the frame DropDownMenu puts it in. */
    View getView(int position, FrameLayout parentContainer);
}
