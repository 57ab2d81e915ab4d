/*
 * OkHttp callback for the app update check. With cache.testVersion off, the whole response goes to
 * loadString. Otherwise ret 209 shows an expired-test-build dialog whose button and back key both
 * exit the app, and other rets parse body into a CheckUpdateBean. A non-forced update saves the
 * Base64-decoded layout under cacheKey, or reports "nochange" when versions match and a cache
 * version exists; a forced one clears the cache and shows UpdateDialog. Any exception goes to
 * systemError.
 */
package com.ixtalor.qingkcloud.general.request;

import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.CheckUpdateBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.callback.CacheHelper;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.Base64Util;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.UpdateDialog;

import okhttp3.Call;

/**
 * 用于返回应用更新的数据结果
 */
class UpdateResponseCallback extends OkHttpCallback{
    final ApiRequest cache;
    final LoadCallback listener;
    UpdateResponseCallback( ApiRequest cache,LoadCallback listener){
        this.cache=cache;
        this.listener=listener;
    }
    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    @Override
    public void onError(Call request, Exception e) {
        if (!request.isCanceled()) {
            listener.systemError(request.request(), "接口错误", e);
        }
    }

    /**
     * 处理应用更新数据
     */
    public void handleResponse(String response){
        try {
            if (cache.testVersion) {
                String results = GsonUtils.getNoteJsonString(response, "results");
                int ret = Integer.parseInt(GsonUtils.getNoteJsonString(results, "ret"));
                if (209 == ret) {
                    TextView save = new TextView(cache.context);
                    save.setText("测试版已过期，无法使用");
                    save.setPadding(10, 30, 10, 10);
                    save.setGravity(Gravity.CENTER);
                    save.setTextSize(18);
                    // Both the button and a back-key press call AppManager's exit, and the return
                    // stops any further handling of this response.
                    CommonUtils.getBuilder(cache.context).setView(save).setPositiveButton("我知道了", new AppExitClickListener(this))
                            .setOnKeyListener(new AppExitKeyListener(this)).show();
                    return;
                }
                String data = GsonUtils.getNoteJsonString(results, "body");
                CheckUpdateBean res = new Gson().fromJson(data, CheckUpdateBean.class);
                // Gson returns null for a null or empty body string, which is reported with the
                // raw body text and no exception.
                if (res == null) {
                    listener.systemError(null, GsonUtils.getNoteJsonString(results, "body"), null);
                    return;
                } else {
                    // With APP_ISEXAMINE set the descript text is shown in an extra dialog, and
                    // processing still continues below.
                    if (AppConfig.APP_ISEXAMINE) {
                        TextView save = new TextView(cache.context);
                        save.setText(res.getDescript());
                        save.setPadding(10, 30, 10, 10);
                        save.setGravity(Gravity.CENTER);
                        save.setTextSize(18);
                        CommonUtils.getBuilder(cache.context).setView(save).setPositiveButton("知道了", new DismissClickListener(this)).show();

                    }
                    if (!res.getForceUpdate()) {//非强制升级
                        // The layout is refreshed when the server version differs from
                        // AppContext.version() or no cache version is held; e.g. equal versions
                        // with cacheVersion "3" yield loadString("nochange").
                        if (!res.getVersion().equals(AppContext.version())||cache.cacheVersion==null||"".equals(cache.cacheVersion)) { //检测到有更新
                            // The server version is stored before the layout is checked, so it is
                            // saved even when the layout turns out empty.
                            SharedPreUtils.setStringToPre(cache.context, "app_save_version", res.getVersion());
                            final String layout = Base64Util.decode(res.getLayout());
                            // An empty decoded layout clears the cached layout and reports an
                            // error instead of passing blank content on.
                            if (!CommonUtils.isEmpty(layout)) {
                                PrintLog.printInfor("checkUpdate", "保存首页布局");
                                CacheHelper.saveString(cache.context, cache.cacheKey, layout);
                                listener.loadString(layout);
                            } else {
                                CacheHelper.clearCache(cache.context, cache.cacheKey);
                                listener.systemError(null, "拿取首个接口成功，但布局没有数据", null);
                            }
                        } else { //本地版本是最新的，直接读取本地则可
                            listener.loadString("nochange");
                        }
                    } else {
                        String ver = res.getVersion();
                        int upv = CommonUtils.compareVersion("1.0.1.0",ver); //检测是否应用需要更新
                        if (upv < 0) { //检测到有更新
                            CacheHelper.clearCache(cache.context, cache.cacheKey);
                            // With cacheVersion null, a later non-forced check fails the version
                            // test above and refetches the layout.
                            cache.cacheVersion=null;
                            // The cast needs the request's context to be HomePageActivity; any
                            // other context throws ClassCastException, which the catch below
                            // reports.
                            new UpdateDialog((HomePageActivity) cache.context, res).show();
                            PrintLog.printInfor("checkUpdate", "需要强制升级");
                        }
                    }
                }
            } else {
                String results = GsonUtils.getNoteJsonString(response, "results");
                // The full response text, not just results, is what loadString receives here.
                listener.loadString(response);
            }
        } catch (Exception e) {
            // Parse failures, a missing version or force flag in the bean, and a bad cast all end
            // here as one interface error.
            listener.systemError(null, "接口错误", e);
        }
    }
}
