/*
 * Stand-in for the unserved Qiyu customer-service SDK: the SDK options; the app only keeps a
 * reference to one (DemoCache) and sets none.
 */
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
