/*
 * Supplies the drop-down filter menu of the organisation list. getView builds a single-choice
 * ListView in which column 0 holds 不限 plus the area names from the hosting FindOrgActivity and
 * every other column holds the sort labels. A click stores the column, the tab title and the row's
 * value in the shared FilterUrl, then passes that value, not the label, to onFilterDone.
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
import org.tordeno.volunteer.ui.activity.FindOrgActivity;
import org.tordeno.volunteer.ui.view.dropdownmenu.entity.FilterUrl;

/**
 * Filter menu of the organisation list: area (the city's districts) and sort order. The area
 * choice is stored as the district's label ("" for 不限), the order as its label.
 */
public class DropMenuFindOrgAdapter implements MenuAdapter {

    private static final String[] SORTS = {"不限", "活动最多", "人数最多"};

    private final Context mContext;
    private final String[] titles;
    private final OnFilterDoneListener onFilterDoneListener;

    public DropMenuFindOrgAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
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
        // values runs parallel to labels, with the same length and order, so one row index selects
        // both; they differ only at row 0 of the area column.
        final List<String> values = new ArrayList<>();
        if (position == 0) {
            labels.add("不限");
            values.add("");
            // The cast means this adapter only works when its context is a FindOrgActivity; with
            // no area data yet, the column lists only 不限.
            List<HomeCityBean.DataBean> areas = ((FindOrgActivity) mContext).getAreaData();
            if (areas != null) {
                for (HomeCityBean.DataBean area : areas) {
                    labels.add(area.name);
                    values.add(area.name);
                }
            }
        } else {
            for (String sort : SORTS) {
                labels.add(sort);
                values.add(sort);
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
                FilterUrl filterUrl = FilterUrl.instance();
                filterUrl.position = position;
                // Row 0 restores the column's own title on the tab; for example, row 1 of column 1
                // shows 活动最多.
                filterUrl.positionTitle = which == 0 ? titles[position] : labels.get(which);
                if (position == 0) {
                    // Area choices go to the city field as their value, so 不限 is stored as an
                    // empty string; every other column writes the active field, and the type field
                    // is never set here.
                    filterUrl.singleListCityPosition = values.get(which);
                } else {
                    filterUrl.singleListActivePosition = values.get(which);
                }
                // The listener gets the stored value, so for area 不限 it receives an empty string
                // rather than the label.
                onFilterDoneListener.onFilterDone(position, filterUrl.positionTitle, values.get(which));
            }
        });
        return listView;
    }
}
