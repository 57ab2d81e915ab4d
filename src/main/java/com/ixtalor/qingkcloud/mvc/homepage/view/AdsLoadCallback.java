/*
 * Passes ad load results to the owning IndexAdsBar. A loaded list goes straight to setAdsList, and
 * a system error calls the bar's homePageCompeleteBack.onResume. Message and raw string results
 * are ignored.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import com.ixtalor.qingkcloud.bean.TopAdItem;

import java.util.List;

import okhttp3.Request;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;

class AdsLoadCallback  implements LoadCallback<TopAdItem> {

	final IndexAdsBar bar;
	
	AdsLoadCallback(IndexAdsBar indexAdsBar) {
		this.bar = indexAdsBar;
	}

	@Override
	public void loadList(List<TopAdItem> list) {
		bar.setAdsList(list);
	}

	@Override
	public void retLoad(String msg) {
		
	}

	@Override
	public void loadString(String data) {

	}

	@Override
	public void systemError(Request call, String errorMsg,
			Exception exception) {
		bar.homePageCompeleteBack.onResume();
	}
	
}
