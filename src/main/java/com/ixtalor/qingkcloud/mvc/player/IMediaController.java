/*
 * Declares the operations a video view uses to drive its playback controls: attaching them to an
 * anchor view and a player, showing and hiding them, and passing load, seek, volume and network
 * state to them.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

/**
 * 播放控制条的公共接口
 * 视频View(LocalVideoView、VitamioVideoView)通过它控制小屏和全屏控制条的显示、进度和网络状态
 */
public interface IMediaController {

    /**
     * 控制条依附的View
     */
    void setAnchorView(View view);

    /**
     * 控制条所控制的播放器
     */
    void setMediaPlayer(MediaPlayerControl player);

    void show();

    /**
     * 显示控制条，timeout毫秒后隐藏
     */
    void show(int timeout);

    void hide();

    /**
     * LocalVideoView.onTouchEvent reads this on each touch to choose between hide and show.
     */
    boolean isShowing();

    /**
     * 视频加载完成后的显示
     */
    void loadCompeleteShow();

    void setEnabled(boolean enabled);

    void setVolume(int volume);

    void setFileName(String name);

    void setLoadingTip(String tips);

    /**
     * 是否禁用进度条
     */
    void disableProgress(boolean show);

    /**
     * 是否直播
     */
    void setLivePlay(boolean isLive);

    /**
     * 用户是否点击了暂停
     */
    boolean getUserPauseFlag();

    /**
     * 拖动完成
     */
    void OnSeekComplete();

    /**
     * 网络断开
     */
    void netError();

    /**
     * 网络恢复
     */
    void netNormal();

    /**
     * 播放按钮显示为暂停图标
     */
    void setPauseButton();
}
