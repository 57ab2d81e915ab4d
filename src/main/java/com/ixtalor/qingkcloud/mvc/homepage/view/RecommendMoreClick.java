/*
 * Opens the recommendation bar's "more" URL through RouteNavigator, after adding the bar's title
 * as a targetName query parameter.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.PrintLog;

/**
 * 点击“更多”监听类
 */
class RecommendMoreClick implements View.OnClickListener {

	final IndexRecommendBar bar;
	
	RecommendMoreClick(IndexRecommendBar indexRecommendBar) {
		this.bar = indexRecommendBar;
	}

	@Override
	public void onClick(View v) {
		PrintLog.printError("IndexLayoutBar","跳转地址："+bar.myRecommendBar.getMore());
		String url = bar.myRecommendBar.getMore();
		// Uses "&" when the URL already has a query and "?" otherwise, so "list?p=1" becomes
		// "list?p=1&targetName=T".
		if(url.contains("?")){
			url+="&targetName="+bar.myRecommendBar.getTitle();
		}else{
			url+="?targetName="+bar.myRecommendBar.getTitle();
		}
		RouteNavigator.navigate(bar.context, url);
	}
}
