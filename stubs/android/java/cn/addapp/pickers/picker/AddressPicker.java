// Stand-in for the unserved AndroidPicker library (cn.addapp.pickers): a dialog with three linked
// lists, province -> city -> county. Choosing a province lists its cities, choosing a city its
// counties; 确定 calls the OnLinkageListener with the three chosen entries (an empty-named entry
// stands in where the data has none, so none is null).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

public class AddressPicker extends ConfirmPicker {
    private final List<Province> provinces;
    private boolean hideProvince;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnLinkageListener onLinkageListener;
    private LinearLayout row;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** When true the province list is not shown and the first province is used. */
    public void setHideProvince(boolean hide) {
        hideProvince = hide;
    }

    /** Wheel scrolling; the lists here scroll as plain lists either way. */
    public void setWheelModeEnable(boolean enable) {
    }

    /**
     * Starts on the entries with these names; a name also matches an entry that begins with it
     * ("广东" matches "广东省"). A name that matches nothing leaves the first entry.
     */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, indexOf(provinceNames(), province));
        cityIndex = Math.max(0, indexOf(cityNames(), city));
        countyIndex = Math.max(0, indexOf(countyNames(), county));
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    @Override
    View makeBody() {
        row = new LinearLayout(activity);
        fillRow();
        return row;
    }

    private void fillRow() {
        row.removeAllViews();
        if (!hideProvince) {
            addColumn(provinceNames(), provinceIndex, new OnSelect() {
                @Override
                public void onSelect(int index) {
                    provinceIndex = index;
                    cityIndex = 0;
                    countyIndex = 0;
                    fillRow();
                }
            });
        }
        addColumn(cityNames(), cityIndex, new OnSelect() {
            @Override
            public void onSelect(int index) {
                cityIndex = index;
                countyIndex = 0;
                fillRow();
            }
        });
        addColumn(countyNames(), countyIndex, new OnSelect() {
            @Override
            public void onSelect(int index) {
                countyIndex = index;
            }
        });
    }

    private void addColumn(List<String> labels, int selected, OnSelect listener) {
        row.addView(makeList(labels, selected, listener), new LinearLayout.LayoutParams(0, dp(220), 1));
    }

    @Override
    void onSubmit() {
        if (onLinkageListener == null) {
            return;
        }
        Province province = provinceIndex < provinces.size() ? provinces.get(provinceIndex) : new Province();
        List<City> cities = province.getCities();
        City city = cities != null && cityIndex < cities.size() ? cities.get(cityIndex) : new City();
        List<County> counties = city.getCounties();
        County county = counties != null && countyIndex < counties.size() ? counties.get(countyIndex) : new County();
        if (province.getAreaName() == null) {
            province.setAreaName("");
        }
        if (city.getAreaName() == null) {
            city.setAreaName("");
        }
        if (county.getAreaName() == null) {
            county.setAreaName("");
        }
        onLinkageListener.onAddressPicked(province, city, county);
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.getAreaName());
        }
        return names;
    }

    private List<String> cityNames() {
        List<String> names = new ArrayList<>();
        if (provinceIndex < provinces.size() && provinces.get(provinceIndex).getCities() != null) {
            for (City c : provinces.get(provinceIndex).getCities()) {
                names.add(c.getAreaName());
            }
        }
        return names;
    }

    private List<String> countyNames() {
        List<String> names = new ArrayList<>();
        List<City> cities = provinceIndex < provinces.size() ? provinces.get(provinceIndex).getCities() : null;
        if (cities != null && cityIndex < cities.size() && cities.get(cityIndex).getCounties() != null) {
            for (County c : cities.get(cityIndex).getCounties()) {
                names.add(c.getAreaName());
            }
        }
        return names;
    }

    private static int indexOf(List<String> names, String name) {
        if (name == null) {
            return -1;
        }
        for (int i = 0; i < names.size(); i++) {
            if (name.equals(names.get(i))) {
                return i;
            }
        }
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i) != null && names.get(i).startsWith(name)) {
                return i;
            }
        }
        return -1;
    }
}
