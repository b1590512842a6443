/*
 * Supplies the drop-down filter menu of the mission list, with one tab per entry in titles.
 * getView builds a new single-choice ListView for a column. Column 0 lists 不限 followed by the area
 * names from the hosting MissionTypeActivity, column 1 lists the fixed type labels, and any higher
 * column lists the sort labels. A click writes the column, the tab's new title and the chosen
 * label into the shared FilterUrl, then calls onFilterDone so the screen can read them.
 */
package org.tordeno.volunteer.ui.view.dropdownmenu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.List;

import org.tordeno.volunteer.bean.HomeCityBean;
import org.tordeno.volunteer.ui.activity.MissionTypeActivity;
import org.tordeno.volunteer.ui.view.dropdownmenu.entity.FilterUrl;

/**
 * Filter menu of the mission list: area (the city's districts), mission type and sort order.
 * A pick stores its label in FilterUrl and tells the screen through onFilterDone.
 */
public class DropMenuAdapter implements MenuAdapter {

    /**
     * Index 0 of each list is 不限; clicking it puts the column's own title back on its tab.
     */
    private static final String[] TYPES = {"不限", "青少年服务", "敬老助残", "扶贫帮困", "文明礼仪",
            "平安守护", "环境保护", "文化体育", "便民服务"};
    private static final String[] SORTS = {"不限", "开始时间先后", "浏览人数最多"};

    private final Context mContext;
    private final String[] titles;
    private final OnFilterDoneListener onFilterDoneListener;

    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, FrameLayout parentContainer) {
        final List<String> labels = new ArrayList<>();
        if (position == 0) {
            labels.add("不限");
            // The cast means this adapter only works when its context is a MissionTypeActivity;
            // with no area data yet, the column lists only 不限.
            List<HomeCityBean.DataBean> areas = ((MissionTypeActivity) mContext).getAreaData();
            if (areas != null) {
                for (HomeCityBean.DataBean area : areas) {
                    labels.add(area.name);
                }
            }
        } else if (position == 1) {
            for (String type : TYPES) {
                labels.add(type);
            }
        } else {
            for (String sort : SORTS) {
                labels.add(sort);
            }
        }

        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, labels));
        // Row 0 is checked each time a list is built, not the row that was last chosen.
        listView.setItemChecked(0, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // The captured final labels list lets a click map its row index back to the text
                // shown on that row.
                String label = labels.get(which);
                FilterUrl filterUrl = FilterUrl.instance();
                filterUrl.position = position;
                // For example, row 2 of column 1 shows 敬老助残 on the tab, while row 0 of any column
                // restores titles[position].
                filterUrl.positionTitle = which == 0 ? titles[position] : label;
                // Column 0 fills the city field, column 1 the type field and every higher column
                // the active field; 不限 is stored as its text, like any other label.
                if (position == 0) {
                    filterUrl.singleListCityPosition = label;
                } else if (position == 1) {
                    filterUrl.singleListTypePosition = label;
                } else {
                    filterUrl.singleListActivePosition = label;
                }
                // All FilterUrl fields are set before this call, so the listener can read the
                // whole choice from it.
                onFilterDoneListener.onFilterDone(position, filterUrl.positionTitle, label);
            }
        });
        return listView;
    }
}
