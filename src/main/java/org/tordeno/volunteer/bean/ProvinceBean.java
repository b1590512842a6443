/*
 * Nests city entries under a province; the name fields are package-private, yet Gson still fills
 * them through reflection.
 */
package org.tordeno.volunteer.bean;

import java.util.List;

/**
 * 省实体
 */
public class ProvinceBean {

    /**
     * 省名称
     */
    String name;

    public List<CityBean> records;

    public static class CityBean {
        /**
         * 地市名称
         */
        String name;
    }
}
