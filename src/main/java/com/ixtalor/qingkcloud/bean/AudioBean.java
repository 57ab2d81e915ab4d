/*
 * Holds one on-demand audio program and serves as both a list row and the detail record; each
 * field is text as the server sent it. The list page reads columnName, audioName, playTime and
 * audioImg by field name through reflection. Renaming any of those four fields therefore breaks
 * the list without a compile error, even though the getters still compile.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 广播点播节目（audio 接口的列表项与详情）。
 * 列表页按字段名反射读取 columnName、audioName、playTime、audioImg。
 */
public class AudioBean {

    private String audioId;
    private String audioName;
    private String audioImg;
    private String columnId;
    private String columnName;
    private String playTime;
    private String monthTime;
    private String contentType;
    private String collectId;
    private String platformUrl;
    private String programType;
    /**
     * The field name starts with capitals, so its accessors are getSDUrl and setSDUrl, and any
     * lookup by field name must use "SDUrl" exactly.
     */
    private String SDUrl;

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

    public String getAudioImg() {
        return audioImg;
    }

    public void setAudioImg(String audioImg) {
        this.audioImg = audioImg;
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getSDUrl() {
        return SDUrl;
    }

    public void setSDUrl(String SDUrl) {
        this.SDUrl = SDUrl;
    }
}
