/*
 * One class serves two comment shapes, so a given response fills one field group and leaves the
 * other null. An adapter that reads the wrong group gets nulls rather than an error.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 评论。CommentListItemAdapter 读取 customerName、customerImg、content、atCustomerName、createTime、status；
 * CommentAdapter 读取 commentUserName、commentContent、commentTime。
 */
public class CommentBean {

    /**
     * First group, used by CommentListItemAdapter: the customer fields, content, atCustomerName,
     * createTime and status.
     */
    private String customerId;
    private String customerName;
    private String customerImg;
    /**
     * Null when the response omits it.
     */
    private String atCustomerName;
    private String content;
    private String createTime;
    /**
     * Status as text; its values are not checked here.
     */
    private String status;
    /**
     * Second group, read only by CommentAdapter. It is filled separately from customerName,
     * content and createTime, even though the meanings overlap.
     */
    private String commentUserName;
    private String commentContent;
    private String commentTime;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    public String getAtCustomerName() {
        return atCustomerName;
    }

    public void setAtCustomerName(String atCustomerName) {
        this.atCustomerName = atCustomerName;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
