/*
 * Plain mutable holder for one live channel, filled through its setters and read back through
 * matching getters. Apart from the accessors it has one computed method, getFiveDays, which builds
 * date labels from the device clock and not from any field. Every field is a String except isShow,
 * so ids, times and URLs are kept exactly as given, with no parsing or checks, and unset fields
 * stay null.
 */
package com.ixtalor.qingkcloud.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 直播频道（liveVideo 接口的列表项与详情）。
 * 列表页反射读取 liveVideoName、nowBroadcast、nextBroadcast、flagImg、isShow、programType；
 * 搜索结果读取 programName、programType、programImg。
 */
public class LiveProgramBean {

    private String liveVideoId;
    private String liveVideoName;
    private String programId;
    private String programName;
    private String programType;
    private String programImg;
    private String flagImg;
    private String nowBroadcast;
    private String nextBroadcast;
    private String desc;
    private String collectId;
    private String platformUrl;
    /**
     * The three stream addresses are independent nullable fields; nothing here picks one quality
     * over another or falls back when one is missing.
     */
    private String SDUrl;
    private String HDUrl;
    private String superHDUrl;
    // true 时显示节目单，false 时显示频道简介 desc
    private boolean isShow;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    /**
     * Because isShow is a primitive it starts false, so a channel whose flag was never set shows
     * its description rather than the schedule.
     */
    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * 节目单的日期标签：从今天起的五天，格式 "MM-dd"（不带年份），下标即距今天的天数。
     */
    public List<String> getFiveDays() {
        // A fresh list and formatter are built on every call, so the returned list is never shared
        // between callers and no formatter instance is used by two threads.
        List<String> days = new ArrayList<String>();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        // The clock is read once here and all five labels step from this single instant, so a call
        // made just before midnight still yields a consistent run of days.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 5; i++) {
            days.add(format.format(calendar.getTime()));
            // Calendar.add carries into month and year, so the label after the last day of a month
            // is day 01 of the next month, and a change of year does not show because the pattern
            // has no year.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
