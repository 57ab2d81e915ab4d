/*
 * Looks up each view that BaseListActivity needs in its layout by id, stores it into the matching
 * field, and clears those fields again on unbind.
 */
package com.ixtalor.qingkcloud.general.baseactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class BaseListActivity$$ViewBinder<T extends BaseListActivity> implements ButterKnife.ViewBinder<T>{


        @Override
        public void bind(ButterKnife.Finder finder, T target, Object source) {
                target.noContentText= finder.castView((View)finder.findRequiredView(source, R.id.list_noContentText, "field 'noContentText'"), R.id.list_noContentText, "field 'noContentText'");
                target.noContentView = finder.castView((View)finder.findRequiredView(source, R.id.list_zanWuImg, "field 'noContentView'"), R.id.list_zanWuImg, "field 'noContentView'");
                target.baseListLayout = finder.castView((View)finder.findRequiredView(source, R.id.baseListLayout, "field 'baseListLayout'"), R.id.baseListLayout, "field 'baseListLayout'");
                target.lineView = finder.findRequiredView(source, R.id.fengexian, "field 'lineView'");
                target.xRefreshView = finder.castView((View)finder.findRequiredView(source, R.id.basepullLayout, "field 'xRefreshView'"), R.id.basepullLayout, "field 'xRefreshView'");
                target.gridView = finder.castView((View)finder.findRequiredView(source, R.id.baseListView, "field 'gridView'"), R.id.baseListView, "field 'gridView'");
                target.zanwuImg = finder.castView((View)finder.findRequiredView(source, R.id.noContentImg, "field 'zanwuImg'"), R.id.noContentImg, "field 'zanwuImg'");
                target.channleView = finder.castView((View)finder.findRequiredView(source, R.id.channel_listView, "field 'channleView'"), R.id.channel_listView, "field 'channleView'");

        }

        @Override
        public void unbind(T target) {
                target.noContentText = null;
                target.noContentView =null;
                target.baseListLayout = null;
                target.lineView =null;
                target.xRefreshView =null;
                target.gridView = null;
                target.zanwuImg = null;
                target.channleView = null;

        }
}
