/*
 * XStream builds this root object from the home layout XML. Bars that appear once map to plain
 * fields by element name, and repeatable bars go into implicit lists in document order. adBar and
 * singleAdBar elements both become ADBar objects but land in separate lists, so each kind keeps
 * its own order, and the singleAd flag has to be set afterwards by the reader.
 */
package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

/**
 * 首页布局 XML 的根 <index>，各栏按元素名解析；同名的栏可出现多次，按出现顺序放在各自的列表中。
 */
@XStreamAlias("index")
public class BaseBean {

    /**
     * Filled from a <themeBar> child that is matched by field name; it is null when that element
     * is absent.
     */
    private ThemeBar themeBar;
    private TitleBar titleBar;
    /**
     * The element name is stationSearch rather than the type name, because XStream matches the
     * field name here.
     */
    private SearchBar stationSearch;
    /**
     * Implicit list: each <adBar> child is appended with no wrapper element, and with no such
     * child in the XML the list can stay null rather than empty.
     */
    @XStreamImplicit(itemFieldName = "adBar")
    private List<ADBar> adBarList;
    @XStreamImplicit(itemFieldName = "singleAdBar")
    private List<ADBar> singleAdBarList;
    @XStreamImplicit(itemFieldName = "announcementBar")
    private List<AnnouncementBar> announcementBarList;
    /**
     * The element is the lowercase recommendcontent, so the XML must spell it exactly that way.
     */
    @XStreamImplicit(itemFieldName = "recommendcontent")
    private List<RecommendBar> recommendList;
    @XStreamImplicit(itemFieldName = "layoutBar")
    private List<LayoutBar> layoutBarList;

    public ThemeBar getThemeBar() {
        return themeBar;
    }

    public void setThemeBar(ThemeBar themeBar) {
        this.themeBar = themeBar;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public SearchBar getStationSearch() {
        return stationSearch;
    }

    public void setStationSearch(SearchBar stationSearch) {
        this.stationSearch = stationSearch;
    }

    public List<ADBar> getAdBarList() {
        return adBarList;
    }

    public void setAdBarList(List<ADBar> adBarList) {
        this.adBarList = adBarList;
    }

    public List<ADBar> getSingleAdBarList() {
        return singleAdBarList;
    }

    public void setSingleAdBarList(List<ADBar> singleAdBarList) {
        this.singleAdBarList = singleAdBarList;
    }

    public List<AnnouncementBar> getAnnouncementBarList() {
        return announcementBarList;
    }

    public void setAnnouncementBarList(List<AnnouncementBar> announcementBarList) {
        this.announcementBarList = announcementBarList;
    }

    public List<RecommendBar> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendBar> recommendList) {
        this.recommendList = recommendList;
    }

    public List<LayoutBar> getLayoutBarList() {
        return layoutBarList;
    }

    public void setLayoutBarList(List<LayoutBar> layoutBarList) {
        this.layoutBarList = layoutBarList;
    }
}
