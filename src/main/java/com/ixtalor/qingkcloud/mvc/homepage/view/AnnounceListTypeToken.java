/*
 * Gson type token that captures List<Announcement>, so a JSON array can be deserialized into
 * announcement objects.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import com.ixtalor.qingkcloud.bean.Announcement;

import java.util.List;

class AnnounceListTypeToken extends com.google.gson.reflect.TypeToken<List<Announcement>> {
	
	AnnounceListTypeToken(IndexAnnunceBar indexAnnunceBar) {
		super();
	}
}
