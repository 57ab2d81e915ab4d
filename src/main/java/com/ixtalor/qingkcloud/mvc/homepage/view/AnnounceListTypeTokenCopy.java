package com.ixtalor.qingkcloud.mvc.homepage.view;

import com.ixtalor.qingkcloud.bean.Announcement;

import java.util.List;

class AnnounceListTypeTokenCopy extends com.google.gson.reflect.TypeToken<List<Announcement>> {
	
	AnnounceListTypeTokenCopy(IndexAnnunceBar indexAnnunceBar) {
		super();
	}	
	
}
