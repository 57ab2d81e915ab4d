package com.ixtalor.qingkcloud.mvc.homepage.view;

import com.ixtalor.qingkcloud.bean.TopAdItem;

import java.util.List;

class AdsListTypeTokenCopy extends com.google.gson.reflect.TypeToken<List<TopAdItem>> {

	AdsListTypeTokenCopy(IndexAdsBar indexAdsBar) {
		super();
	}

}
