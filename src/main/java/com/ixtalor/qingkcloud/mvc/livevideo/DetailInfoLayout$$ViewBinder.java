/*
 * Binds each annotated view field of DetailInfoLayout to its child in the inflated layout, and
 * clears those fields again on unbind. bind runs when ButterKnife.bind is called, after the layout
 * has been inflated into the target, and it searches the same source for every id. The fields that
 * initView, loadData, the click handlers and BroadcastCallback read all get their values here.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.CommentLayout;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;

/**
 * The type parameter lets the same binder fill a subclass of DetailInfoLayout, because every field
 * is assigned through T.
 */
public class DetailInfoLayout$$ViewBinder<T extends DetailInfoLayout> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object searched for the ids; with ButterKnife.bind(this) it is the layout
     * itself, so inflation must come first or findRequiredView fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch View holds each lookup before it is cast to the field's concrete type.
        View view;
        // The quoted description names the field in the failure message when the id is absent, and
        // castView receives the same text.
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_programlist, "field 'livePageProgramlist'"), R.id.live_page_programlist, "field 'livePageProgramlist'");
        // The explicit cast fails if the layout puts a different widget class behind this id.
        target.livePageProgramlist = (TextView) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_left_relative, "field 'livePageLeftRelative'"), R.id.live_page_left_relative, "field 'livePageLeftRelative'");
        target.livePageLeftRelative = (LinearLayout) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_wydongtai, "field 'livePageWydongtai'"), R.id.live_page_wydongtai, "field 'livePageWydongtai'");
        target.livePageWydongtai = (TextView) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_middle_comment, "field 'livePageMiddleComment'"), R.id.live_page_middle_comment, "field 'livePageMiddleComment'");
        target.livePageMiddleComment = (LinearLayout) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_tab_top, "field 'livePageTabTop'"), R.id.live_page_tab_top, "field 'livePageTabTop'");
        target.livePageTabTop = (LinearLayout) view;
        // livePageLeftRelativeImg and the later livePageLeftRelativeImgView are separate views: a
        // RelativeLayout container here, and an ImageView bound at the end.
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_left_relativeImg, "field 'livePageLeftRelativeImg'"), R.id.live_page_left_relativeImg, "field 'livePageLeftRelativeImg'");
        target.livePageLeftRelativeImg = (RelativeLayout) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_right_commentImg, "field 'livePageRightCommentImg'"), R.id.live_page_right_commentImg, "field 'livePageRightCommentImg'");
        target.livePageRightCommentImg = (RelativeLayout) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_left_relative_layout, "field 'livePageLeftRelativeLayout'"), R.id.live_page_left_relative_layout, "field 'livePageLeftRelativeLayout'");
        target.livePageLeftRelativeLayout = (LinearLayout) view;
        // months is the custom ItemTypeScroolView that loadData fills with the day strip.
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.months, "field 'months'"), R.id.months, "field 'months'");
        target.months = (ItemTypeScroolView) view;
        // The field name broadcatlistView differs from its id broadcatlist; both spellings must
        // stay as they are for the lookup and the target field to match.
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.broadcatlist, "field 'broadcatlistView'"), R.id.broadcatlist, "field 'broadcatlistView'");
        target.broadcatlistView = (ListView) view;
        // liveVideoBroadcastEmpty is the empty-schedule view that BroadcastCallback shows or hides
        // opposite broadcatlistView.
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.liveVideoBroadcastEmpty, "field 'liveVideoBroadcastEmpty'"), R.id.liveVideoBroadcastEmpty, "field 'liveVideoBroadcastEmpty'");
        target.liveVideoBroadcastEmpty = (RelativeLayout) view;
        // The schedule container bound here and the comment container bound next are the two panes
        // that DetailInfoLayout.onClick swaps.
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.liveVideo_broadcatLayout, "field 'liveVideoBroadcatLayout'"), R.id.liveVideo_broadcatLayout, "field 'liveVideoBroadcatLayout'");
        target.liveVideoBroadcatLayout = (RelativeLayout) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.liveVideo_commentLayout, "field 'liveVideoCommentLayout'"), R.id.liveVideo_commentLayout, "field 'liveVideoCommentLayout'");
        target.liveVideoCommentLayout = (RelativeLayout) view;
        // commentLayout is a custom CommentLayout; its class must match the widget declared in the
        // layout.
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
        target.commentLayout = (CommentLayout) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.liveDescription, "field 'liveDescription'"), R.id.liveDescription, "field 'liveDescription'");
        target.liveDescription = (TextView) view;
        // liveDetailLayout is the whole detail area, which the error paths hide and successful
        // loads show.
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.liveDetail_layout, "field 'liveDetailLayout'"), R.id.liveDetail_layout, "field 'liveDetailLayout'");
        target.liveDetailLayout = (RelativeLayout) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_left_relativeImgView, "field 'livePageLeftRelativeImgView'"), R.id.live_page_left_relativeImgView, "field 'livePageLeftRelativeImgView'");
        target.livePageLeftRelativeImgView = (ImageView) view;
        view = (View) finder.castView((View)finder.findRequiredView(source, R.id.live_page_right_commentImgView, "field 'livePageRightCommentImgView'"), R.id.live_page_right_commentImgView, "field 'livePageRightCommentImgView'");
        target.livePageRightCommentImgView = (ImageView) view;
    }

    /**
     * Sets every bound field back to null in the same order as bind; any DetailInfoLayout method
     * that touches these views afterwards would throw NullPointerException.
     */
    @Override public void unbind(T target) {
        target.livePageProgramlist = null;
        target.livePageLeftRelative = null;
        target.livePageWydongtai = null;
        target.livePageMiddleComment = null;
        target.livePageTabTop = null;
        target.livePageLeftRelativeImg = null;
        target.livePageRightCommentImg = null;
        target.livePageLeftRelativeLayout = null;
        target.months = null;
        target.broadcatlistView = null;
        target.liveVideoBroadcastEmpty = null;
        target.liveVideoBroadcatLayout = null;
        target.liveVideoCommentLayout = null;
        target.commentLayout = null;
        target.liveDescription = null;
        target.liveDetailLayout = null;
        target.livePageLeftRelativeImgView = null;
        target.livePageRightCommentImgView = null;
    }
}
