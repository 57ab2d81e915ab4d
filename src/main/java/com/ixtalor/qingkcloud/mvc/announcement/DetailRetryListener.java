/*
 * Retry action for the detail error view shown after a network failure. Like DetailReloadListener,
 * it only calls initData() on the owning callback's activity.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class DetailRetryListener implements RefreshListener {
   final AnnouncementDetailsCallback owner;

   DetailRetryListener(AnnouncementDetailsCallback owner){
      this.owner = owner;
   }

   @Override
   public void refresh() {
      owner.activity.initData();
   }
}
