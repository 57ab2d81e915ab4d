/*
 * One mutable holder covers both regular recommended items and live channel items, so an instance
 * filled from one source carries values only in its own group of fields and leaves the other group
 * null. The program group and the live group, liveVideoId through isShow, which match the live
 * channel bean, are independent. No value is parsed or checked, and times stay as the given
 * strings.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 首页推荐栏的一条内容（home recommendList / recommendLiveList 接口）。
 * 适配器按字段名反射读取。
 */
public class RecommendContentBean {

    private String programId;
    private String programName;
    private String programType;
    private String programImg;
    private String columnName;
    /**
     * publishTime and fullTime are two separate strings; neither is derived from the other here.
     */
    private String publishTime;
    private String fullTime;
    private String liveVideoId;
    private String liveVideoName;
    private String nowBroadcast;
    private String nextBroadcast;
    private String flagImg;
    /**
     * Primitive, so it is false unless set, unlike the String fields, which default to null.
     */
    private boolean isShow;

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

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getFullTime() {
        return fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }

    public String getLiveVideoId() {
        return liveVideoId;
    }

    public void setLiveVideoId(String liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    public String getLiveVideoName() {
        return liveVideoName;
    }

    public void setLiveVideoName(String liveVideoName) {
        this.liveVideoName = liveVideoName;
    }

    public String getNowBroadcast() {
        return nowBroadcast;
    }

    public void setNowBroadcast(String nowBroadcast) {
        this.nowBroadcast = nowBroadcast;
    }

    public String getNextBroadcast() {
        return nextBroadcast;
    }

    public void setNextBroadcast(String nextBroadcast) {
        this.nextBroadcast = nextBroadcast;
    }

    public String getFlagImg() {
        return flagImg;
    }

    public void setFlagImg(String flagImg) {
        this.flagImg = flagImg;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
