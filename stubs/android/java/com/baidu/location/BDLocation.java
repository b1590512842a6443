/*
 * Stand-in for the unserved Baidu location SDK: one position fix, built by LocationClient from
 * the "tordeno.location" setting ("lat,lng,province,city,district").
 */
package com.baidu.location;

import java.util.Collections;
import java.util.List;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;

    /** The fix the setting describes, or null when it is unset or not of the documented form. */
    static BDLocation fromSetting(String setting) {
        if (setting == null) {
            return null;
        }
        String[] parts = setting.split(",", -1);
        if (parts.length != 5) {
            return null;
        }
        BDLocation location = new BDLocation();
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        location.province = parts[2].trim();
        location.city = parts[3].trim();
        location.district = parts[4].trim();
        return location;
    }

    /** No points of interest are known for a configured position. */
    public List<Object> getPoiList() {
        return Collections.emptyList();
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return province + city + district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** A configured position does not move. */
    public float getSpeed() {
        return 0f;
    }

    /** A configured position is exact. */
    public float getRadius() {
        return 0f;
    }
}
