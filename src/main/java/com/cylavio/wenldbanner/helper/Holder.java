package com.cylavio.wenldbanner.helper;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Builds and fills the banner pages: the pager asks for the view type of a data index, creates a
 * page of that type (or reuses a removed one) and has it filled with the item.
 */
public interface Holder<T> {

    ViewHolder createView(Context context, ViewGroup parent, int position, int viewType);

    void UpdateUI(Context context, ViewHolder viewHolder, int position, T data);

    int getViewType(int position);
}
