/*
 * Stand-in for the unserved Qiyu customer-service SDK: where a customer-service session was
 * opened from (page uri, page title, free text). There is no service backend to tell (see
 * Unicorn), so it is not kept.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public ConsultSource(String uri, String title, String custom) {
    }
}
