/*
 * Opens a layout entry's target URL through RouteNavigator, after adding the entry's name as a
 * targetName query parameter.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

import com.ixtalor.qingkcloud.bean.LayoutBar;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.PrintLog;

class LayoutItemClick implements View.OnClickListener {
	
	final LayoutBar.Layout layout;
	final IndexLayoutBar bar;
	
	LayoutItemClick(IndexLayoutBar indexLayoutBar, LayoutBar.Layout layout) {
		this.bar = indexLayoutBar;
		this.layout = layout;
	}

	public void onClick(View v) {
		PrintLog.printError("IndexLayoutBar","跳转地址："+layout.getTargetUrl());
		String targetUrl = layout.getTargetUrl();
		// The separator depends on whether a query already exists. For example, "a?x=1" becomes
		// "a?x=1&targetName=N", while "a" becomes "a?targetName=N".
		if(targetUrl.contains("?")){
			targetUrl+="&targetName="+layout.getName();
		}else{
			targetUrl+="?targetName="+layout.getName();
		}
		PrintLog.printError("IndexLayoutBar","跳转地址2222："+targetUrl);
		RouteNavigator.navigate(bar.context, targetUrl);
	}
}
