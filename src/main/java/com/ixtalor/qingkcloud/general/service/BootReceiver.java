/*
 * Schedules wall-clock alarms that come back to this receiver as a future-push broadcast, and
 * turns each such broadcast into a status-bar notification whose tap sends a click broadcast
 * carrying the target path. addFutureAlarm and scheduleAlarm set the alarm, using the order id as
 * the PendingIntent request code. cancelFutureAlarm rebuilds a matching PendingIntent to remove
 * it. When the alarm fires, onReceive clears the stored order preference and calls
 * showNotification. The order id links every step: it is the alarm request code, the extra read
 * back on delivery, and, negated, both the notification id and the click request code.
 */
package com.ixtalor.qingkcloud.general.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BootReceiver extends BroadcastReceiver {
    public static final String PUSH_INFO_ACTION = "com.sdmtv.pushInfo";
    public static final String PUSH_BEAN_ACTION = "com.sdmtv.pushBean";
    private final String tag=getClass().getSimpleName();
    public static final long HOUR_MILLIS = AlarmManager.INTERVAL_HOUR;
    /**
     * Both action strings append the manifest app id, so they are built once when the class loads
     * and need AppContext.getInstance() to be usable by then; builds with different ids get
     * distinct actions.
     */
    public static String FUTURE_PUSH_ACTION="com.qingk.pushInfoFuture"+ AppConfig.getAppID(AppContext.getInstance());
    public static String CLICK_ACTION="com.qingk.clickreceiver"+ AppConfig.getAppID(AppContext.getInstance());
    public static Dialog popupDialog;
   private static final String PUSH_TITLE_KEY="com.sdmtv.pushTitle";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){

        } else if (intent.getAction()//网络状态改变
                .equals("android.net.conn.CONNECTIVITY_CHANGE")){
            ConnectivityManager connectivityManager= (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.getActiveNetworkInfo();
        //推送消息
        } else if (intent.getAction().equals(FUTURE_PUSH_ACTION)){
            // Extras may come from addFutureAlarm, which adds a Bundle, or from scheduleAlarm,
            // which adds single extras; both land in the same extras Bundle, so the same keys are
            // read either way.
            Bundle bundle=intent.getExtras();
            String strOrderId=bundle.getString("orderID");
            if(strOrderId!=null){
                try{
                    // The stored subscription entry is keyed as "order_" plus the id, so firing
                    // the alarm clears it before the notification is shown.
                    SharedPreUtils.removePre(context, "order_"+strOrderId);//删除本地订阅id
                    // The notification id is the negated order id, e.g. "42" becomes "-42"; if
                    // parsing fails, the original string is kept and passed on unchanged.
                    int iOrderId=0-Integer.valueOf(strOrderId);
                    strOrderId=iOrderId+"";
                }catch (Exception e){}
            }
            // Alarms set by scheduleAlarm carry no pushTitle or programID extra, so for them title
            // and programId arrive as null.
            showNotification(context,bundle.getString("pushTitle"),bundle.getString("path"),bundle.getString("programID"),strOrderId);
        }
    }

    /**
     * Posts a notification titled with APP_NAME that shows title as its text. notifyId must parse
     * as an int because it is both the click PendingIntent request code and the notification id;
     * programId is not read here. Returns "success" once the notification is posted.
     */
    public String showNotification(Context context,String title,String targetUrl,String programId,String notifyId){
        String result="";
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder PendingIntenttBuilder = new NotificationCompat.Builder(context);
        Intent clickIntent=new Intent(CLICK_ACTION);
        //跳转路径
        clickIntent.putExtra("target_url",targetUrl);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing click PendingIntent with the same
        // request code, so a repeated id points at the newest targetUrl; "target_url" is the extra
        // NotificationClickReceiver reads.
        PendingIntent mPendingIntent=PendingIntent.getBroadcast(context,Integer.valueOf(notifyId),clickIntent,PendingIntent.FLAG_UPDATE_CURRENT );
        // With auto-cancel the notification is removed when tapped; only vibration is taken from
        // the system defaults.
        PendingIntenttBuilder
                .setContentTitle(AppConfig.APP_NAME)
                .setContentText(title)
                .setContentIntent(mPendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)//true时不能删除
                .setDefaults(Notification.DEFAULT_VIBRATE)//振动
                .setSmallIcon(R.mipmap.notifation);
        // Posting again with the same id replaces the earlier notification for that order instead
        // of adding a second one.
        notifyManager.notify(Integer.valueOf(notifyId), PendingIntenttBuilder.build());
        result="success";
        return  result;
    }
    /**
     * Formats epoch milliseconds to seconds precision in the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private static String formatTime(long time){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date(time);
        return sdf.format(date);
    }
    /**
     * Parses a minute-precision "yyyy-MM-dd HH:mm" string to epoch milliseconds; on a parse
     * failure start keeps its initial value, so the current time is returned instead of an
     * exception.
     */
    @SuppressLint("SimpleDateFormat")
    private static long parseTime(String time){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date start = new Date();
        try {
            start = sdf.parse(time);
            System.out.println(start.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return start.getTime();
    }
    /**
     * 添加定时推送通知
     * */
    public static void addFutureAlarm(Context context, String strSourceUrl, String strTitle, long startTime, int orderId, String programId){
        // Logs the trigger time to the second, so scheduled alarms can be checked against the
        // device clock.
        PrintLog.printInfor("addFutureAlarm: ",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime)));
        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(FUTURE_PUSH_ACTION);
        Bundle bundle=new Bundle();
        // The id is stored as text because onReceive reads it with getString and parses it itself.
        bundle.putString("orderID", orderId + "");//通知id
        bundle.putString("path",strSourceUrl);
        bundle.putString("pushTitle",strTitle);
        bundle.putString("programID",programId);
        intent.putExtras(bundle);
        // orderId is the request code, so scheduling the same order again updates this
        // PendingIntent, and AlarmManager.set then replaces the earlier alarm rather than adding
        // one.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, orderId,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP takes startTime as wall-clock epoch milliseconds and wakes the device; from
        // API 19 on, set may deliver somewhat later than requested.
        alarmManager.set(AlarmManager.RTC_WAKEUP, startTime , pIntent);
    }
    /**
     * 取消推送
     * */
    public static void cancelFutureAlarm(Context context,int orderId ){
        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);;
        Intent intent = new Intent(FUTURE_PUSH_ACTION);
        // PendingIntent matching ignores extras, so an intent with only the action and the same
        // request code finds the one that addFutureAlarm or scheduleAlarm created for this order.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, orderId,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pIntent);
    }

    /**
     * 为指定时间安排一个警报。
     *
     * @param context
     * @param alarmId
     *            未来报警的 id
     * @param  time
     *            时间 毫秒
     */
    public static void scheduleAlarm(Context context, String strPath, long time, int alarmId,String programId) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(context.ALARM_SERVICE);
        // Uses the same action and request-code scheme as addFutureAlarm, so cancelFutureAlarm
        // with the same alarmId removes these alarms too.
        Intent intent = new Intent(FUTURE_PUSH_ACTION);
        intent.putExtra("orderID", alarmId + "");//通知id，onReceive按字符串读取
        intent.putExtra("path", strPath);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time , pendingIntent);
    }
}
