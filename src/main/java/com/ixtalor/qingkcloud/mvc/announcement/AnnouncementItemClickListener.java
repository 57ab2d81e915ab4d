/*
 * Opens the detail screen for a tapped list row by passing the row's announcement id as the ann_id
 * parameter of the announcementDetail route.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

import java.util.HashMap;

class AnnouncementItemClickListener implements android.widget.AdapterView.OnItemClickListener {
   final AnnouncementListActivity activity;

   AnnouncementItemClickListener(AnnouncementListActivity activity){
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
         long id) {
      // The cast requires the adapter to hold Announcement objects; any other item type throws
      // ClassCastException.
      Announcement item = (Announcement)parent.getItemAtPosition(position);
      HashMap<String, String> params = new HashMap<>();
      params.put("ann_id", item.getAnnouncementId());
      RouteNavigator.buildRouteUrl(activity, "announcementDetail",params,true);
   }
}
