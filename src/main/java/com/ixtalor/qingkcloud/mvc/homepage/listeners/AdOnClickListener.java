/*
 * Handles taps on a top advertisement by first building click-count parameters and then opening
 * the ad's URL. Web-style URLs open CommonWebActivity with the URL and an "ad" page style. URLs
 * starting with "qk" are handed to RouteNavigator. Empty URLs, and those matching neither prefix,
 * do nothing.
 */
package com.ixtalor.qingkcloud.mvc.homepage.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告点击处理类
 *
 */

public class AdOnClickListener<T> implements View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private TopAdItem topAdItem;

    /**
     * 构造函数，传入context与广告数据
     *
     * @param context
     * @param topAdItem
     *
     */
    public AdOnClickListener(Context context, TopAdItem topAdItem) {
        this.context = context;
        this.topAdItem = topAdItem;
    }

    /**
     * 点击广告图跳转相关链接
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        addCount();

        //跳转到广告指定页面
        if (!CommonUtils.isEmpty(topAdItem.getAdvUrl())) {
            if (topAdItem.getAdvUrl().toLowerCase().startsWith("http") || topAdItem.getAdvUrl().startsWith("https") || topAdItem.getAdvUrl().startsWith("www")) {
                Intent intent = new Intent();
                intent.putExtra("url", topAdItem.getAdvUrl());
                intent.putExtra("page_style", "ad");
                intent.setClass(context, CommonWebActivity.class);
                context.startActivity(intent);
            } else if (topAdItem.getAdvUrl().startsWith("qk")) {
                RouteNavigator.navigate(context, topAdItem.getAdvUrl());
            }
        }
    }

    private void testAdrUrl() {
    }

    /**
     * 组装广告点击统计参数
     */
    private void addCount() {
        Map myMap = new HashMap();
        myMap.put("cls", "Advertisement_addsClick");
        myMap.put("position", topAdItem.getPositions());
        // Adding an empty string turns the ID into text, so an ID of 12 is stored as "12".
        myMap.put("advertisementId", topAdItem.getAdvertisementId() + "");
        myMap.put("count", "1");
    }
}
