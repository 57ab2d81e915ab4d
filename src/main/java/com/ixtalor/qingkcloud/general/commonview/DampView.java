/*
 * Adds a pull-down stretch to a ScrollView. onTouchEvent records where the press started and grows
 * the view given to setImageView while the content is at the top and the finger moves down.
 * restore puts the recorded height back when the finger lifts or the content scrolls again.
 * originalHeight is read once, on the first stretch, and reused after that.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 带阻尼的 ScrollView：内容在顶部时继续下拉，会把 setImageView 设置的顶部视图按拉动距离的一半拉高，
 * 松手后恢复原高度。
 */
public class DampView extends ScrollView {

    // 顶部视图最多被拉高的像素
    private static final int MAX_STRETCH = 400;

    private View imageView;
    /**
     * -1 means the natural height has not been recorded yet.
     */
    private int originalHeight = -1;
    private float startY;
    private boolean stretching = false;

    public DampView(Context context) {
        super(context);
    }

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置下拉时被拉高的顶部视图
     */
    public void setImageView(View imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (imageView == null) {
            // Without a top view it behaves as a plain ScrollView.
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (getScrollY() == 0 && dy > 0) {
                    if (originalHeight < 0) {
                        originalHeight = imageView.getHeight();
                    }
                    stretching = true;
                    // The height grows by half the drag, capped at MAX_STRETCH: a 300 px drag adds
                    // 150 px, and a 1000 px drag adds 400.
                    setTopHeight(originalHeight + (int) Math.min(dy / 2, MAX_STRETCH));
                    // Consuming the move stops the ScrollView from scrolling while the view is
                    // stretched.
                    return true;
                }
                if (stretching) {
                    // 拉回到原位以上时恢复正常滚动
                    restore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stretching) {
                    restore();
                    // Once the stretch is undone the release is consumed, so the ScrollView does
                    // not receive it.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void restore() {
        stretching = false;
        if (originalHeight >= 0) {
            setTopHeight(originalHeight);
        }
    }

    private void setTopHeight(int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Without layout params, nothing is resized.
        if (params != null) {
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }
}
