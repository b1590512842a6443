// Stand-in for the unserved AndroidPicker library (cn.addapp.pickers): told the province, city and
// county confirmed in an AddressPicker.
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
