/*
 * Positive-button listener passed to the update-description dialog in HomeUpdateCheckCallback; its
 * click body is empty.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.content.DialogInterface;

class HomeEmptyClickListener implements DialogInterface.OnClickListener {
    final HomeUpdateCheckCallback updateCallback;

    HomeEmptyClickListener(HomeUpdateCheckCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
