package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclableImageView extends ImageView {
  public RecyclableImageView(Context context) {
    super(context);
  }

  public RecyclableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RecyclableImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

    public RecyclableImageView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
   * Releases the drawable when the view is detached from the window.
   * PLEASE make sure you don't reuse this view after that. Otherwise, the image view
   * will have NO CONTENT.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Runs after the superclass detach; clearing the drawable drops this view's reference, so its
    // bitmap can be freed if nothing else holds it.
    setImageDrawable(null);
  }
}
