/*
 * Shared holder for the body node of several responses: announcement and ad details, campaign and
 * lottery details, user profile data with its token, and search result counts. Each response fills
 * only its own group, so the other fields stay null for strings and zero for ints. Code that reads
 * a Body must therefore know which response produced it. Text fields arrive unparsed, while gender
 * and the four counts are ints.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 接口返回的 body 节点：公告/广告详情、活动与抽奖详情、用户信息、搜索结果数量共用。
 */
public class Body {

    /**
     * Announcement detail group.
     */
    private String announcementName;
    private String announcementContent;
    /**
     * Ad detail group: the name, image, URL and content stay as server text.
     */
    private String advName;
    private String advImg;
    private String advUrl;
    private String advContent;
    /**
     * createTime is shared by any detail response that sends one.
     */
    private String createTime;
    private String title;
    private String icon;
    private String flagImg;
    private String itLiveUrl;
    private String platformUrl;
    /**
     * User profile group, filled by the login and profile responses.
     */
    private String customerId;
    private String customerName;
    private String customerImg;
    private String token;
    private String realName;
    private String birthday;
    // 1 为男
    private int gender;
    private String address;
    private String qqNum;
    private String email;
    private String mobile;
    /**
     * Counts from the search count response, one per result category. A missing count reads as 0
     * and cannot be told apart from a real zero.
     */
    private int newsCount;
    private int liveCount;
    private int videoAudioCount;
    private int activeCount;

    public String getAnnouncementName() {
        return announcementName;
    }

    public void setAnnouncementName(String announcementName) {
        this.announcementName = announcementName;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getAdvImg() {
        return advImg;
    }

    public void setAdvImg(String advImg) {
        this.advImg = advImg;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public String getAdvContent() {
        return advContent;
    }

    public void setAdvContent(String advContent) {
        this.advContent = advContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFlagImg() {
        return flagImg;
    }

    public void setFlagImg(String flagImg) {
        this.flagImg = flagImg;
    }

    public String getItLiveUrl() {
        return itLiveUrl;
    }

    public void setItLiveUrl(String itLiveUrl) {
        this.itLiveUrl = itLiveUrl;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public void setPlatformUrl(String platformUrl) {
        this.platformUrl = platformUrl;
    }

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the raw code; turning 1 into a label is left to the caller.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getVideoAudioCount() {
        return videoAudioCount;
    }

    public void setVideoAudioCount(int videoAudioCount) {
        this.videoAudioCount = videoAudioCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }
}
