/*
 * Carries one announcement. List responses fill the id, name and creation time directly, while the
 * detail response nests its name and content in a Body.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 公告。列表项直接读取各字段，详情接口的内容在 body 节点中。
 */
public class Announcement {

    private String announcementId;
    private String announcementName;
    private String createTime;
    // 详情接口返回的 body 节点
    private Body body;

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public String getAnnouncementName() {
        return announcementName;
    }

    public void setAnnouncementName(String announcementName) {
        this.announcementName = announcementName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Null when the response had no body node, so check it before reading detail text.
     */
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
