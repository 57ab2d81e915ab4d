/*
 * XStream maps this class to the recommendcontent element. Each field marked as an attribute binds
 * to the attribute of the same name, and the implicit list gathers repeated content children
 * directly, with no wrapper element. The annotations only take effect once the XStream instance
 * has processed them for this class. Every attribute binds as a String, so numbers such as
 * position, maxRow and bottomMargin must be parsed by the code that uses them.
 */
package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

/**
 * 首页布局中的推荐栏 <recommendcontent>，可带若干 <content> 子元素。
 * 例：<recommendcontent position="4" title="新闻推荐" recommendType="news" style="Default"
 *   maxRow="3" more="qkxxx://newsList" bottomMargin="10"><content programName="..." programImg="..."/></recommendcontent>
 */
@XStreamAlias("recommendcontent")
public class RecommendBar {

    // 组件 id，请求推荐列表时作 componentId
    @XStreamAsAttribute
    private String position;
    // 栏目标题
    @XStreamAsAttribute
    private String title;
    // news、video、audio、liveVideo 或 live（直播走 recommendLiveList）
    @XStreamAsAttribute
    private String recommendType;
    // Default/0 单图、Double/1 双图、Three/2 三图、PureText/3 纯文字
    @XStreamAsAttribute
    private String style;
    // 最多显示的行数，为空时不限
    @XStreamAsAttribute
    private String maxRow;
    // "更多"的路由地址
    @XStreamAsAttribute
    private String more;
    /**
     * Spacing below this bar, bound as raw text; this class neither parses it nor supplies a
     * default.
     */
    @XStreamAsAttribute
    private String bottomMargin;
    /**
     * Items keep their document order and no limit is applied here, so trimming to maxRow is up to
     * the caller.
     */
    @XStreamImplicit(itemFieldName = "content")
    private List<Content> contentList;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(String maxRow) {
        this.maxRow = maxRow;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(String bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes are seen by later readers.
     */
    public List<Content> getContentList() {
        return contentList;
    }

    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }

    /**
     * 推荐栏中的一项 <content programName="..." programImg="..."/>。
     */
    public static class Content {

        /**
         * Only programName and programImg are bound for each content child, both as Strings that
         * stay null when the attribute is absent.
         */
        @XStreamAsAttribute
        private String programName;
        @XStreamAsAttribute
        private String programImg;

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getProgramImg() {
            return programImg;
        }

        public void setProgramImg(String programImg) {
            this.programImg = programImg;
        }
    }
}
