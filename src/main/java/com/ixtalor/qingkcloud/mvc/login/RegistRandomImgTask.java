/*
 * Builds the image-code URL for the registration screen in the same way as the find-password task
 * and loads it with Picasso into registRandomImg. The URL is kept in the activity's randomImgUrl,
 * and hasRandomgImg is set as soon as the load is queued, before the image arrives.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.graphics.Bitmap;

import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

class RegistRandomImgTask implements Runnable {

    private final RegistActivity activity;

    RegistRandomImgTask(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Map<String, String> params = new HashMap<>();
        params.put("model", "customer");
        params.put("method", "randomCode");

        // model and method form the path here and also remain in the map, so appendParams receives
        // them again along with the other fields.
        activity.randomImgUrl = activity.randomImgUrl + params.get("model") + '/' + params.get("method");

        params.put("appid", "YOUR_APP_ID");
        params.put("os", "android");
        params.put("timestamp", AppContext.timestamp());
        params.put("terminal", "1");
        params.put("v", AppContext.version());
        params.put("udid", AppContext.uid());

        activity.randomImgUrl = CommonUtils.appendParams(activity.randomImgUrl, params);

        PrintLog.printError("RegistActivity ", "imgUrl:" +activity.randomImgUrl);

        Picasso.with(activity)
                .load(activity.randomImgUrl)
                .resize(CommonUtils.dip2px(activity, 100.0F), CommonUtils.dip2px(activity, 40.0F))
                .config(Bitmap.Config.RGB_565)
                .into(activity.registRandomImg);
        activity.hasRandomgImg = true;
    }
}
