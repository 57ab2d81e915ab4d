/*
 * Wraps a user response: most user data lives in the nested Body, and customerImg is also present
 * at the top level.
 */
package com.ixtalor.qingkcloud.bean;

/**
 * 用户（登录、自动登录、个人信息接口）。用户信息在 body 节点中。
 */
public class Customer {

    private String customerImg;
    // 用户信息
    private Body body;

    public String getCustomerImg() {
        return customerImg;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
