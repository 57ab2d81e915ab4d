/*
 * Declares the playback calls a controller bar makes on a video view. Positions and durations are
 * in milliseconds, and buffering is a 0..100 percentage.
 */
package com.ixtalor.qingkcloud.mvc.player;

/**
 * 控制条对播放器的操作接口，由视频View实现
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    /**
     * 总时长(毫秒)
     */
    long getDuration();

    /**
     * 当前播放位置(毫秒)
     */
    long getCurrentPosition();

    /**
     * The target position uses the same millisecond scale as getDuration and getCurrentPosition,
     * so a caller can turn a fraction of the duration straight into a seek.
     */
    void seekTo(long pos);

    boolean isPlaying();

    /**
     * 缓冲百分比 0..100
     */
    int getBufferPercentage();

    /**
     * 释放播放器
     *
     * @param clearTargetState 是否同时清除目标状态
     */
    void release(boolean clearTargetState);
}
