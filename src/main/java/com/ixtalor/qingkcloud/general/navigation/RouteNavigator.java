package com.ixtalor.qingkcloud.general.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ConfigHelpers;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.Map;

/**
 * 外接路由跳转工具类
 */
public class RouteNavigator {

    private static String logTag = "RouteSkip";

    /**
     * Passes isTask true, so openInternalPage adds no FLAG_ACTIVITY_NEW_TASK; that flag is added
     * only when isTask is false.
     */
    public static void navigate(Context mContext, String path) {
        navigateTo(mContext, path, true);
    }

    /**
     * 规定资讯跳转协议为
     * qkxxx://xxx
     * qkxxx代表应用协议，其后为模块名
     */
    public static void navigateTo(Context mContext, String path, Boolean isTask) {
        AppConfig.getAppID(mContext);

        if (path != null && path.contains("://")) {
            //跳转至应用内页面或浏览器
            String[] paths = path.split("://", -1);
            String prefix = paths[0];
            String params = paths[1];
            if (prefix != null) {
                if (!path.toLowerCase().startsWith("http") && !path.toLowerCase().startsWith("https")) {
                    openInternalPage(mContext, params, isTask);
                } else {
                    openInBrowser(mContext, path);
                }
            }
        } else {
            PrintLog.printError(logTag, "path合法性校验失败");
        }
    }

