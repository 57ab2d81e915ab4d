// Plain stand-in for the share service's (Umeng) SDK, which no registry serves.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the share service's (Umeng) image: an image URL, a resource id or a bitmap, kept
 * as given (nothing is uploaded).
 */
public class UMImage {
    private String url;
    private int resId;
    private Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
