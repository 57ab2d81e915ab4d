/*
 * When a title is tapped, opens the announcement detail route, passing the announcement's id as
 * ann_id and navigating with the adapter's context.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

import java.util.HashMap;

class AnnouncementClickListener implements View.OnClickListener{
	
	final AnnouncementAdapter adapter;
	final Announcement announcement;
	AnnouncementClickListener (AnnouncementAdapter adapter, Announcement announcement) {
		this.adapter = adapter;
		this.announcement = announcement;
	}

	public void onClick(View v) {
		// 跳转到系统公告详情页面
		HashMap<String, String> params = new HashMap<String, String>();
		// The adapter attaches this listener only when CommonUtils.isEmpty reports the id as not
		// empty.
		params.put("ann_id", announcement.getAnnouncementId());
		RouteNavigator.buildRouteUrl(adapter.context, "announcementDetail", params, true);
	}

}
