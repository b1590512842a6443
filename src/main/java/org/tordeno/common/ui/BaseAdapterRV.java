package org.tordeno.common.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter over listData. setDatas keeps the caller's list (no copy), so a caller that later
 * clears or fills its own list and calls notifyDataSetChanged updates the rows; a null list shows
 * no rows.
 */
public abstract class BaseAdapterRV<T> extends RecyclerView.Adapter<BaseHolderRV<T>> {
    public Context context;
    public List<T> listData;

    public BaseAdapterRV(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData;
    }

    public abstract BaseHolderRV<T> createViewHolder(Context context, ViewGroup parent, int viewType);

    @Override
    public BaseHolderRV<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolderRV<T> holder, int position) {
        holder.setData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    public T getItem(int position) {
        return listData.get(position);
    }

    public void setDatas(List<T> newData) {
        this.listData = newData;
        notifyDataSetChanged();
    }
}
