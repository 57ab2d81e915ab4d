/*
 * Turns the system screen-on and screen-off broadcasts into calls on one ScreenStateListener.
 * setListener stores the listener, registers the shared receiver, and then reports the present
 * state at once, so the caller knows the state without waiting for the next broadcast. The
 * registered flag is shared by registration and stopObserve, so the same receiver object can be
 * stopped and started again.
 */
package com.ixtalor.qingkcloud.general.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 屏幕亮屏/灭屏监听：setListener 注册广播并立即报告当前屏幕状态，stopObserve 注销。
 */
public class ScreenObserver {

    private Context mContext;
    private ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;
    /**
     * Guards both directions: unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered, so stopObserve checks this first, and startScreenBroadcastReceiver
     * uses it to avoid a second registration.
     */
    private boolean registered = false;

    public ScreenObserver(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * 设置监听并开始接收屏幕广播
     */
    public void setListener(ScreenStateListener listener) {
        mScreenStateListener = listener;
        // The receiver is registered before the first report, so a change that happens right after
        // the check still arrives as a broadcast.
        startScreenBroadcastReceiver();
        firstGetScreenState();
    }

    /**
     * 停止监听屏幕状态
     */
    public void stopObserve() {
        if (registered) {
            registered = false;
            mContext.unregisterReceiver(mScreenReceiver);
        }
    }

    private void startScreenBroadcastReceiver() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenReceiver, filter);
        registered = true;
    }

    private void firstGetScreenState() {
        if (mScreenStateListener == null) {
            return;
        }
        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager is treated as screen on.
        if (manager == null || manager.isScreenOn()) {
            mScreenStateListener.onScreenOn();
        } else {
            mScreenStateListener.onScreenOff();
        }
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is read each time a broadcast arrives, so a later setListener call
            // redirects events without registering again.
            if (mScreenStateListener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            }
        }
    }

    public interface ScreenStateListener {
        public void onScreenOn();

        public void onScreenOff();
    }
}
