/*
 * Receives the results of the convenience-service list request and writes them straight into
 * ConvenServiceActivity's views and adapter. On success it switches between the empty panel and
 * the grid, ends the pending pull gesture according to activity.isRefresh, and hands the list to
 * the adapter. On failure it adds a NetErrorLayout whose retry goes through ConvenRetryListener.
 * The two string callbacks do nothing.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

import android.view.View;

import com.ixtalor.qingkcloud.bean.ConvenServiceBean;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;

import java.util.List;

import okhttp3.Request;

class ConvenDataCallback implements LoadCallback<ConvenServiceBean> {
    final ConvenServiceActivity activity;

    ConvenDataCallback(ConvenServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List<ConvenServiceBean> items) {
        // An empty list shows the no-content panel and hides the grid; any other size does the
        // reverse.
        if (items.size() == 0) {
            activity.convenNoContent.setVisibility(View.VISIBLE);
            activity.gridView.setVisibility(View.GONE);
        } else {
            activity.convenNoContent.setVisibility(View.GONE);
            activity.gridView.setVisibility(View.VISIBLE);
        }

        // The runnable that started the request sets isRefresh: true ends the pull-down header,
        // false marks load-more complete, which is also the case for a first load from initData
        // unless a refresh ran before.
        if (activity.isRefresh) {
            activity.xRefreshView.stopRefresh();
        } else {
            activity.xRefreshView.setLoadComplete(true);
        }
        activity.adapter.setResultList(items);
        activity.adapter.notifyDataSetChanged();
        // Closes the loading dialog a retry opened.
        activity.showLoadingDialog(false);
    }

    @Override
    public void systemError(Request call, String message, Exception e) {
        // Each failure builds a new error layout, and its retry reaches the activity through this
        // callback.
        NetErrorLayout layout = new NetErrorLayout(activity, new ConvenRetryListener(this));
        // The container is null after the view binder's unbind, so the layout is only attached
        // while it still exists.
        if (activity.convernListpage != null) {
            activity.convernListpage.addView(layout);
        }
        activity.showLoadingDialog(false);

    }

    @Override
    public void loadString(String result) {

    }
    @Override
    public void retLoad(String result) {

    }
}
