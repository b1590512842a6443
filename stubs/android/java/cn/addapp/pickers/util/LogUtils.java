// Stand-in for the unserved AndroidPicker library (cn.addapp.pickers): a throwable's stack trace as
// text.
package cn.addapp.pickers.util;

import android.util.Log;

public class LogUtils {

    public static String toStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
