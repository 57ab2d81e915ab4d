/*
 * XStream maps one <layoutBar> grid: columns and rows as int attributes, bottomMargin as text, and
 * each <layout> child into a Layout cell in document order. A cell's coordinate gives its starting
 * column and row and how many columns and rows it spans, so the grid size and each cell's
 * coordinate together decide where it is drawn. Grid size and cell positions are not checked
 * against each other here.
 */
package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

/**
 * 首页布局中的布局栏（宫格导航）<layoutBar columns="4" rows="2">，每格一个 <layout> 子元素。
 */
@XStreamAlias("layoutBar")
public class LayoutBar {

    // 列数
    @XStreamAsAttribute
    private int columns;
    // 行数
    @XStreamAsAttribute
    private int rows;
    /**
     * Unlike columns and rows, this stays text. A non-numeric columns or rows value makes
     * XStream's int conversion fail for the whole parse, and a missing one leaves 0.
     */
    @XStreamAsAttribute
    private String bottomMargin;
    /**
     * No wrapper element: each <layout> child of this bar is appended here in order, and the list
     * may be null if the bar has none.
     */
    @XStreamImplicit(itemFieldName = "layout")
    private List<Layout> layoutList;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(String bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public List<Layout> getLayoutList() {
        return layoutList;
    }

    public void setLayoutList(List<Layout> layoutList) {
        this.layoutList = layoutList;
    }

    /**
     * 布局栏中的一格，例：<layout coordinate="0,0,1,1" style="picText" name="电视点播" img="..."
     *   targetUrl="qkxxx://videoColumnList" fontSize="13" fontColor="#333333" namePosition="center" layoutBgcolor="#ffffff"/>
     * coordinate 为 "列,行,跨列数,跨行数"；style 为 pic、text 或 picText；namePosition 为 left、right 或其他（居中）。
     */
    public static class Layout {

        /**
         * Four comma-separated numbers. For example, "0,0,1,1" starts at column 0, row 0 and spans
         * one column and one row, while "1,0,2,1" starts at column 1 and spans two columns.
         */
        @XStreamAsAttribute
        private String coordinate;
        /**
         * Expected to be pic, text or picText; other values are not rejected here.
         */
        @XStreamAsAttribute
        private String style;
        @XStreamAsAttribute
        private String name;
        @XStreamAsAttribute
        private String img;
        // 点击后打开的路由地址
        @XStreamAsAttribute
        private String targetUrl;
        /**
         * fontSize and fontColor stay as text, such as "13" and "#333333", and are converted to a
         * size and a colour only where they are read.
         */
        @XStreamAsAttribute
        private String fontSize;
        @XStreamAsAttribute
        private String fontColor;
        /**
         * Any value other than left or right, including a missing attribute, means the name is
         * centered.
         */
        @XStreamAsAttribute
        private String namePosition;
        @XStreamAsAttribute
        private String layoutBgcolor;

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getNamePosition() {
            return namePosition;
        }

        public void setNamePosition(String namePosition) {
            this.namePosition = namePosition;
        }

        public String getLayoutBgcolor() {
            return layoutBgcolor;
        }

        public void setLayoutBgcolor(String layoutBgcolor) {
            this.layoutBgcolor = layoutBgcolor;
        }
    }
}
