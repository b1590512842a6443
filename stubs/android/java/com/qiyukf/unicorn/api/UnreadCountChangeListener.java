/*
 * Stand-in for the unserved Qiyu customer-service SDK: told of every change of the unread count.
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
