/*
 * Handles the results of a collection-list load by updating the activity's adapter, list view,
 * footer and empty-content view. The activity's isRefresh flag chooses between the pull-to-refresh
 * path and the load-more path. On a network failure it adds a retry layout when no data has loaded
 * yet; otherwise it marks the list view's refresh or load-more as failed. Both the list handler
 * and the error handler end by hiding the loading dialog.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

class CollectionLoadListener implements LoadCallback {
    final MyCollectionActivity activity;

    CollectionLoadListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    /**
     * The footer checks compare list.size() with dataSource.getTotalCount(), so the list is
     * expected to hold every row loaded so far. For example, a total of 25 with 20 rows shows the
     * footer and sets isHaveMore, while 25 of 25 hides it.
     */
    @Override
    public void loadList(List list) {
        activity.adapter.setResultList(list);
        activity.adapter.notifyDataSetChanged();
        PrintLog.printError("MyCollectionActivity", "isRefresh" + activity.isRefresh + " \n totalCount:" + activity.dataSource.getTotalCount() + "\n list :" + list.size());
        if (activity.isRefresh) {
            activity.myCollectListView.RefreshComplete();
            if (list.size() <= 0) {
                activity.myCollectNoContent.setVisibility(View.VISIBLE);
                activity.myCollectListView.setVisibility(View.GONE);
            }
            if (activity.dataSource.getTotalCount() > list.size()) {
                activity.myCollectListView.setShowFooter();
                activity.adapter.isHaveMore = true;
            } else {
                activity.myCollectListView.setHideFooter();
                activity.adapter.isHaveMore = false;
            }
        } else {
            // On load-more, the empty view appears only when both the total and the list are zero.
            // In every other case the list is shown and the empty view hidden, which also clears
            // an earlier empty state.
            if (activity.dataSource.getTotalCount() == 0 && list.size() == 0) {
                activity.myCollectNoContent.setVisibility(View.VISIBLE);
                activity.myCollectListView.setVisibility(View.GONE);
            } else {
                activity.myCollectNoContent.setVisibility(View.GONE);
                activity.myCollectListView.setVisibility(View.VISIBLE);
            }
            if (activity.dataSource.getTotalCount() > list.size()) {
                activity.myCollectListView.setShowFooter();
                activity.adapter.isHaveMore = true;
            } else {
                activity.myCollectListView.setHideFooter();
                activity.adapter.isHaveMore = false;
            }

            // Ends the list view's load-more state; the refresh path ends its own state with
            // RefreshComplete instead.
            activity.myCollectListView.notifyDidMore();
        }
        activity.showLoadingDialog(false);
    }

    @Override
    public void loadString(String response) {

    }


    @Override
    public void systemError(okhttp3.Request call, String msg, Exception e) {
        // With no rows loaded yet there is nothing to keep on screen, so a full NetErrorLayout is
        // added. Its retry goes through CollectionRefreshListener back to the activity's loadData.
        if (activity.dataSource.getDataList().size() == 0) {
            NetErrorLayout errorView = new NetErrorLayout(activity, new CollectionRefreshListener(this));
            if (activity.myCollectLayout != null) {
                activity.myCollectLayout.addView(errorView);
            }
        } else if (activity.myCollectListView != null) {
            if (activity.isRefresh) {
                activity.myCollectListView.RefreshNetError();
            } else {
                activity.myCollectListView.MoreNetError();
            }
        }
        activity.showLoadingDialog(false);
    }

    @Override
    public void retLoad(String ret) {

    }
}
