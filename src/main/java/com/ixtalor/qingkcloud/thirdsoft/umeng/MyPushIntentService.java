/*
 * Receives Umeng push messages, logs their fields, records a click for each, and uses the topic in
 * the custom JSON payload to start or stop NotificationService. The start command forwards the
 * whole message body to the service and is skipped if the service is already running. The stop
 * command is sent only when the service is running. Any exception, including a parse failure, is
 * caught and logged.
 */
package com.ixtalor.qingkcloud.thirdsoft.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {
    private static final String logTag = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            // The body extra holds the message as JSON text; a malformed body throws JSONException
            // and ends in the catch.
            UMessage msg = new UMessage(new JSONObject(message));

            Log.d(logTag, "message=" + message);
            Log.d(logTag, "custom=" + msg.custom);
            Log.d(logTag, "title=" + msg.title);
            Log.d(logTag, "text=" + msg.text);
            // 这里触发了点击事件的统计
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);

            // 获取标签 (开启、关闭通知服务)
            JSONObject custom = new JSONObject(msg.custom);
            // getString throws when the custom payload has no topic, so such messages end in the
            // catch.
            String topic = custom.getString("topic");
            Log.d(logTag, "topic=" + topic);

            if (topic != null && topic.equals("appName:startService")) {
                // 启动通知服务
                if (!ServiceUtils.isServiceRunning(context, NotificationService.class.getName())) {
                    Intent i = new Intent();
                    i.setClass(context, NotificationService.class);
                    i.putExtra("body", message);
                    context.startService(i);
                }
            } else if (topic != null && topic.equals("appName:stopService")) {
                // 关闭通知服务
                if (ServiceUtils.isServiceRunning(context, NotificationService.class.getName())) {
                    Intent i = new Intent();
                    i.setClass(context, NotificationService.class);
                    context.stopService(i);
                }
            }
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }
}
