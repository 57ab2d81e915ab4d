/*
 * Colors the status bar, or makes it translucent, for an activity, based on the API level at each
 * call. On 5.0 and later the window paints the bar itself. On 4.4 the bar is made translucent so
 * content runs under it, and the colored variant lays a plain view over the top. Below 4.4 both
 * methods do nothing.
 */
package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色兼容工具类：5.0 及以上直接设置状态栏颜色；4.4（API 19、20）上状态栏设为透明，
 * 页面自己的占位条（line_bar）补在状态栏下，指定颜色时再在顶部加一条同高的色条
 */
public class StatusBarCompat {

    /**
     * 把状态栏设为指定颜色
     */
    public static void compat(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared first because setStatusBarColor has no effect while
            // it is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBarView = new View(activity);
            statusBarView.setBackgroundColor(statusColor);
            // The strip is appended as the decor view's last child, so it is drawn above the
            // content. Its height comes from CommonUtils.getStatusBarHeight.
            decorView.addView(statusBarView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(activity)));
        }
    }

    /**
     * 没有指定颜色：5.0 及以上保留主题的状态栏颜色，4.4 上只把状态栏设为透明
     */
    public static void compat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
