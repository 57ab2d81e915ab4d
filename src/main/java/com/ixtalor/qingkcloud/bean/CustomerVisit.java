/*
 * Holds one browsing-history entry, whether it was recorded locally or returned by the
 * customerVisit endpoint. The list page reads programName, programType, platformName and
 * programImg by field name through reflection, so those names must stay as they are.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 浏览记录（本地记录与 customerVisit 接口共用）。
 * 列表页反射读取 programName、programType、platformName、programImg。
 */
public class CustomerVisit {

    private String programId;
    private String programName;
    private String programType;
    private String programImg;
    private String platformName;
    private String platformUrl;
    /**
     * Spelled visitiTime; any mapping or reflection by name must use that spelling.
     */
    private String visitiTime;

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

    public String getVisitiTime() {
        return visitiTime;
    }

    public void setVisitiTime(String visitiTime) {
        this.visitiTime = visitiTime;
    }
}
