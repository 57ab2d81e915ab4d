/*
 * Holds one program reminder. Its fields follow the order of the saved value: type, liveTime as
 * the air time, programName, channelName, dateTime as the date, liveVideoId, imgUrl, and
 * createTime as the booking time.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 一条节目预约提醒。保存在 "orderInfos" 中，键为 "order_" + customeTipId（节目单的 broadcastID），
 * 值为 类型_播出时间_节目名_频道名_日期_直播id_图片地址_预约时间(ms)。
 */
public class CustomerTip {

    /**
     * Equals the schedule entry's broadcastID; for example, id 1024 gives the key "order_1024".
     */
    private String customeTipId;
    private String type;
    private String liveTime;
    private String programName;
    private String channelName;
    private String dateTime;
    private String liveVideoId;
    private String imgUrl;
    /**
     * Booking time in milliseconds stored as text; it is the last segment of the saved value.
     */
    private String createTime;

    public String getCustomeTipId() {
        return customeTipId;
    }

    public void setCustomeTipId(String customeTipId) {
        this.customeTipId = customeTipId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLiveVideoId() {
        return liveVideoId;
    }

    public void setLiveVideoId(String liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
