/*
 * Gson type token that captures List<ProgramTypeBean>, so a JSON array can be read into a typed
 * list of program types.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;

import java.util.List;

class ProgramTypeListToken extends TypeToken<List<ProgramTypeBean>> {
    final NewsBlogListActivity activity;

    ProgramTypeListToken(NewsBlogListActivity activity) {
        this.activity = activity;
    }
}
