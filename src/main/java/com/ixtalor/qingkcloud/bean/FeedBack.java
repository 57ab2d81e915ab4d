/*
 * Holds one feedback entry with the user's text, its creation time, and the reply, which is null
 * when the response has none.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 意见反馈记录（feedback list 接口）。
 */
public class FeedBack {

    private String content;
    private String createTime;
    private String reply;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
