// Stand-in for the unserved AndroidPicker library (cn.addapp.pickers): a dialog listing the items;
// tapping one selects it, 确定 calls the OnItemPickListener with its index and the item.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> extends ConfirmPicker {
    private final T[] items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.length) {
            selectedIndex = index;
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    View makeBody() {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        FrameLayout frame = new FrameLayout(activity);
        // The selection changes only when an item is tapped; scrolling the list leaves it as it
        // was, unlike the library's wheel, which selects by scroll position.
        View list = makeList(labels, selectedIndex, new OnSelect() {
            @Override
            public void onSelect(int index) {
                selectedIndex = index;
            }
        });
        int width = itemWidth > 0 ? dp(itemWidth) : ViewGroup.LayoutParams.MATCH_PARENT;
        frame.addView(list, new FrameLayout.LayoutParams(width, dp(220), Gravity.CENTER_HORIZONTAL));
        return frame;
    }

    @Override
    void onSubmit() {
        if (onItemPickListener != null && items.length > 0) {
            onItemPickListener.onItemPicked(selectedIndex, items[selectedIndex]);
        }
    }
}
