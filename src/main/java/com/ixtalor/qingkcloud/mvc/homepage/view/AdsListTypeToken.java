/*
 * Gson type token that captures List<TopAdItem>, so a JSON array can be deserialized into top ad
 * items.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import com.ixtalor.qingkcloud.bean.TopAdItem;

import java.util.List;

class AdsListTypeToken extends com.google.gson.reflect.TypeToken<List<TopAdItem>> {

	AdsListTypeToken(IndexAdsBar indexAdsBar) {
		super();
	}

}
