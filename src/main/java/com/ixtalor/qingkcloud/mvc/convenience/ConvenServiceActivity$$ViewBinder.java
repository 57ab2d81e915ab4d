/*
 * Butter Knife binder that fills ConvenServiceActivity's four view fields from the inflated layout
 * and clears them again. bind looks up each id as a required view and casts it to the field's
 * type. unbind sets all four back to null, and any callback that runs after that finds null
 * fields.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ixtalor.qingkcloud.R;

/**
 * 便民服务列表
 */
public class ConvenServiceActivity$$ViewBinder<T extends ConvenServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is not in the
        // layout, so dropping one of these ids from the layout breaks binding.
        target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.convernservice_gridView, "field 'gridView'"), R.id.convernservice_gridView, "field 'gridView'");
        target.convenNoContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.conven_noContent, "field 'convenNoContent'"), R.id.conven_noContent, "field 'convenNoContent'");
        target.convernListpage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.convern_listpage, "field 'convernListpage'"), R.id.convern_listpage, "field 'convernListpage'");
        target.xRefreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.convern_xRefreshView, "field 'xRefreshView'"), R.id.convern_xRefreshView, "field 'xRefreshView'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity holds no view references, and helpers such as
        // ConvenDataCallback.systemError see null.
        target.gridView = null;
        target.convenNoContent = null;
        target.convernListpage = null;
        target.xRefreshView = null;
    }
}
