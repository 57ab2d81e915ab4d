/*
 * Retry action for the list's full-screen error layout: it shows the loading dialog, then reruns
 * the activity's initial data load.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class AnnouncementListRetryListener implements RefreshListener {
   final AnnouncementListCallback owner;

   AnnouncementListRetryListener(AnnouncementListCallback owner){
      this.owner = owner;
   }

   @Override
   public void refresh() {
      owner.activity.showLoadingDialog(true);
      owner.activity.initData();
   }
}
