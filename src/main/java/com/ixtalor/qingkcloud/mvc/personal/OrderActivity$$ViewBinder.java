/*
 * Binds the eight view fields of an OrderActivity from its layout and releases them again. bind
 * looks up each id in source, casts the view to the declared type and assigns the field; unbind
 * nulls the same eight fields. The views are the scroll container, its empty-state replacement,
 * three section containers and three grids.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local view is reused for every lookup before it is cast into its field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
        target.orderContent = (ScrollView) finder.castView(view, R.id.order_content, "field 'orderContent'");
        view = (View) finder.findRequiredView(source, R.id.order_noContent, "field 'orderNoContent'");
        target.orderNoContent = (LinearLayout) finder.castView(view, R.id.order_noContent, "field 'orderNoContent'");
        // These three containers are the views OrderActivity.showPart hides when a day has no
        // bookings.
        view = (View) finder.findRequiredView(source, R.id.order_todayPart, "field 'orderTodayPart'");
        target.orderTodayPart = (LinearLayout) finder.castView(view, R.id.order_todayPart, "field 'orderTodayPart'");
        view = (View) finder.findRequiredView(source, R.id.order_tomorrowPart, "field 'orderTomorrowPart'");
        target.orderTomorrowPart = (LinearLayout) finder.castView(view, R.id.order_tomorrowPart, "field 'orderTomorrowPart'");
        view = (View) finder.findRequiredView(source, R.id.order_laterPart, "field 'orderLaterPart'");
        target.orderLaterPart = (LinearLayout) finder.castView(view, R.id.order_laterPart, "field 'orderLaterPart'");
        // The grids get their per-day OrderAdapter instances and click listeners in
        // OrderActivity.initView.
        view = (View) finder.findRequiredView(source, R.id.order_todayList, "field 'orderTodayList'");
        target.orderTodayList = (NoScrollGridView) finder.castView(view, R.id.order_todayList, "field 'orderTodayList'");
        view = (View) finder.findRequiredView(source, R.id.order_tomorrowList, "field 'orderTomorrowList'");
        target.orderTomorrowList = (NoScrollGridView) finder.castView(view, R.id.order_tomorrowList, "field 'orderTomorrowList'");
        view = (View) finder.findRequiredView(source, R.id.order_laterList, "field 'orderLaterList'");
        target.orderLaterList = (NoScrollGridView) finder.castView(view, R.id.order_laterList, "field 'orderLaterList'");
    }

    @Override
    public void unbind(T target) {
        target.orderContent = null;
        target.orderNoContent = null;
        target.orderTodayPart = null;
        target.orderTomorrowPart = null;
        target.orderLaterPart = null;
        target.orderTodayList = null;
        target.orderTomorrowList = null;
        target.orderLaterList = null;
    }
}
