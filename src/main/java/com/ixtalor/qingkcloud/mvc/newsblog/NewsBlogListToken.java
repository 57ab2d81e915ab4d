/*
 * Gson type token that captures List<NewsBlogBean>, so a JSON array can be read into a typed list
 * of entries.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;

import java.util.List;

class NewsBlogListToken extends TypeToken<List<NewsBlogBean>> {
    final NewsBlogListActivity activity;

    NewsBlogListToken(NewsBlogListActivity activity) {
        this.activity = activity;
    }
}
