/*
 * Holds two string keys whose values equal their own names.
 */
package org.tordeno.common.util;

public class RefreshConstant {

    /**
     * 消息
     * Message
     */
    public static final  String Message="Message";
    public static final  String Extra="Extra";
}
