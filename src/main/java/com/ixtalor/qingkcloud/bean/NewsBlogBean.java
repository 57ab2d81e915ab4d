/*
 * Mutable holder for one news item, filled and read only through its setters and getters, with no
 * logic of its own. Every field is a nullable String kept as given, so createTime is display text
 * here and is never parsed into a date.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 新闻资讯。列表页反射读取 newsTitle、createTime、icon；搜索结果读取 programName、programType、programImg。
 */
public class NewsBlogBean {

    private String newsId;
    private String newsTitle;
    private String createTime;
    private String icon;
    /**
     * detailsUrl is stored alongside the list fields; nothing in this class builds or checks it,
     * so an unset value stays null.
     */
    private String detailsUrl;
    /**
     * The program group repeats the field names of the other content beans, so a search hit of any
     * kind exposes the same four names.
     */
    private String programId;
    private String programName;
    private String programType;
    private String programImg;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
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
}
