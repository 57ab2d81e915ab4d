/*
 * Applies list-load results and failures to AnnouncementListActivity. Its refreshOrMore flag is 0
 * after pull-to-refresh and 1 after load-more, both set by AnnouncementPullListener, and picks
 * which pull-list completion or error state to signal. Footer and adapter more-flags come from
 * comparing the returned list with the data source's total count. retLoad and loadString do
 * nothing.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;

import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;

import java.util.List;

import okhttp3.Request;

class AnnouncementListCallback implements LoadCallback<Announcement> {
   final AnnouncementListActivity activity;

   AnnouncementListCallback(AnnouncementListActivity activity){
      this.activity = activity;
   }
   @Override
   public void loadList(List<Announcement> list) {
      activity.adapter.setResultList(list);
      activity.adapter.notifyDataSetChanged();
      // The empty view is toggled only in load-more mode; a refresh leaves visibility unchanged.
      // Any other flag value signals neither completion.
      if(activity.refreshOrMore == 0) {
         activity.pullListView.RefreshComplete();
      } else if(activity.refreshOrMore == 1) {
         if(activity.mDataSource.getTotalCount()==0 && list.size()==0){
            activity.noContentView.setVisibility(View.VISIBLE);
            activity.pullListView.setVisibility(View.GONE);
         }else{
            activity.noContentView.setVisibility(View.GONE);
            activity.pullListView.setVisibility(View.VISIBLE);
         }
         activity.pullListView.notifyDidMore();
      }
      //是否有更多
      if(list.size()<activity.mDataSource.getTotalCount()) {
         activity.pullListView.setShowFooter();
         activity.adapter.setIsHaveMore(true);
      } else {
         activity.pullListView.setHideFooter();
         activity.adapter.setIsHaveMore(false);
      }
      activity.showLoadingDialog(false);
   }

   @Override
   public void systemError(Request request, String errorMessage,
         Exception exception) {
      // With nothing loaded yet, a full error layout with retry is added. Otherwise the list keeps
      // its rows and only shows a refresh or load-more network error.
      if(activity.mDataSource.getDataList().size() == 0){
         NetErrorLayout netErrorLayout = new NetErrorLayout(activity,new AnnouncementListRetryListener(this));
         if(activity.annListLayout!=null) {
            activity.annListLayout.addView(netErrorLayout);
         }
      }else{
         if (activity.pullListView != null) {
            if (activity.refreshOrMore == 0) {
               activity.pullListView.RefreshNetError();
            } else if (activity.refreshOrMore == 1) {
               activity.pullListView.MoreNoNet();
            }
         }
      }
      activity.showLoadingDialog(false);
   }

   @Override
   public void retLoad(String json) {

   }

   @Override
   public void loadString(String json) {

   }
}
