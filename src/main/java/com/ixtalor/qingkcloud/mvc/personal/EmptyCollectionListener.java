/*
 * A LoadCallback whose four handlers all do nothing, so a load given this callback leaves the
 * list, the views and the loading dialog unchanged whatever its result.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;

import java.util.List;

class EmptyCollectionListener implements LoadCallback {
    final MyCollectionActivity activity;

    EmptyCollectionListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retLoad(String ret) {

    }

    @Override
    public void loadList(List list) {

    }

    @Override
    public void loadString(String s) {

    }

    /**
     * Errors are dropped here too, so no retry layout or error state appears.
     */
    @Override
    public void systemError(okhttp3.Request call, String s, Exception ex) {

    }
}
