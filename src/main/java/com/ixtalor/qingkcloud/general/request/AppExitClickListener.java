/*
 * Dialog button handler that calls AppManager's AppExit with the context held by the ApiRequest
 * behind the given UpdateResponseCallback.
 */
package com.ixtalor.qingkcloud.general.request;

import android.content.DialogInterface;

import com.ixtalor.qingkcloud.general.appmanage.AppManager;

/**
 * 点击按钮后退出应用
 */
class AppExitClickListener implements DialogInterface.OnClickListener{
    final UpdateResponseCallback updateHandler;
    AppExitClickListener( UpdateResponseCallback updateHandler){
        this.updateHandler=updateHandler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context is reached through the update callback's ApiRequest.
        AppManager.getAppManager().AppExit(updateHandler.cache.context);
    }
}
