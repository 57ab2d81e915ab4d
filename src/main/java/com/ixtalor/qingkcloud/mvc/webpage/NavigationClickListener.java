/*
 * Back navigation for the toolbar icon. It steps back through the web view history, and finishes
 * the activity when there is no history or the page has not changed since the last back step.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.view.View;

import com.ixtalor.qingkcloud.helper.PrintLog;

class NavigationClickListener implements View.OnClickListener{
    final CommonWebActivity activity;
    NavigationClickListener(CommonWebActivity activity) {
	       this.activity = activity;
	   }
    @Override
	public void onClick(View v) {
        activity.preUrl = activity.webView.getUrl();
        if (activity.webView.canGoBack()) {
        	PrintLog.printError("CommonWebActivity","返回之后url:" + activity.webView.getUrl());
            // currentUrl holds the url read after the previous back step. If the page is still at
            // that url, the activity closes instead of trying to go back again.
            if (activity.preUrl.equals(activity.currentUrl)) {
                activity.finish();
            } else {
                activity.webView.goBack();
                activity.currentUrl = activity.webView.getUrl();
            }
        }else{
        	activity.finish();
        }
	}
	

}
