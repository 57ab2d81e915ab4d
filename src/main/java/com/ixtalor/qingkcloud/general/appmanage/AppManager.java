/*
 * Keeps every activity registered through addActivity in one static stack shared by the whole
 * process, so that finishAllActivity can close them together when the app exits. The singleton
 * holds no state of its own, so every instance sees the same stack.
 */
package com.ixtalor.qingkcloud.general.appmanage;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用中打开的Activity的管理类，用于退出应用
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Activities that are null or already finishing are skipped. The stack is cleared
        // afterwards, so this is the only place its references are dropped.
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        finishAllActivity();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
