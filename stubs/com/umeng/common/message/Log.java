// Plain stand-in for the push service's (Umeng) SDK, which no registry serves.
package com.umeng.common.message;

/**
 * Stand-in for the push service's (Umeng) log helper, handed on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
