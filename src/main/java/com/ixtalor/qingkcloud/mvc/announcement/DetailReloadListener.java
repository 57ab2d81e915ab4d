/*
 * Reload action for the detail error view shown when the response has no announcement or ad
 * content. It reruns activity.initData() without showing the loading dialog.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class DetailReloadListener implements RefreshListener {
   final AnnouncementDetailsCallback owner;

   DetailReloadListener(AnnouncementDetailsCallback owner){
      this.owner = owner;
   }

   @Override
   public void refresh() {
      owner.activity.initData();
   }
}
