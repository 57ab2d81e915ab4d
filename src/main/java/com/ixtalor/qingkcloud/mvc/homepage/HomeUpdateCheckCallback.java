/*
 * Handles the update-check response for HomePageActivity and ignores errors. The response string
 * is read as JSON, and the ret code inside results decides whether the build has expired. If so, a
 * dialog whose button and back key both exit the app is shown. Otherwise the body is parsed into
 * CheckUpdateBean, and its description is shown only when AppConfig.APP_ISEXAMINE is true.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.CheckUpdateBean;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;

import okhttp3.Call;

class HomeUpdateCheckCallback extends OkHttpCallback {
    final HomePageActivity activity;

    HomeUpdateCheckCallback(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        handleCheckUpdateResult((String) result);
    }

    @Override
    public void onError(Call request, Exception e) {
    }

    public void handleCheckUpdateResult(String result) {
        String resultmsg = GsonUtils.getNoteJsonString(result, "results");
        // parseInt throws NumberFormatException when ret is not a numeric string; nothing in this
        // method catches it.
        int num = Integer.parseInt(GsonUtils.getNoteJsonString(resultmsg, "ret"));
        // Code 209 returns here, so the update body is never read.
        if (209 == num) {
            TextView text = new TextView(activity.homePageActivityInstance);
            text.setText("测试版已过期，无法使用");
            text.setPadding(10, 30, 10, 10);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(18);
            CommonUtils.getBuilder(activity.homePageActivityInstance).setView(text).setPositiveButton("我知道了", new HomeExitAppListener(this)).setOnKeyListener(new HomeBackKeyListener(this)).show();
            return;
        }
        String body = GsonUtils.getNoteJsonString(resultmsg, "body");
        Gson gson = new Gson();
        CheckUpdateBean entity = gson.fromJson(body, CheckUpdateBean.class);
        // No dialog appears when the body parses to null, for example when it is empty, or when
        // APP_ISEXAMINE is false.
        if (entity == null || !AppConfig.APP_ISEXAMINE) {
            return;
        }
        TextView text = new TextView(activity.homePageActivityInstance);
        text.setText(entity.getDescript());
        text.setPadding(10, 30, 10, 10);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        CommonUtils.getBuilder(activity.homePageActivityInstance).setView(text).setPositiveButton("知道了", new HomeEmptyClickListener(this)).show();
    }
}
