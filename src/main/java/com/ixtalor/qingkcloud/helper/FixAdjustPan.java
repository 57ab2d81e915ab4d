/*
 * Makes the page make room for the soft keyboard. A global layout listener on the content frame
 * compares the visible window frame with the root view height on every layout pass. It then sets
 * the height of the frame's first child to the space above the keyboard, or back to MATCH_PARENT.
 * The listener is never removed, so it lives as long as that view tree.
 */
package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时让页面上移：透明状态栏等情况下 adjustResize 不起作用，
 * 这里监听布局变化，键盘弹出时把内容视图的高度缩到键盘上沿，收起时恢复
 */
public class FixAdjustPan {

    private final ViewGroup mContent;
    private int usableHeightPrevious = -1;

    public static void assistActivity(Activity activity) {
        new FixAdjustPan(activity);
    }

    private FixAdjustPan(Activity activity) {
        mContent = (ViewGroup) activity.findViewById(android.R.id.content);
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        // 内容视图在 setContentView 之后才有，这里每次布局时再取
        View child = mContent.getChildAt(0);
        if (child == null) {
            return;
        }
        Rect r = new Rect();
        mContent.getWindowVisibleDisplayFrame(r);
        int rootHeight = mContent.getRootView().getHeight();
        int keyboardHeight = rootHeight - r.bottom;
        int usableHeightNow;
        // A gap over a quarter of the root height counts as a keyboard, so a navigation bar does
        // not, e.g. root 1920 and visible bottom 1100 give 820 > 480.
        if (keyboardHeight > rootHeight / 4) {
            // 键盘弹出：内容高度到可见区域底部为止
            int[] location = new int[2];
            mContent.getLocationOnScreen(location);
            // Subtracting the content's top on screen leaves out the area above it, such as the
            // status bar.
            usableHeightNow = r.bottom - location[1];
        } else {
            usableHeightNow = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Comparing with the previous value ends the cycle: requestLayout causes another global
        // layout pass, which finds the same height and does nothing.
        if (usableHeightNow != usableHeightPrevious) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params != null && params.height != usableHeightNow) {
                params.height = usableHeightNow;
                child.requestLayout();
            }
            usableHeightPrevious = usableHeightNow;
        }
    }
}
