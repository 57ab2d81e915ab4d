/*
 * Keeps one push-driven notification on screen for as long as the service runs. onStartCommand
 * parses the "body" extra into a UMessage, reads "path" from its custom JSON and passes the text
 * and path to BootReceiver.showNotification under NOTIFY_ID. onDestroy cancels that same id, so
 * stopping the service removes the notification.
 */
package com.ixtalor.qingkcloud.thirdsoft.umeng;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixtalor.qingkcloud.general.service.BootReceiver;
import com.umeng.common.message.Log;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 通知服务：推送消息 topic 为 appName:startService 时开启，appName:stopService 时关闭。
 * 开启时把启动它的消息（"body" 中的消息 JSON）显示为通知，点击经 NotificationClickReceiver
 * 打开消息 custom 中 "path" 的路由；关闭时收起该通知。
 */
public class NotificationService extends Service {
    private static final String logTag = NotificationService.class.getName();
    // 定时推送的通知 id 为负数，这里用正数，互不覆盖
    private static final int NOTIFY_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            UMessage msg = new UMessage(new JSONObject(intent.getStringExtra("body")));
            String path = new JSONObject(msg.custom).optString("path");
            new BootReceiver().showNotification(this, msg.text, path, null, NOTIFY_ID + "");
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
        // After being killed, the service is not recreated, so it never restarts without the
        // message that starts it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notifyManager.cancel(NOTIFY_ID);
        super.onDestroy();
    }
}
