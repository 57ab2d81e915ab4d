/*
 * Picasso target that fits the home page logo to the loaded bitmap. Once loaded, the logo view
 * gets a 40dp height, a width that keeps the bitmap's aspect ratio, vertical centering and a 10dp
 * left margin, and then shows the bitmap. Load failures and any exception while laying out are
 * only logged, and nothing is shown in their place.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * logo图片处理 适应
 *
 */
class LogoBitmapTarget implements Target {

    final HomePageActivity activity;

    LogoBitmapTarget(HomePageActivity homePageActivity) {
        this.activity=homePageActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();

            // The wrap-content width and match-parent height are only starting values, since both
            // are replaced below with explicit pixel sizes.
            RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,    //根据内容调整
                    RelativeLayout.LayoutParams.MATCH_PARENT);                                                                      //填充父控件的高度

            float density = activity.getResources().getDisplayMetrics().density;
            params_image.addRule(RelativeLayout.CENTER_VERTICAL);
            params_image.height = CommonUtils.dip2px(activity.homePageActivityInstance, 40.0F);                //设置高度为40dp
            // The width follows the height and aspect ratio: a 300x100 bitmap gives a ratio of
            // 3.0, so a 120px height gives a width of 360px, with any fraction truncated by the
            // int cast.
            params_image.width = (int) (params_image.height * aspectRatio);

            params_image.leftMargin = CommonUtils.dip2px(activity.homePageActivityInstance, 10.0F);
            activity.logoImage.setLayoutParams(params_image);

            activity.logoImage.setImageBitmap(bitmap);

        } catch (Exception e) {
            PrintLog.printError("HomePageActivity", "setlogoImage失败："+e.getMessage());
        }

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        PrintLog.printError("HomePageActivity", "图片读取错误");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

}
