/*
 * Binds the announcement list screen's pull-to-refresh list, empty-state layout and root layout
 * into the activity, each found by id and cast to the field's type. unbind nulls all three fields,
 * so the activity must not use them after that.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

public class AnnouncementListActivity$$ViewBinder<T extends AnnouncementListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.annList_listView, "field 'pullListView'");
        target.pullListView = finder.castView(view, R.id.annList_listView, "field 'pullListView'");
        view = finder.findRequiredView(source, R.id.annList_noContent, "field 'noContentView'");
        target.noContentView = finder.castView(view, R.id.annList_noContent, "field 'noContentView'");
        view = finder.findRequiredView(source, R.id.annList_layout, "field 'annListLayout'");
        target.annListLayout = finder.castView(view, R.id.annList_layout, "field 'annListLayout'");
    }

    @Override
    public void unbind(T target) {
        target.pullListView = null;
        target.noContentView = null;
        target.annListLayout = null;
    }
}
