/*
 * Opens a web page for the grid cell the user taps in the convenience-service list.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.ConvenServiceBean;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

import java.util.HashMap;

class ConvenItemClickListener implements AdapterView.OnItemClickListener {
    final ConvenServiceActivity activity;

    ConvenItemClickListener(ConvenServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is kept on the activity as currentItem, so it stays readable there after
        // navigation.
        activity.currentItem = (ConvenServiceBean) parent.getItemAtPosition(position);
        HashMap<String, String> params = new HashMap<>();
        // The route gets a fixed page style, the item's componentId, and its third-party name as
        // the page title.
        params.put("web_page_style", "facilitateList");
        params.put("componentId", activity.currentItem.getComponentId());
        params.put("web_title", activity.currentItem.getThirdPartyName());
        RouteNavigator.buildRouteUrl(activity, "webView", params, true);
    }
}
