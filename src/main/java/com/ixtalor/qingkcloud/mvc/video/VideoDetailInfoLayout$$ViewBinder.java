/*
 * Connects each annotated view field of VideoDetailInfoLayout to the view with the matching
 * resource id under source, and clears those fields again. bind runs the same two steps for each
 * field: look up the required view, then cast it to the field's declared type and assign it. The
 * quoted field text is the description ButterKnife uses if the lookup or cast fails. unbind sets
 * the same sixteen fields back to null, so a layout that has been unbound must not touch its
 * views.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.CommentLayout;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;

/**
 * The binder writes straight into the target's fields, so those fields must stay non-private and
 * in this package.
 */
public class VideoDetailInfoLayout$$ViewBinder<T extends VideoDetailInfoLayout> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView does not return null. A layout without this id makes ButterKnife throw,
		// naming the field, so any id removed from the layout must also be removed from the
		// target.
		view = (View) finder.findRequiredView(source, R.id.comment_xrefreshview, "field 'commentXrefreshview'");
		// castView checks the view against the field type. A view whose class differs from the
		// field's declared type fails here with the same field description.
		target.commentXrefreshview = (XRefreshView) finder.castView(view, R.id.comment_xrefreshview, "field 'commentXrefreshview'");
		view = (View) finder.findRequiredView(source, R.id.live_page_programlist, "field 'livePageProgramlist'");
		target.livePageProgramlist = (TextView) finder.castView(view, R.id.live_page_programlist, "field 'livePageProgramlist'");
		view = (View) finder.findRequiredView(source, R.id.live_page_left_relative, "field 'livePageLeftRelative'");
		target.livePageLeftRelative = (LinearLayout) finder.castView(view, R.id.live_page_left_relative, "field 'livePageLeftRelative'");
		view = (View) finder.findRequiredView(source, R.id.live_page_wydongtai, "field 'livePageWydongtai'");
		target.livePageWydongtai = (TextView) finder.castView(view, R.id.live_page_wydongtai, "field 'livePageWydongtai'");
		view = (View) finder.findRequiredView(source, R.id.live_page_middle_comment, "field 'livePageMiddleComment'");
		target.livePageMiddleComment = (LinearLayout) finder.castView(view, R.id.live_page_middle_comment, "field 'livePageMiddleComment'");
		view = (View) finder.findRequiredView(source, R.id.live_page_tab_top, "field 'livePageTabTop'");
		target.livePageTabTop = (LinearLayout) finder.castView(view, R.id.live_page_tab_top, "field 'livePageTabTop'");
		view = (View) finder.findRequiredView(source, R.id.live_page_left_relativeImg, "field 'livePageLeftRelativeImg'");
		target.livePageLeftRelativeImg = (RelativeLayout) finder.castView(view, R.id.live_page_left_relativeImg, "field 'livePageLeftRelativeImg'");
		view = (View) finder.findRequiredView(source, R.id.live_page_right_commentImg, "field 'livePageRightCommentImg'");
		target.livePageRightCommentImg = (RelativeLayout) finder.castView(view, R.id.live_page_right_commentImg, "field 'livePageRightCommentImg'");
		view = (View) finder.findRequiredView(source, R.id.live_page_left_relative_layout, "field 'livePageLeftRelativeLayout'");
		target.livePageLeftRelativeLayout = (LinearLayout) finder.castView(view, R.id.live_page_left_relative_layout, "field 'livePageLeftRelativeLayout'");
		// The months field is bound to a custom scroll view type, so the view under R.id.months in
		// the layout has to be that class or a subclass of it.
		view = (View) finder.findRequiredView(source, R.id.months, "field 'months'");
		target.months = (ItemTypeScroolView) finder.castView(view, R.id.months, "field 'months'");
		// The resource id and the field name differ here (demandlist against demandlistview).
		// Renaming either one means changing both this line and the annotation on the target.
		view = (View) finder.findRequiredView(source, R.id.demandlist, "field 'demandlistview'");
		target.demandlistview = (ListView) finder.castView(view, R.id.demandlist, "field 'demandlistview'");
		view = (View) finder.findRequiredView(source, R.id.live_page_left_relativeImgView, "field 'livePageLeftRelativeImgView'");
		target.livePageLeftRelativeImgView = (ImageView) finder.castView(view, R.id.live_page_left_relativeImgView, "field 'livePageLeftRelativeImgView'");
		view = (View) finder.findRequiredView(source, R.id.live_page_right_commentImgView, "field 'livePageRightCommentImgView'");
		target.livePageRightCommentImgView = (ImageView) finder.castView(view, R.id.live_page_right_commentImgView, "field 'livePageRightCommentImgView'");
		view = (View) finder.findRequiredView(source, R.id.demand_relativeLayout, "field 'demandRelativeLayout'");
		target.demandRelativeLayout = (RelativeLayout) finder.castView(view, R.id.demand_relativeLayout, "field 'demandRelativeLayout'");
		view = (View) finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
		target.commentLayout = (CommentLayout) finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
		view = (View) finder.findRequiredView(source, R.id.demad_commentLayout, "field 'demadCommentLayout'");
		target.demadCommentLayout = (RelativeLayout) finder.castView(view, R.id.demad_commentLayout, "field 'demadCommentLayout'");
	}

	@Override
	public void unbind(T target) {
		target.commentXrefreshview = null;
		target.livePageProgramlist = null;
		target.livePageLeftRelative = null;
		target.livePageWydongtai = null;
		target.livePageMiddleComment = null;
		target.livePageTabTop = null;
		target.livePageLeftRelativeImg = null;
		target.livePageRightCommentImg = null;
		target.livePageLeftRelativeLayout = null;
		target.months = null;
		target.demandlistview = null;
		target.livePageLeftRelativeImgView = null;
		target.livePageRightCommentImgView = null;
		target.demandRelativeLayout = null;
		target.commentLayout = null;
		target.demadCommentLayout = null;
	}

}
