/*
 * Subclasses Gson's TypeToken so the generic type List<Announcement> survives erasure and can be
 * handed to Gson. It also stores the activity it was created with.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.ixtalor.qingkcloud.bean.Announcement;

import java.util.List;

class AnnouncementListTypeToken extends com.google.gson.reflect.TypeToken<List<Announcement>> {
   final AnnouncementListActivity activity;

   AnnouncementListTypeToken(AnnouncementListActivity activity){
      this.activity = activity;
   }
}
