// Plain stand-in for the Vitamio video engine, which no registry serves.
package io.vov.vitamio.utils;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Stand-in for the video engine's (Vitamio) log helper: printf-style messages under one tag,
 * handed on to android.util.Log.
 */
public class Log {
    public static final String TAG = "Vitamio[Player]";

    public static void i(String msg, Object... args) {
        android.util.Log.i(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        android.util.Log.d(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(Locale.US, msg, args);
        } catch (IllegalFormatException e) {
            // A format that does not match its arguments still gets logged.
            return msg;
        }
    }
}
