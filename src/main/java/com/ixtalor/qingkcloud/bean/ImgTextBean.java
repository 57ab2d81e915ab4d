/*
 * Holds one image-and-text live event. The list page reads itLiveName, beginTime, endTime, status
 * and icon by field name through reflection, so renaming those fields breaks the list.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 图文直播。列表页反射读取 itLiveName、beginTime、endTime、status、icon。
 */
public class ImgTextBean {

    private String itLiveId;
    private String itLiveName;
    /**
     * Begin and end times are kept as server text; nothing here parses or compares them.
     */
    private String beginTime;
    private String endTime;
    private String status;
    private String icon;

    public String getItLiveId() {
        return itLiveId;
    }

    public void setItLiveId(String itLiveId) {
        this.itLiveId = itLiveId;
    }

    public String getItLiveName() {
        return itLiveName;
    }

    public void setItLiveName(String itLiveName) {
        this.itLiveName = itLiveName;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
