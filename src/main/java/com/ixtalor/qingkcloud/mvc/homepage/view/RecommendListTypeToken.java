/*
 * Gson type token that captures List<RecommendContentBean>, so JSON arrays can be deserialized
 * into recommendation items.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import com.ixtalor.qingkcloud.bean.RecommendContentBean;

import java.util.List;

class RecommendListTypeToken extends com.google.gson.reflect.TypeToken<List<RecommendContentBean>> {
	
	RecommendListTypeToken(IndexRecommendBar indexRecommendBar) {
		super();
	}

}
