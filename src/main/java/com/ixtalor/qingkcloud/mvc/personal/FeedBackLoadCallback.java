/*
 * Feeds paged feedback results into the feedback list screen. The activity's isRefresh flag is set
 * by the pull listener before each request, and loadList and systemError read it to decide whether
 * the call was a pull-to-refresh or a load-more. Each list replaces the adapter's contents. The
 * callback then switches between the list and an empty-state view and shows or hides the load-more
 * footer.
 */
package com.ixtalor.qingkcloud.mvc.personal;
import android.view.View;

import com.ixtalor.qingkcloud.bean.FeedBack;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;

import java.util.List;

import okhttp3.Request;

class FeedBackLoadCallback implements LoadCallback<FeedBack> {
    final FeedBackActivity activity;

    FeedBackLoadCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List<FeedBack> list) {
        this.activity.adapter.setResultList(list);
        this.activity.adapter.notifyDataSetChanged();
        // Refresh path: ends the refresh animation and switches to the empty view only when
        // nothing came back. It never sets the list view back to visible.
        if(this.activity.isRefresh) {
            this.activity.feedbackListView.RefreshComplete();
            if(list.size() <= 0) {
                this.activity.feedbackNoContent.setVisibility(View.VISIBLE);
                this.activity.feedbackListView.setVisibility(View.GONE);
            }
        } else {
            // Empty view only when the server total is zero and the list is empty; otherwise the
            // list is shown.
            if(this.activity.dataSource.getTotalCount() == 0 && list.size() == 0) {
                this.activity.feedbackNoContent.setVisibility(View.VISIBLE);
                this.activity.feedbackListView.setVisibility(View.GONE);
            } else {
                this.activity.feedbackNoContent.setVisibility(View.GONE);
                this.activity.feedbackListView.setVisibility(View.VISIBLE);
            }

            // Footer shows while the server total exceeds the list size: a total of 25 with a list
            // of 20 shows it, and 20 of 20 hides it.
            if(this.activity.dataSource.getTotalCount() > list.size()) {
                this.activity.feedbackListView.setShowFooter();
            } else {
                this.activity.feedbackListView.setHideFooter();
            }

            this.activity.feedbackListView.notifyDidMore();
        }

    }

    @Override
    public void systemError(Request call, String message, Exception exception) {
        // The null check skips the widget calls if the view is gone, but the stack trace is still
        // printed.
        if(this.activity.feedbackListView != null) {
            if(this.activity.isRefresh) {
                this.activity.feedbackListView.RefreshNetError();
            } else {
                this.activity.feedbackListView.MoreNetError();
            }
        }

        exception.printStackTrace();
    }

    @Override
    public void retLoad(String result) {

    }

    @Override
    public void loadString(String result) {

    }
}
