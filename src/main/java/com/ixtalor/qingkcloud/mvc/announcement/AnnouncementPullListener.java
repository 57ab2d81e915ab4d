/*
 * Bridges pull-list gestures to the data source. Each handler first sets activity.refreshOrMore, 0
 * for refresh and 1 for more, because AnnouncementListCallback reads that flag when the result or
 * error arrives. It then starts refreshData or loadMoreData with the activity's callBackListener.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

class AnnouncementPullListener implements PullToRefreshListView.OnPullDownListener {
   final AnnouncementListActivity activity;

   AnnouncementPullListener(AnnouncementListActivity activity){
      this.activity = activity;
   }

   @Override
   public void onRefresh() {
      activity.refreshOrMore = 0;
      activity.mDataSource.refreshData(activity.callBackListener);
   }

   @Override
   public void onMore() {
      activity.refreshOrMore = 1;
      activity.mDataSource.loadMoreData(activity.callBackListener);
   }
}
