/*
 * Binds each view field of the live video detail screen to its layout view by resource id, and can
 * clear those fields again. bind looks up all twenty ids through the ButterKnife finder, casts
 * each view to the field's declared type and assigns it to the target. unbind sets the same twenty
 * fields back to null. The activity calls ButterKnife.bind(this) in onCreate, and the fields stay
 * null until then.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.mvc.player.LocalVideoView;

/**
 * Generic over any LiveVideoDetailActivity subtype, so a subclass gets the same bindings through
 * this binder.
 */
public class LiveVideoDetailActivity$$ViewBinder<T extends LiveVideoDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Source is the object the finder searches for views; the activity passes itself. Each lookup
     * is independent, so the order of the assignments does not matter.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error built from the description string when the id is
        // missing from the layout, and castView fails the same way when the view is of another
        // class. Both errors name the field, which makes layout mismatches easy to trace.
        target.livevideoview = (LocalVideoView) finder.castView((View) finder.findRequiredView(source, R.id.livevideoview, "field 'livevideoview'"), R.id.livevideoview, "field 'livevideoview'");
        target.livevideoviewBackground = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.livevideoviewBackground, "field 'livevideoviewBackground'"), R.id.livevideoviewBackground, "field 'livevideoviewBackground'");
        target.backButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.backButton, "field 'backButton'"), R.id.backButton, "field 'backButton'");
        target.leftTitleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leftTitleTextView, "field 'leftTitleTextView'"), R.id.leftTitleTextView, "field 'leftTitleTextView'");
        // Resource ids and field names can differ, as detail_share does from detailShare. The
        // description always uses the Java field name, so keep it in step with the field if either
        // is renamed.
        target.detailShare = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.detail_share, "field 'detailShare'"), R.id.detail_share, "field 'detailShare'");
        target.detailCollection = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.detail_collection, "field 'detailCollection'"), R.id.detail_collection, "field 'detailCollection'");
        target.broadCastPlay = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.broadCastPlay, "field 'broadCastPlay'"), R.id.broadCastPlay, "field 'broadCastPlay'");
        target.ldTopControlFullscreen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ld_top_control_fullscreen, "field 'ldTopControlFullscreen'"), R.id.ld_top_control_fullscreen, "field 'ldTopControlFullscreen'");
        target.liveVideoViewLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.liveVideoViewLayout, "field 'liveVideoViewLayout'"), R.id.liveVideoViewLayout, "field 'liveVideoViewLayout'");
        target.liveVideoLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_video_layout, "field 'liveVideoLayout'"), R.id.live_video_layout, "field 'liveVideoLayout'");
        target.livevideoDetailHeader = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.livevideo_detail_header, "field 'livevideoDetailHeader'"), R.id.livevideo_detail_header, "field 'livevideoDetailHeader'");
        target.livevideoDetailFooter = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.livevideo_detail_footer, "field 'livevideoDetailFooter'"), R.id.livevideo_detail_footer, "field 'livevideoDetailFooter'");
        target.loadedtip = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadedtip, "field 'loadedtip'"), R.id.loadedtip, "field 'loadedtip'");
        target.detailSeekbarLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.detail_seekbar_layout, "field 'detailSeekbarLayout'"), R.id.detail_seekbar_layout, "field 'detailSeekbarLayout'");
        target.mediacontrollerLoadingText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mediacontroller_loading_text, "field 'mediacontrollerLoadingText'"), R.id.mediacontroller_loading_text, "field 'mediacontrollerLoadingText'");
        target.mediacontrollerLoadingbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.mediacontroller_loadingbar, "field 'mediacontrollerLoadingbar'"), R.id.mediacontroller_loadingbar, "field 'mediacontrollerLoadingbar'");
        target.videoLoadLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.video_load_layout, "field 'videoLoadLayout'"), R.id.video_load_layout, "field 'videoLoadLayout'");
        target.liveVideoLoadingbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.live_video_loadingbar, "field 'liveVideoLoadingbar'"), R.id.live_video_loadingbar, "field 'liveVideoLoadingbar'");
        target.playerTimeInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.player_time_info, "field 'playerTimeInfo'"), R.id.player_time_info, "field 'playerTimeInfo'");
        target.liveSinglevideoDisable = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_singlevideo_disable, "field 'liveSinglevideoDisable'"), R.id.live_singlevideo_disable, "field 'liveSinglevideoDisable'");
    }

    /**
     * Clears every field that bind assigned, so the target stops holding references to its views.
     * Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.livevideoview = null;
        target.livevideoviewBackground = null;
        target.backButton = null;
        target.leftTitleTextView = null;
        target.detailShare = null;
        target.detailCollection = null;
        target.broadCastPlay = null;
        target.ldTopControlFullscreen = null;
        target.liveVideoViewLayout = null;
        target.liveVideoLayout = null;
        target.livevideoDetailHeader = null;
        target.livevideoDetailFooter = null;
        target.loadedtip = null;
        target.detailSeekbarLayout = null;
        target.mediacontrollerLoadingText = null;
        target.mediacontrollerLoadingbar = null;
        target.videoLoadLayout = null;
        target.liveVideoLoadingbar = null;
        target.playerTimeInfo = null;
        target.liveSinglevideoDisable = null;
    }
}
