/*
 * Formats a millisecond count as a clock-style play time.
 */
package com.ixtalor.qingkcloud.helper;

import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 把毫秒数格式化为播放时间：不足一小时为 mm:ss，否则为 hh:mm:ss
     */
    public static String generateTime(long time) {
        // Milliseconds are truncated to whole seconds. For example, 3,725,000 gives 1 h 2 min 5 s,
        // "01:02:05", and 65,000 gives "01:05".
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
