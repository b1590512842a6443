/*
 * String constants: a host name, three field names, and three parameter names for version, key and
 * testing.
 */
package org.tordeno.volunteer.qiyu.utilsqiyu;

public class Keys {
    public static final String HOST          = "appkey.qiyukf.com";

    public static final String FINANCE       = "finance";
    public static final String TERM          = "term";
    public static final String YIELD         = "yield";

    public static final String PARAM_VERSION = "ver";
    public static final String PARAM_KEY     = "key";
    public static final String PARAM_TESTING = "testing";

}
