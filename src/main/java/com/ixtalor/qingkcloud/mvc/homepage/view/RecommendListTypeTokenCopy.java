package com.ixtalor.qingkcloud.mvc.homepage.view;

import com.ixtalor.qingkcloud.bean.RecommendContentBean;

import java.util.List;

class RecommendListTypeTokenCopy extends com.google.gson.reflect.TypeToken<List<RecommendContentBean>> {

    RecommendListTypeTokenCopy(IndexRecommendBar indexRecommendBar) {
        super();
    }
}
