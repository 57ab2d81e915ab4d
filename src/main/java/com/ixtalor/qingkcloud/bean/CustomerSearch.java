package com.ixtalor.qingkcloud.bean;

/**
 * 搜索：热门搜索词列表（search 接口）的一项，content 为搜索词（与搜索请求的 content 参数同名）；
 * 搜索结果数量接口的各数量在 body 节点中。
 */
public class CustomerSearch {

    // 搜索词
    private String content;
    // 结果数量接口返回的 body 节点
    private Body body;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
