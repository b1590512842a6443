/*
 * Two String fields, des and path, both null until assigned.
 */
package org.tordeno.volunteer.bean;

/**
 * 首页广告bean
 */

public class HomeBannerBean {
    public String des;
    public String path;
}
