// Stand-in for the unserved AndroidPicker library (cn.addapp.pickers): a county / district, filled
// by fastjson from assets/city.json ({"areaName": ...}).
package cn.addapp.pickers.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
