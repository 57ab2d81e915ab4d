/*
 * Adapter that renders each list item as a square website image, sized so three fit across the
 * screen. Rows are inflated once and reused through a view holder stored as the view's tag. Each
 * call resizes the image view, then either loads the item's image URL with Picasso or shows the
 * default image when the URL is empty.
 */
package com.ixtalor.qingkcloud.mvc.website.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BaseListViewHolder;
import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 常用网站适配类
 */
public class WebsiteAdapter<Website> extends IPullToRefreshListAdapter {

    private Context mContext;
    private String pageType;

    public WebsiteAdapter(Context context, String pageType) {
        super(context);
        this.mContext = context;
        this.pageType = pageType;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = null;
        // A new row is inflated only when no recycled view is given, and AutoUtils scales it once,
        // when it is created.
        if (convertView == null) {
            holder = new BaseListViewHolder();
            convertView = inflater.inflate(R.layout.website_layout, null);
            holder.imgView = (ImageView) convertView.findViewById(R.id.website_imgView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (BaseListViewHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams params = holder.imgView.getLayoutParams();
        WebSite item = (WebSite) getItem(position);
        String imgUrl = item.getWebSiteImg();
        //设置item的宽度和图片的宽度是相等的
        params.width = (CommonUtils.getScreenWidth(context) - 60) / 3;
        params.height = params.width;
        holder.imgView.setLayoutParams(params);
        if (imgUrl != null && !"".equals(imgUrl)) {
            // Resizing to the view size and decoding as RGB_565 keep the bitmaps small; the
            // default image serves both while loading and on error.
            Picasso.with(context)
                    .load(imgUrl)
                    .resize(params.width, params.width)
                    .placeholder(R.mipmap.singlepicdefault)
                    .error(R.mipmap.singlepicdefault)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.imgView);
        } else {
            // A recycled row drops its pending load and shows the default image.
            Picasso.with(context).cancelRequest(holder.imgView);
            holder.imgView.setImageResource(R.mipmap.singlepicdefault);
        }

        return convertView;
    }


}
