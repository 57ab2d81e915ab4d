/*
 * Holds the single url_short value of a short-link result as a nullable String, with a matching
 * getter and setter.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 短链接接口返回的一条结果。
 */
public class UrlBean {

    private String url_short;

    public String getUrl_short() {
        return url_short;
    }

    public void setUrl_short(String url_short) {
        this.url_short = url_short;
    }
}
