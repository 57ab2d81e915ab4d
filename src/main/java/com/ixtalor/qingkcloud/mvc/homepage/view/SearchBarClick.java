/*
 * On click, calls RouteNavigator.buildRouteUrl with the bar's context, the "searchList" route
 * name, null parameters and true.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

	/**
	 * 搜索事件
	 */
	class SearchBarClick implements android.view.View.OnClickListener {

		final IndexSearchBar bar;

		SearchBarClick(IndexSearchBar indexSearchBar) {
			this.bar = indexSearchBar;
		}

		@Override
		public void onClick(View v) {
			RouteNavigator.buildRouteUrl(bar.mContext,"searchList",null,true);
		}
	}
