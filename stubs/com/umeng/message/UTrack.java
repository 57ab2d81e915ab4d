// Plain stand-in for the push service's (Umeng) SDK, which no registry serves.
package com.umeng.message;

import android.content.Context;

import com.umeng.common.message.Log;
import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the push service's (Umeng) statistics tracker. There is no statistics server, so a
 * tracked click is only logged.
 */
public class UTrack {
    private static final String TAG = "UTrack";
    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d(TAG, "message click: " + (msg == null ? null : msg.msg_id));
    }
}
