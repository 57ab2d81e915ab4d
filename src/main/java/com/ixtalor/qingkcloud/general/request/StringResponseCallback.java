/*
 * OkHttp callback that logs the raw response and its results field, then passes the whole text to
 * the LoadCallback's loadString; an empty response shows a toast instead.
 */
package com.ixtalor.qingkcloud.general.request;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import okhttp3.Call;

/**
 * 用于返回网络请求的原始json数据
 */
class StringResponseCallback extends OkHttpCallback{
    final ApiRequest cache;
    final LoadCallback listener;
    StringResponseCallback( ApiRequest cache,LoadCallback listener){
        this.cache=cache;
        this.listener=listener;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Cancelled calls are not reported, and unlike the list callback no loading flag is reset
        // here.
        if (!call.isCanceled()) {
            listener.systemError(call.request(), cache.baseUrl + "/" + cache.path, e);
        }
    }

    public void handleResponse(String data){
        PrintLog.printError("results:","dataString:"+data);
        // equals on the literal tolerates null, so a null response also reaches the toast branch
        // despite the null check coming second.
        if (!"".equals(data) && data != null) {
            PrintLog.printError("results:",GsonUtils.getNoteJsonString(data, "results"));
            listener.loadString(data);
        }else {
            ToaskShow.showToast(cache.context, "请求数据异常，请稍后重试", 0);
        }
    }
}
