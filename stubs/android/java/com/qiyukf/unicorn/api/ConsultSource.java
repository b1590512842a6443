/*
 * Stand-in for the unserved Qiyu customer-service SDK: where a customer-service session was
 * opened from (page uri, page title, free text).
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
