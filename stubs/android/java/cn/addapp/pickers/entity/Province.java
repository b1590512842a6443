// Stand-in for the unserved AndroidPicker library (cn.addapp.pickers): a province with its
// cities, filled by fastjson from assets/city.json ({"areaName", "cities": [...]}).
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
