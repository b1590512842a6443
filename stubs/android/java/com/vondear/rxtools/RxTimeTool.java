/*
 * Stand-in for the unserved RxTools library (com.vondear.rxtools): the time helper the app calls.
 */
package com.vondear.rxtools;

public class RxTimeTool {

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
}
