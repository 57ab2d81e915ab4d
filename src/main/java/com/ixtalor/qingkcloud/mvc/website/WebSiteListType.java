/*
 * Gson type token for a list of WebSite, subclassed so the generic argument survives erasure.
 */
package com.ixtalor.qingkcloud.mvc.website;

import com.ixtalor.qingkcloud.bean.WebSite;

import java.util.List;

class WebSiteListType extends com.google.gson.reflect.TypeToken<List<WebSite>> {
    final WebSiteActivity activity;

    WebSiteListType(WebSiteActivity activity) {
        this.activity = activity;
    }
}
