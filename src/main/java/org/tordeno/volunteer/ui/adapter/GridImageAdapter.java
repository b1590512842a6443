/*
 * Shows photo cells for the LocalMedia list handed over with setList, loading each path through
 * Glide. getItemCount and getItemViewType together decide whether an extra cell sits at index
 * list.size(), and onBindViewHolder turns that cell into the add cell. All cells share one layout
 * and holder class, so each bind resets the scale type, image and click listener left from the
 * holder's previous use.
 */
package org.tordeno.volunteer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.tordeno.R;

/**
 * Grid of the picked report photos, followed by an "add" cell while fewer than the maximum are
 * picked. The add cell asks the screen to open the picker; a photo cell reports its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list starts empty so counts work before setList is called. setList stores the caller's
     * list itself, so later changes to it show once the screen notifies the adapter.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9. The add cell disappears once the list holds this many items.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 photos give 4 cells and 9 photos give 9 cells, with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only index list.size() can be the add cell, and that index exists only while the count
        // includes the extra cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_report_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clearing Glide first stops a photo load still pending for this recycled holder from
            // replacing the add icon.
            Glide.with(mContext).clear(holder.mImg);
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The path is read at bind time, while the click below uses getAdapterPosition, so it
            // reports the current index even if items shifted without a rebind.
            Glide.with(mContext).load(list.get(position).getPath()).into(holder.mImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.iv_report_grid_image);
        }
    }
}
