/*
 * Static wrappers over android.util.Log at error, debug and info levels. Each one swaps a null tag
 * or message for the text "null" before logging.
 */
package com.ixtalor.qingkcloud.helper;

import android.util.Log;

/**
 * 日志输出工具类
 */
public class PrintLog {

    public static void printError(String tag, String msg) {
        Log.e(safe(tag), safe(msg));
    }

    public static void printDebug(String tag, String msg) {
        Log.d(safe(tag), safe(msg));
    }

    public static void printInfor(String tag, String msg) {
        Log.i(safe(tag), safe(msg));
    }

    // Log 不接受 null 的 tag 或内容
    private static String safe(String s) {
        return s == null ? "null" : s;
    }
}
