/*
 * Connects the video view, back button and progress bar of VideoPlayActivity by resource id, and
 * clears them in unbind. Each lookup fails if the id is missing from the content layout or its
 * view has the wrong type.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
		target.videoView = (VideoView) finder.castView(view, R.id.videoView, "field 'videoView'");
		view = (View) finder.findRequiredView(source, R.id.backButton, "field 'backButton'");
		target.backButton = (Button) finder.castView(view, R.id.backButton, "field 'backButton'");
		view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
	}

	@Override
	public void unbind(T target) {
		target.videoView = null;
		target.backButton = null;
		target.progressBar = null;
	}

}
