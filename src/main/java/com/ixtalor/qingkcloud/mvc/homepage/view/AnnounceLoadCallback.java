/*
 * Applies announcement load results to IndexAnnunceBar. A non-empty list replaces the bar's
 * annList, refreshes its adapter and starts scrolling through beginScroll. A null or empty result
 * instead appends a blank Announcement placeholder to the existing annList, so the list still
 * shows one row.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import com.ixtalor.qingkcloud.bean.Announcement;

import java.util.List;

import okhttp3.Request;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;

class AnnounceLoadCallback  implements LoadCallback<Announcement> {

	final IndexAnnunceBar bar;

	AnnounceLoadCallback(IndexAnnunceBar indexAnnunceBar) {
		this.bar = indexAnnunceBar;
	}

	@Override
	public void loadList(List<Announcement> list) {
		if(null!=list && list.size()>0){
			bar.annList=list;
			bar.adapter.setAnnouncements(list);
			bar.adapter.notifyDataSetChanged();
			bar.beginScroll();
		}else{
			Announcement ann=new Announcement();
			bar.annList.add(ann);
			bar.adapter.setAnnouncements(bar.annList);
			bar.adapter.notifyDataSetChanged();
		}
		// This runs after either branch, so every successful load calls onStop, even an empty one.
		// A system error calls onResume instead.
		bar.homePageCompeleteBack.onStop();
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
