// Small replacement for the AutoLayout library, which no registry serves.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the autolayout library's AutoUtils (not served by any registry): the two members
 * the app calls. Layout values are taken as pixels of the design screen named by the manifest's
 * design_width / design_height meta-data (720 x 1280 when absent) and scaled to this screen:
 * widths, left/right padding and margins and text sizes by the width ratio, heights and
 * top/bottom padding and margins by the height ratio. A call covers the view and the views inside
 * it, except the rows of list and grid views, which their adapters scale; each view is scaled once.
 */
public class AutoUtils {

    private static final int SIZE = 1;
    private static final int PADDING = 2;
    private static final int MARGIN = 4;
    private static final int TEXT = 8;

    /** What has been scaled already, per view. */
    private static final Map<View, Integer> sDone = new WeakHashMap<>();

    private static float sWidthRatio;
    private static float sHeightRatio;

    private AutoUtils() {
    }

    /** Scales size, padding, margins and text size. */
    public static void auto(View view) {
        apply(view, SIZE | PADDING | MARGIN | TEXT);
    }

    /** Scales the layout width and height only. */
    public static void autoSize(View view) {
        apply(view, SIZE);
    }

    private static void apply(View view, int what) {
        if (view == null) {
            return;
        }
        init(view.getContext());
        Integer done = sDone.get(view);
        int todo = what & ~(done == null ? 0 : done);
        if (todo != 0) {
            sDone.put(view, (done == null ? 0 : done) | todo);
            scale(view, todo);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)
                && !view.getClass().getName().endsWith(".RecyclerView")) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), what);
            }
        }
    }

    private static void scale(View view, int what) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && (what & SIZE) != 0) {
            if (lp.width > 0) {
                lp.width = w(lp.width);
            }
            if (lp.height > 0) {
                lp.height = h(lp.height);
            }
        }
        if (lp instanceof ViewGroup.MarginLayoutParams && (what & MARGIN) != 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = w(mlp.leftMargin);
            mlp.rightMargin = w(mlp.rightMargin);
            mlp.topMargin = h(mlp.topMargin);
            mlp.bottomMargin = h(mlp.bottomMargin);
        }
        if (lp != null && (what & (SIZE | MARGIN)) != 0) {
            view.setLayoutParams(lp);
        }
        if ((what & PADDING) != 0) {
            view.setPadding(w(view.getPaddingLeft()), h(view.getPaddingTop()),
                    w(view.getPaddingRight()), h(view.getPaddingBottom()));
        }
        if (view instanceof TextView && (what & TEXT) != 0) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1f, tv.getTextSize() * sWidthRatio));
        }
    }

    private static int w(int value) {
        return value <= 0 ? value : Math.max(1, Math.round(value * sWidthRatio));
    }

    private static int h(int value) {
        return value <= 0 ? value : Math.max(1, Math.round(value * sHeightRatio));
    }

    /** Reads the design size and the screen size once. */
    private static void init(Context context) {
        if (sWidthRatio > 0) {
            return;
        }
        int designWidth = 720;
        int designHeight = 1280;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                if (meta.get("design_width") != null) {
                    designWidth = Integer.parseInt(String.valueOf(meta.get("design_width")));
                }
                if (meta.get("design_height") != null) {
                    designHeight = Integer.parseInt(String.valueOf(meta.get("design_height")));
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            // keep the default design size
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sWidthRatio = (float) Math.min(dm.widthPixels, dm.heightPixels) / designWidth;
        sHeightRatio = (float) Math.max(dm.widthPixels, dm.heightPixels) / designHeight;
    }
}
