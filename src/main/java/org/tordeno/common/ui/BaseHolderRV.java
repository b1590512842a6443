package org.tordeno.common.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder: inflates its layout, lets the subclass find its views (context and adapter are
 * already set then), shows the bound bean in onRefreshView and reports row clicks to onItemClick.
 */
public abstract class BaseHolderRV<T> extends RecyclerView.ViewHolder {
    public Context context;
    public BaseAdapterRV<T> adapter;
    public T bean;
    public int position;

    public BaseHolderRV(Context context, ViewGroup parent, BaseAdapterRV<T> adapter, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        this.adapter = adapter;
        onFindViews(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position, bean);
            }
        });
    }

    public abstract void onFindViews(View itemView);

    protected abstract void onRefreshView(T bean, int position);

    protected void onItemClick(View itemView, int position, T bean) {
    }

    public void setData(T bean, int position) {
        this.bean = bean;
        this.position = position;
        onRefreshView(bean, position);
    }
}
