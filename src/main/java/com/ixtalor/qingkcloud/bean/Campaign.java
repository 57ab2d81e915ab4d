/*
 * Holds one campaign. List responses fill the flat text fields, which the list page reads by field
 * name through reflection, and the detail response adds a nested Body. Status, times and
 * activeType stay as server text; nothing here parses or checks them.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 活动。列表页反射读取 title、status、beginTime、endTime、flagImg、platformName、createTime。
 */
public class Campaign {

    private String activityId;
    private String title;
    private String status;
    private String beginTime;
    private String endTime;
    private String createTime;
    private String flagImg;
    /**
     * Renaming any field that is read by reflection breaks the list page without a compile error.
     */
    private String platformName;
    private String platformUrl;
    private String activeType;
    // 详情接口返回的 body 节点
    private Body body;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFlagImg() {
        return flagImg;
    }

    public void setFlagImg(String flagImg) {
        this.flagImg = flagImg;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public void setPlatformUrl(String platformUrl) {
        this.platformUrl = platformUrl;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
