/*
 * Pairs a channel category id with its display name as two nullable Strings, with no logic beyond
 * getters and setters.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 频道分类（programType 接口）。
 */
public class ProgramTypeBean {

    private String programTypeId;
    private String itemsName;

    public String getProgramTypeId() {
        return programTypeId;
    }

    public void setProgramTypeId(String programTypeId) {
        this.programTypeId = programTypeId;
    }

    public String getItemsName() {
        return itemsName;
    }

    public void setItemsName(String itemsName) {
        this.itemsName = itemsName;
    }
}
