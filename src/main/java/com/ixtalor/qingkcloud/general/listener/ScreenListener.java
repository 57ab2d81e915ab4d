/*
 * Forwards screen-on and screen-off broadcasts to one ScreenStateListener. begin stores the
 * listener and registers a receiver on the context for both actions, and unregisterListener drops
 * the listener and unregisters. Calls need to be paired, because begin registers the receiver
 * again each time it runs.
 */
package com.ixtalor.qingkcloud.general.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕的点亮与关闭
 */
public class ScreenListener {

    private final Context mContext;
    private ScreenStateListener mScreenStateListener;
    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after the listener has been cleared are ignored.
            if (mScreenStateListener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mScreenStateListener.onScreenOff();
            }
        }
    };

    public ScreenListener(Context context) {
        mContext = context;
    }

    /**
     * 开始监听
     */
    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * 停止监听
     */
    public void unregisterListener() {
        // The listener also serves as the registered flag, so a second call, or a call without
        // begin, does nothing.
        if (mScreenStateListener != null) {
            mScreenStateListener = null;
            mContext.unregisterReceiver(mScreenReceiver);
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }
}
