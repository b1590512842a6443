// Stand-in for the unserved DropDownMenu library (com.baiiu.filter): told when a filter column
// has been picked.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
