/*
 * One mutable holder serves on-demand video, live video and search results, so each instance is
 * filled through setters with only the fields its source provides, and the rest stay null. It has
 * no logic beyond getters and setters. Every value, times and URLs included, is a String kept as
 * given, and none is parsed, checked or derived from another field. Code that reads a field
 * belonging to another source must therefore expect null.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 视频节目（点播、直播与搜索结果共用）。
 * 列表页按字段名反射读取 columnName、videoName、playTime、videoImg，
 * 搜索结果读取 programName、programType、programImg。
 */
public class VideoBean {

    private String videoId;
    private String videoName;
    private String videoImg;
    /**
     * columnId and columnName are set independently; the class never looks one up from the other.
     */
    private String columnId;
    private String columnName;
    /**
     * playTime and monthTime are both stored as text, so formatting or date arithmetic is left to
     * the code that shows them.
     */
    private String playTime;
    private String monthTime;
    /**
     * Audio id and name sit beside the video fields in the same instance; nothing here ties them
     * to videoId or videoName.
     */
    private String audioId;
    private String audioName;
    private String programId;
    private String programName;
    private String programType;
    private String programImg;
    private String flagImg;
    /**
     * collectId and platformUrl, like the stream fields, are plain pass-through values with no
     * defaults.
     */
    private String collectId;
    private String platformUrl;
    /**
     * The three quality URLs are separate and may each be null; nothing here chooses one or falls
     * back to another.
     */
    private String SDUrl;
    private String HDUrl;
    private String superHDUrl;
    /**
     * type is independent of programType; the two are never compared or kept in step here.
     */
    private String type;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getMonthTime() {
        return monthTime;
    }

    public void setMonthTime(String monthTime) {
        this.monthTime = monthTime;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getProgramImg() {
        return programImg;
    }

    public void setProgramImg(String programImg) {
        this.programImg = programImg;
    }

    public String getFlagImg() {
        return flagImg;
    }

    public void setFlagImg(String flagImg) {
        this.flagImg = flagImg;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public void setPlatformUrl(String platformUrl) {
        this.platformUrl = platformUrl;
    }

    public String getSDUrl() {
        return SDUrl;
    }

    public void setSDUrl(String SDUrl) {
        this.SDUrl = SDUrl;
    }

    public String getHDUrl() {
        return HDUrl;
    }

    public void setHDUrl(String HDUrl) {
        this.HDUrl = HDUrl;
    }

    public String getSuperHDUrl() {
        return superHDUrl;
    }

    public void setSuperHDUrl(String superHDUrl) {
        this.superHDUrl = superHDUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
