// Stand-in for the unserved AndroidPicker library (cn.addapp.pickers): the common part of the
// pickers. show() opens a dialog with a top bar (title), the picker's item lists, and 取消 / 确定
// buttons; 确定 hands the current choice to the picker's listener, 取消 only closes.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import cn.addapp.pickers.common.LineConfig;

public abstract class ConfirmPicker {
    final Activity activity;
    private int topBackgroundColor = Color.WHITE;
    private int topHeight = 40;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int titleTextSize;
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize;
    private int submitTextColor = Color.BLACK;
    private int submitTextSize;
    int selectedTextColor = 0xFF0288CE;
    int unSelectedTextColor = 0xFF999999;
    LineConfig lineConfig;
    int itemWidth;
    private int backgroundColor = Color.WHITE;
    AlertDialog dialog;

    ConfirmPicker(Activity activity) {
        this.activity = activity;
    }

    /** Wrap-around scrolling; the item lists here do not wrap. */
    public void setCanLoop(boolean canLoop) {
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /** Height of the top bar in dp. */
    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Height of the line under the top bar in px. */
    public void setTopLineHeight(int px) {
        topLineHeight = px;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    /** In sp. */
    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }

    /** Width of an item column in dp (0 = fill the dialog). */
    public void setItemWidth(int dp) {
        itemWidth = dp;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** The item lists of this picker. */
    abstract View makeBody();

    /** 确定 was pressed. */
    abstract void onSubmit();

    public void show() {
        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setTextColor(titleTextColor);
        if (titleTextSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        }
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(topBackgroundColor);
        top.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        top.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));

        View body = makeBody();
        body.setBackgroundColor(backgroundColor);
        // Cancel and submit are the dialog's own buttons here, and the top bar holds only the
        // title; the library puts both buttons in its top bar on either side of the title.
        dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(top)
                .setView(body)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.show();
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelTextColor, cancelTextSize);
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitTextColor, submitTextSize);
    }

    private static void style(Button button, int color, int sp) {
        if (button != null) {
            button.setTextColor(color);
            if (sp > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    int dp(float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Told the index tapped in a list made by makeList. */
    interface OnSelect {
        void onSelect(int index);
    }

    /**
     * A list of labels with one selected item, drawn in selectedTextColor (the others in
     * unSelectedTextColor). Tapping an item selects it and tells listener.
     */
    ListView makeList(final List<String> labels, int selected, final OnSelect listener) {
        // The items are a ListView that only marks the row tapped, whereas the library shows a
        // scrolling wheel and selects whichever item stops in its middle.
        final ListView list = new ListView(activity);
        final int[] current = {selected};
        if (lineConfig != null) {
            int inset = (int) (dp(itemWidth > 0 ? itemWidth : 200) * lineConfig.getRatio());
            list.setDivider(new InsetDrawable(new ColorDrawable(lineConfig.getColor()), inset, 0, inset, 0));
            list.setDividerHeight(1);
        }
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public Object getItem(int position) {
                return labels.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) convertView;
                if (tv == null) {
                    tv = new TextView(activity);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv.setPadding(0, dp(10), 0, dp(10));
                }
                tv.setText(labels.get(position));
                tv.setTextColor(position == current[0] ? selectedTextColor : unSelectedTextColor);
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                current[0] = position;
                ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
                listener.onSelect(position);
            }
        });
        if (selected > 0) {
            list.setSelection(selected);
        }
        return list;
    }
}
