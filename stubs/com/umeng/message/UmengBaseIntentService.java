// Plain stand-in for the push service's (Umeng) SDK, which no registry serves.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;

/**
 * Stand-in for the push service's (Umeng) base message service. A pushed message arrives as an
 * Intent whose "body" extra holds the message JSON; each one is handed to onMessage on the
 * service's worker thread, unless push is switched off (PushAgent.disable()).
 */
public class UmengBaseIntentService extends IntentService {
    private static final String TAG = "UmengBaseIntentService";

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!PushAgent.getInstance(this).isEnabled()) {
            Log.d(TAG, "push disabled, message dropped");
            return;
        }
        onMessage(this, intent);
    }

    /** Called for each message; subclasses show it. The base only logs its arrival. */
    protected void onMessage(Context context, Intent intent) {
        Log.d(TAG, "message received");
    }
}
