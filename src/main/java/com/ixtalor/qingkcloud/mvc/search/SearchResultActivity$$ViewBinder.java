/*
 * Connects SearchResultActivity's thirteen view fields to the views of its inflated layout and
 * releases them again. bind fetches each id through the finder and casts it to the type of the
 * field it fills, reusing one local variable for every lookup; unbind sets the same thirteen
 * fields back to null. Because the fields are assigned directly, they must stay non-private and in
 * this package, and each new @Bind field needs a matching pair of lines in bind and a null in
 * unbind.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * T is the activity or a subclass of it; source is whatever the finder searches for views, and
   * it is passed unchanged to every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted description
    // names the field in that failure; castView then converts the plain View to the field's
    // declared type.
    view = (View) finder.findRequiredView(source, R.id.result_button, "field 'resultButton'");
    target.resultButton = finder.castView(view, R.id.result_button, "field 'resultButton'");
    view = (View) finder.findRequiredView(source, R.id.result_textView, "field 'resultTextView'");
    target.resultTextView = finder.castView(view, R.id.result_textView, "field 'resultTextView'");
    view = (View) finder.findRequiredView(source, R.id.result_delInputImg, "field 'delInputButton'");
    target.delInputButton = finder.castView(view, R.id.result_delInputImg, "field 'delInputButton'");
    view = (View) finder.findRequiredView(source, R.id.result_inputView, "field 'resultInputView'");
    target.resultInputView = finder.castView(view, R.id.result_inputView, "field 'resultInputView'");
    view = (View) finder.findRequiredView(source, R.id.result_newsTab, "field 'resultNewsTab'");
    target.resultNewsTab = finder.castView(view, R.id.result_newsTab, "field 'resultNewsTab'");
    view = (View) finder.findRequiredView(source, R.id.result_liveTab, "field 'resultLiveTab'");
    target.resultLiveTab = finder.castView(view, R.id.result_liveTab, "field 'resultLiveTab'");
    view = (View) finder.findRequiredView(source, R.id.result_demmandTab, "field 'resultDemmandTab'");
    target.resultDemmandTab = finder.castView(view, R.id.result_demmandTab, "field 'resultDemmandTab'");
    view = (View) finder.findRequiredView(source, R.id.result_activityTab, "field 'resultActivityTab'");
    target.resultActivityTab = finder.castView(view, R.id.result_activityTab, "field 'resultActivityTab'");
    view = (View) finder.findRequiredView(source, R.id.result_pullListView, "field 'resultPullListView'");
    target.resultPullListView = finder.castView(view, R.id.result_pullListView, "field 'resultPullListView'");
    view = (View) finder.findRequiredView(source, R.id.result_noContent, "field 'resultNoContent'");
    target.resultNoContent = finder.castView(view, R.id.result_noContent, "field 'resultNoContent'");
    view = (View) finder.findRequiredView(source, R.id.result_tabs, "field 'resultTabs'");
    target.resultTabs = finder.castView(view, R.id.result_tabs, "field 'resultTabs'");
    view = (View) finder.findRequiredView(source, R.id.searchResult_contentPart, "field 'searchResultContentPart'");
    target.searchResultContentPart = finder.castView(view, R.id.searchResult_contentPart, "field 'searchResultContentPart'");
    view = (View) finder.findRequiredView(source, R.id.result_inputPart, "field 'resultInputPart'");
    target.resultInputPart = finder.castView(view, R.id.result_inputPart, "field 'resultInputPart'");
  }

  /**
   * After unbind, any use of these fields throws a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.resultButton = null;
    target.resultTextView = null;
    target.delInputButton = null;
    target.resultInputView = null;
    target.resultNewsTab = null;
    target.resultLiveTab = null;
    target.resultDemmandTab = null;
    target.resultActivityTab = null;
    target.resultPullListView = null;
    target.resultNoContent = null;
    target.resultTabs = null;
    target.searchResultContentPart = null;
    target.resultInputPart = null;
  }
}