    public static String buildRouteUrl(Context mContext, String model, Map<String, String> params, Boolean jump) {
        StringBuilder stringBuilder = new StringBuilder("qk"+AppConfig.getAppID(mContext)+"://" + model);
        if (params != null) {
            stringBuilder.append("?");
            for (String key : params.keySet()) {
                stringBuilder.append(key + "=" + params.get(key) + "&");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // jump is a Boolean, so null throws NullPointerException on unboxing; navigation happens
        // before the string is returned.
        if (jump) {
            navigate(mContext, stringBuilder.toString());
        }
        return stringBuilder.toString();
    }

    /**
     * 浏览器打开地址
     */
    private static void openInBrowser(Context mContext, String url) {
        Intent browser = new Intent();
        browser.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        browser.setData(content_url);
        // Not wrapped in try, so if no activity handles the URI the ActivityNotFoundException
        // reaches the caller, unlike failures in openInternalPage.
        mContext.startActivity(browser);
    }

    private static void openInternalPage(Context mContext, String params, Boolean isTask) {
        if (params == null) {
            PrintLog.printError(logTag, "params合法性校验失败 没有对应的跳转参数");
        } else {
            Intent intent = new Intent();
            // Comparing a Boolean with false unboxes it, so a null isTask throws here.
            if (isTask == false) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            String model = params;

            //检验是否有携带参数根据？分割
            if (params.contains("?")) {
                // Every "?" splits, so "detail?a=1?b=2" gives model "detail" and value "a=1", and
                // the text after the second "?" is lost.
                String[] strings = model.split("\\?", -1);
                model = strings[0];
                String value = strings[1];

                if (value != null && !value.equals("")) {
                    // Without a limit, trailing empty entries are dropped, but "a=1&&b=2" still
                    // yields an empty entry, which becomes an extra with key "" and value "".
                    String[] keyValue = value.split("&");
                    for (int i = 0; i < keyValue.length; i++) {
                        String key = keyValue[i];
                        // Each pair is split at "=". Every value goes into the intent as a String
                        // extra under its key; a pair with an empty value or no "=" gives "".
                        String[] keys = (key + "=").split("=", -1);
                        // Only the first two pieces are used: "a=b=c" becomes "a=b=c=", split into
                        // a, b, c and "", so key a gets "b". A repeated key keeps its last value.
                        intent.putExtra(keys[0], keys[1]);
                        PrintLog.printError("..........", "key :" + keys[0] + " >>>>>>>>>> value : " + keys[1]);
                    }
                }

            }

            PrintLog.printError("..........", "model :" + model);

            try {
                Map<String, Object> routeConfig = CommonUtils.getConfig(mContext);

                // These fixed extras are put after the query pairs, so they overwrite a pair with
                // the same key, such as videoType. Modules not listed add nothing here.
                switch (model) {
                    case "liveVideoDetail":
                        intent.putExtra("videoType", "liveVideo");
                        break;
                    case "liveAudioDetail":
                        intent.putExtra("videoType", "liveAudio");
                        break;
                    case "singleLiveVideo":
                        intent.putExtra("videoType", "liveVideo");
                        break;
                    case "singleLiveAudio":
                        intent.putExtra("videoType", "liveAudio");
                        break;
                    case "audioDetail":
                        intent.putExtra("videoType", "audio");
                        break;
                    case "videoDetail":
                        intent.putExtra("videoType", "video");
                        break;
                    case "campaignDetail":
                        intent.putExtra("pageType", "campaignDetail");
                        break;
                    case "newsPicDetail":
                        intent.putExtra("pageType", "newsPicDetail");
                        break;
                    case "lotteryDetail":
                        intent.putExtra("pageType", "lotteryDetailPage");
                        break;
                    case "lotteryDetailPage":
                        intent.putExtra("pageType", "lotteryDetailPage");
                        break;
                    case "thirdParty":
                        intent.putExtra("web_page_style", "facilitateList");
                        break;

                }
                // The activity class name comes from ConfigHelpers.GetValue, given the module name
                // and the config map loaded above.
                String value = ConfigHelpers.GetValue(model, routeConfig);
                PrintLog.printError(logTag, "跳转地址：" + value);

                // An unknown or null class name makes Class.forName throw, and the catch below
                // swallows it.
                intent.setClass(mContext, Class.forName(value));
                mContext.startActivity(intent);


            } catch (Exception e) {
                // Every failure in lookup or start is only printed; nothing is launched and the
                // caller is not told.
                e.printStackTrace();
            }
        }

    }

    /**
     * 跳转至指定包名应用的主页面
     */
    private static void navigateWithFlag(Context context, String path, String flag) {
        // Note the argument order: flag is used as the package name and path as the extra.
        launchHomePageInPackage(context, flag, path);
    }

    /**
     * 根据包名创建包名上下文
     */
    private static Context createPackageContextFor(Context context, String packageName) {
        Context ctxt = null;

        // Reuses the given context for its own package. For another package it builds one with its
        // code included, and a missing package leaves it null.
        if (!context.getPackageName().equals(packageName)) {
            try {
                ctxt = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ctxt = context;
        }

        return ctxt;
    }


    /**
     * 新建包名的主页面Activity
     */
    private static boolean launchHomePageInPackage(Context context, String packageName, String path) {


        Context ctxt = createPackageContextFor(context, packageName);
        Intent intent = buildHomePageIntent(context, packageName, path);
        // Returns false only when no package context could be made, since buildHomePageIntent
        // always returns an intent.
        if (ctxt != null && intent != null) {
            ctxt.startActivity(intent);
            return true;
        }

        return false;

    }

    /**
     * 构建新建包名的主页面Intent
     */
    private static Intent buildHomePageIntent(Context context, String packageName, String path) {

        // The same class name is used whatever the package, so the target package must contain
        // this activity.
        String homePageClassName = "com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity";

        context.getPackageManager();
        Intent myIntent = null;
        myIntent = new Intent(Intent.ACTION_MAIN);
        myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setFlags replaces all flags. NEW_TASK is needed because the package context that starts
        // the intent is not an Activity.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        myIntent.putExtra("path", path);
        ComponentName componentName = new ComponentName(packageName, homePageClassName);
        myIntent.setComponent(componentName);

        return myIntent;
    }

    /**
     * 根据路径提取应用页面地址
     */
    public static String extractPagePath(Context context, String path) {

        AppConfig.getAppID(context);
        String pagePath = null;

        if (path != null && path.contains("://")) {
            String params = path.split("://", -1)[1];
            if (params.contains("?")) {
                pagePath = params.split("\\?")[0];
            } else {
                pagePath = params;
            }

        } else {
            PrintLog.printError(logTag, "path合法性校验失败");
        }
        return pagePath;
    }


}
