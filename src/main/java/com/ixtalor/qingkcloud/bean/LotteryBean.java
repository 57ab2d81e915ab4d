/*
 * Mutable holder that one class uses for three kinds of row: lottery entries, prizes and search
 * hits, each filled through setters with only its own fields. Fields of the other kinds stay null,
 * so code handling one kind must not read another kind's values. All values, including status
 * codes and begin, end and expiry times, are kept as Strings without parsing, so comparing or
 * ordering them is left to callers. The only member that is not a String is the nested body
 * object.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 抽奖与奖品。抽奖列表反射读取 title、status、beginTime、endTime、flagImg；
 * 奖品列表反射读取 prizeName、platformName、expiryBeginTime、expiryEndTime、prizeStatus、prizeImg；
 * 搜索结果读取 programName、status、programImg。
 */
public class LotteryBean {

    private String lotteryId;
    /**
     * Kept separately from lotteryId; the class neither links the two ids nor checks that they
     * match.
     */
    private String luckyLotteryId;
    private String title;
    /**
     * Stored as text, so a status is compared by string equality, and prizeStatus is a separate
     * field that is never derived from it.
     */
    private String status;
    private String beginTime;
    private String endTime;
    private String flagImg;
    private String prizeName;
    private String platformName;
    private String expiryBeginTime;
    private String expiryEndTime;
    private String prizeStatus;
    private String prizeImg;
    /**
     * These four program fields repeat the names used in the news, video and live beans, so values
     * for a search hit sit under the same names in each.
     */
    private String programId;
    private String programName;
    private String programType;
    private String programImg;
    // 详情接口返回的 body 节点
    private Body body;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLuckyLotteryId() {
        return luckyLotteryId;
    }

    public void setLuckyLotteryId(String luckyLotteryId) {
        this.luckyLotteryId = luckyLotteryId;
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

    public String getFlagImg() {
        return flagImg;
    }

    public void setFlagImg(String flagImg) {
        this.flagImg = flagImg;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getExpiryBeginTime() {
        return expiryBeginTime;
    }

    public void setExpiryBeginTime(String expiryBeginTime) {
        this.expiryBeginTime = expiryBeginTime;
    }

    public String getExpiryEndTime() {
        return expiryEndTime;
    }

    public void setExpiryEndTime(String expiryEndTime) {
        this.expiryEndTime = expiryEndTime;
    }

    public String getPrizeStatus() {
        return prizeStatus;
    }

    public void setPrizeStatus(String prizeStatus) {
        this.prizeStatus = prizeStatus;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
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

    /**
     * Returns null until setBody is called, so detail code must check it before reading anything
     * inside.
     */
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
