/*
 * Reports soft-keyboard changes by watching its own bottom edge in onLayout. The first layout
 * records the bottom and reports init; later layouts keep the largest bottom seen and compare the
 * current bottom with it. mHasKeyboard ensures SHOW and HIDE are sent only when the state changes,
 * never twice in a row.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘显示/隐藏的 RelativeLayout：窗口因键盘缩小时本布局的底边上移，恢复时回到最低处。
 * 第一次布局报 KEYBOARD_STATE_INIT，之后底边高于记录的最低位置报 SHOW，回到最低位置报 HIDE。
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    public static final byte KEYBOARD_STATE_SHOW = -3;
    public static final byte KEYBOARD_STATE_HIDE = -2;
    public static final byte KEYBOARD_STATE_INIT = -1;

    private boolean mHasInit = false;
    private boolean mHasKeyboard = false;
    // 见过的最大底边位置（键盘收起时的位置）
    private int mHeight;

    private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener onKeyboardStateChangedListener) {
        this.onKeyboardStateChangedListener = onKeyboardStateChangedListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mHasInit) {
            mHasInit = true;
            mHeight = b;
            notifyState(KEYBOARD_STATE_INIT);
            return;
        }
        // mHeight only grows, so it settles at the bottom edge with the keyboard closed; after
        // bottoms of 1800 and then 1000 it stays 1800, and 1000 is reported as keyboard shown.
        mHeight = mHeight < b ? b : mHeight;
        if (mHeight > b) {
            if (!mHasKeyboard) {
                mHasKeyboard = true;
                notifyState(KEYBOARD_STATE_SHOW);
            }
        } else if (mHasKeyboard) {
            mHasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE);
        }
    }

    /**
     * The byte constants widen to int here, and without a listener the state is still tracked but
     * not delivered.
     */
    private void notifyState(int state) {
        if (onKeyboardStateChangedListener != null) {
            onKeyboardStateChangedListener.onKeyboardStateChanged(state);
        }
    }

    public interface IOnKeyboardStateChangedListener {
        public void onKeyboardStateChanged(int state);
    }
}
