/*
 * Plays one video full screen, from a URL passed in the intent, using the platform VideoView with
 * a MediaController. onCreate removes the title bar and binds the views. On API 19 and 20 it sizes
 * a black spacer to the status-bar height. It then starts loading the URL, or finishes at once
 * when no URL was given.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

public class VideoPlayActivity extends Activity {
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.backButton)
    Button backButton;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    private String title;
    private String playUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.content_video_play);
        ButterKnife.bind(this);
        // The status-bar spacer applies only to API 19 and 20. On other levels the spacer view is
        // left as the layout defines it.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            View view = findViewById(R.id.videoViewLine_bar);
            view.setVisibility(View.VISIBLE);
            int height = CommonUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(Color.BLACK);
        }
        title = getIntent().getStringExtra("title");
        playUrl = getIntent().getStringExtra("videoUrl");
        PrintLog.printError("VideoPlayActivity", "playUrl:: " + playUrl);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        progressBar.setVisibility(View.VISIBLE);
        // An empty or missing "videoUrl" closes the screen right away. Otherwise loading starts
        // and PlayerPreparedListener is attached.
        if (!CommonUtils.isEmpty(playUrl)) {
            videoView.setVideoPath(playUrl);
            videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        } else
            finish();
        // Runs even when finish was just called, which is harmless because finish only schedules
        // the close.
        backButton.setOnClickListener(new CloseClickListener(this));
    }
}
