/*
 * Holds one favourite entry. The list page reads programName, programType, platformName and
 * programImg by field name, so those names must not change. collectId identifies the favourite
 * itself, while programId identifies the item it points to.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 收藏记录。列表页反射读取 programName、programType、platformName、programImg。
 */
public class Collect {

    private String collectId;
    private String programId;
    private String programName;
    /**
     * Type as text; it feeds the type badge (collectTypeImg) in the shared list row.
     */
    private String programType;
    private String programImg;
    private String platformName;
    private String platformUrl;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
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
}
