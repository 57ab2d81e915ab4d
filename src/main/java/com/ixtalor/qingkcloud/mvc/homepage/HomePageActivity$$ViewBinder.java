/*
 * Copies nine views from a layout into the matching fields of a HomePageActivity, and clears them
 * again. bind looks up each id in the source through the Finder and casts the view to the field's
 * type. The quoted field name passed with each id labels the error raised when the view is
 * missing. unbind sets the same nine fields back to null.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.RecyclableImageView;

public class HomePageActivity$$ViewBinder<T extends HomePageActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a null field behind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.logoImage = ((RecyclableImageView)finder.castView((View)finder.findRequiredView(source, R.id.logoImage, "field 'logoImage'"), R.id.logoImage, "field 'logoImage'"));
    target.leftTitleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.leftTitleTextView, "field 'leftTitleTextView'"), R.id.leftTitleTextView, "field 'leftTitleTextView'"));
    target.toolbarUser = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_user, "field 'toolbarUser'"), R.id.toolbar_user, "field 'toolbarUser'"));
    target.toolbarSearch = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch'"), R.id.toolbar_search, "field 'toolbarSearch'"));
    target.tooBarTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.too_bar_title, "field 'tooBarTitle'"), R.id.too_bar_title, "field 'tooBarTitle'"));
    target.indexToolBar = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.index_tool_bar, "field 'indexToolBar'"), R.id.index_tool_bar, "field 'indexToolBar'"));
    target.mLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.index_total, "field 'mLayout'"), R.id.index_total, "field 'mLayout'"));
    // topStatusView is declared as a plain View, so it is assigned without the castView type check
    // the other fields go through.
    target.topStatusView = ((View)finder.findRequiredView(source, R.id.topStatusView, "field 'topStatusView'"));
    target.linearBar = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_bar, "field 'linearBar'"), R.id.linear_bar, "field 'linearBar'"));
  }

  /**
   * Nulls exactly the fields bind filled, so the activity stops holding these views after
   * unbinding.
   */
  @Override
  public void unbind(T target)
  {
    target.logoImage = null;
    target.leftTitleTextView = null;
    target.toolbarUser = null;
    target.toolbarSearch = null;
    target.tooBarTitle = null;
    target.indexToolBar = null;
    target.mLayout = null;
    target.topStatusView = null;
    target.linearBar = null;
  }
}
