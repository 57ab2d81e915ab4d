/*
 * Holds one entry of a live channel's program schedule, with its flags kept as the text "true" or
 * "false" rather than as booleans. Comparing with "true".equals(flag) handles a flag missing from
 * the response without a NullPointerException.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 直播频道的一条节目单（liveVideo broadcast 接口）。
 * isNowBroadcast、isNextBroadcast、isTip、isCanTip 取 "true"/"false" 文本。
 */
public class BroadcastProgramRealation {

    /**
     * A reminder stores this id as CustomerTip.customeTipId and keys it as "order_" + this id.
     */
    private String broadcastID;
    private String programName;
    private String liveTime;
    private String isNowBroadcast;
    private String isNextBroadcast;
    private String isTip;
    private String isCanTip;

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getIsNowBroadcast() {
        return isNowBroadcast;
    }

    public void setIsNowBroadcast(String isNowBroadcast) {
        this.isNowBroadcast = isNowBroadcast;
    }

    public String getIsNextBroadcast() {
        return isNextBroadcast;
    }

    public void setIsNextBroadcast(String isNextBroadcast) {
        this.isNextBroadcast = isNextBroadcast;
    }

    public String getIsTip() {
        return isTip;
    }

    public void setIsTip(String isTip) {
        this.isTip = isTip;
    }

    public String getIsCanTip() {
        return isCanTip;
    }

    public void setIsCanTip(String isCanTip) {
        this.isCanTip = isCanTip;
    }
}
