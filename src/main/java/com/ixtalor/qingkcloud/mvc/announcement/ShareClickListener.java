package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final AnnouncementDetailsActivity activity;

    ShareClickListener(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the activity's title, image and URL at tap time, so values set after the listener
        // was attached are used.
        activity.shareAction(activity, activity.shareButton, null,activity.titleName, activity.adImg,activity.adUrl);
    }

}
