/*
 * Handles a tap on a push notification by reading the target path from the broadcast. If no
 * HomePageActivity instance is recorded, it starts that activity with the path as its "path"
 * extra; otherwise it routes straight to the path through RouteNavigator. An empty or missing path
 * does nothing.
 */
package com.ixtalor.qingkcloud.general.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String targetUrl=intent.getStringExtra("target_url");
        PrintLog.printError("NotificationClickReceiver","targetUrl:"+targetUrl);
        if(!CommonUtils.isEmpty(targetUrl)){
            /**
             * 前台存在时跳转不存在新建homePageActivity并跳转
             */
            if(HomePageActivity.homePageActivityInstance==null){
                Intent intentHomePage=new Intent();
                intentHomePage.putExtra("path",targetUrl);
                intentHomePage.setClass(context,HomePageActivity.class);
                // The context here is not an Activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intentHomePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentHomePage);
            }else{
                RouteNavigator.navigateTo(context, targetUrl,false);
            }
        }
    }
}
