package com.cylavio.wenldbanner;

/**
 * Click on a banner page; position is the index of the page's item in the data list.
 */
public interface OnPageClickListener {
    void onItemClick(int position);
}
