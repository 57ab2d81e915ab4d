/*
 * Wraps one API endpoint for a screen and chooses among three kinds of request by how it was
 * built. It sends a list request when beanClass is set, a home-layout request when testVersion is
 * set, and a single POST otherwise. Parameters are copied once by setParams and reused on each
 * send. List requests always ask for page 1 with a growing page size, so each response covers
 * everything loaded so far. The list and layout constructors start a cache read at once, and the
 * callback objects receive this request and its package-private fields. Many public methods are
 * aliases that end in execute or sendRequest.
 */
package com.ixtalor.qingkcloud.general.request;

import android.content.Context;

import com.ixtalor.qingkcloud.general.callback.CacheHelper;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;
import com.ixtalor.qingkcloud.helper.AppConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口请求对象
 * 单次请求：结果的原始json通过LoadCallback.loadString返回；
 * 列表请求：带缓存key，先读设备缓存，网络结果通过LoadCallback.loadList返回已加载的整个列表；
 * 首页布局请求：带测试版标志，结果经UpdateResponseCallback处理。
 */
public class ApiRequest<T> {

    /**
     * 缓存过期时间（毫秒）
     */
    private static final long CACHE_EXPIRE_TIME = 10 * 60 * 1000;

    final Context context;
    Map<String, String> params;
    /**
     * 已加载的列表
     */
    List items = new ArrayList();
    int totalCount;
    String timestamp;
    String cacheVersion;
    String cacheKey;
    final String baseUrl = AppConfig.REQUEST_URL;
    String path;
    boolean loading;
    boolean useCache;
    boolean testVersion;
    /**
     * Set only by the list constructor; execute treats a non-null value as the mark of a list
     * request.
     */
    Class<T> beanClass;
    private Type listType;
    /**
     * 是否分页请求
     */
    private boolean paging;
    /**
     * Items per page; loadMore and hasCache divide by it, so it must stay positive.
     */
    private int pageSize = 20;
    private Object tag;

    public ApiRequest(Context context) {
        this.context = context;
    }

    public ApiRequest(Map params, Context context) {
        this(context);
        setParams(params);
    }

    /**
     * 首页布局请求，布局缓存在cacheKey下
     */
    public ApiRequest(Map params, Context context, String cacheKey, boolean testVersion) {
        this(params, context);
        this.cacheKey = cacheKey;
        this.testVersion = testVersion;
        // Layout requests read page 1 of the cache with no list type, even though useCache stays
        // false.
        CacheHelper.getList(context, cacheKey, 1, null, new CacheInfoCallback(this));
    }

    /**
     * 列表请求，构造时读取缓存的列表
     */
    public ApiRequest(String cacheKey, boolean useCache, boolean paging, Map params, Context context, Class<T> beanClass, Type listType) {
        this(params, context);
        this.cacheKey = cacheKey;
        this.useCache = useCache;
        this.paging = paging;
        this.beanClass = beanClass;
        this.listType = listType;
        // Only list requests created with useCache read the device cache here; otherwise items
        // starts empty.
        if (useCache) {
            CacheHelper.getList(context, cacheKey, 1, listType, new ListCacheCallback(this));
        }
    }

    private void setParams(Map params) {
        // Copies the caller's map, so later changes to it don't reach this request, and a null map
        // gives an empty one; path is rebuilt from model and method on every call.
        this.params = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        path = this.params.get("model") + "/" + this.params.get("method");
    }

    private void send(Map<String, String> requestParams, boolean post, OkHttpCallback callback) {
        OkHttpUtils.RequestBuilder builder = post ? OkHttpUtils.post() : OkHttpUtils.get();
        builder.tag(tag).params(requestParams).build().execute(callback);
    }

    /**
     * 请求列表的前count条，结果替换已加载的列表
     */
    private void requestList(int count, LoadCallback listener) {
        loading = true;
        // Works on a copy so pageNo and pageSize never enter params, which later single requests
        // reuse.
        Map<String, String> requestParams = new HashMap<>(params);
        if (paging) {
            // Always page 1: with paging the request asks for every item from the start up to the
            // wanted end, e.g. 40 loaded with pageSize 20 send pageNo 1 and pageSize 60. Without
            // paging no page fields are sent.
            requestParams.put("pageNo", "1");
            requestParams.put("pageSize", String.valueOf(count));
        }
        // List requests go out as GET.
        send(requestParams, false, new ListResponseCallback(this, listener));
    }

    /**
     * 按请求类型发送请求：列表、首页布局或单次请求
     */
    public void execute(LoadCallback listener) {
        // beanClass is checked first; for a list request this asks for pageSize items from page 1,
        // so a refresh resets the list to its first page.
        if (beanClass != null) {
            requestList(pageSize, listener);
        } else if (testVersion) {
            send(params, false, new UpdateResponseCallback(this, listener));
        } else {
            send(params, true, new StringResponseCallback(this, listener));
        }
    }

    /**
     * 以新的参数发送单次请求
     */
    public void sendRequest(Map params, LoadCallback listener) {
        // Replaces the stored parameters, so a later execute or refresh on this object also uses
        // the new ones.
        setParams(params);
        send(this.params, true, new StringResponseCallback(this, listener));
    }

    public void sendRequest(LoadCallback listener) {
        execute(listener);
    }

    public void send(Map params, LoadCallback listener) {
        sendRequest(params, listener);
    }

    public void requestData(Map params, LoadCallback listener) {
        sendRequest(params, listener);
    }

    public void requestData(LoadCallback listener) {
        execute(listener);
    }

    public void request(Map params, LoadCallback listener) {
        sendRequest(params, listener);
    }

    public void request(LoadCallback listener) {
        execute(listener);
    }

    public void requestWithParams(Map params, LoadCallback listener) {
        sendRequest(params, listener);
    }

    public void loadData(Map params, LoadCallback listener) {
        sendRequest(params, listener);
    }

    public void post(Map params, LoadCallback listener) {
        send(withCommon(params), true, new StringResponseCallback(this, listener));
    }

    private Map<String, String> withCommon(Map params) {
        // Merges on a copy: stored parameters first, then the new ones override, e.g. a new method
        // replaces the stored one for this call only while params keeps the old one.
        Map<String, String> all = new HashMap<>(this.params);
        all.putAll(params);
        return all;
    }

    public void requestString(LoadCallback listener) {
        send(params, true, new StringResponseCallback(this, listener));
    }

    /**
     * 设置回调并发送请求
     */
    public void setCallback(LoadCallback listener) {
        execute(listener);
    }

    public void loadData(LoadCallback listener) {
        execute(listener);
    }

    public void load(LoadCallback listener) {
        execute(listener);
    }

    /**
     * 刷新：重新请求第一页
     */
    public void refresh(LoadCallback listener) {
        execute(listener);
    }

    public void refreshData(LoadCallback listener) {
        execute(listener);
    }

    public void reloadData(LoadCallback listener) {
        execute(listener);
    }

    /**
     * 加载更多：先读下一页的缓存，没有缓存时从网络请求
     */
    public void loadMore(LoadCallback listener) {
        if (useCache) {
            // The next page number comes from the loaded count, e.g. 45 items with pageSize 20
            // give 45 / 20 + 1 = 3 in integer division.
            CacheHelper.getList(context, cacheKey, items.size() / pageSize + 1, listType, new MoreCacheCallback(this, listener));
        } else {
            handleEmptyCache(this, listener);
        }
    }

    public void loadMoreData(LoadCallback listener) {
        loadMore(listener);
    }

    /**
     * 缓存中没有下一页时，从网络请求到下一页为止的列表
     */
    void handleEmptyCache(ApiRequest cache, LoadCallback listener) {
        // Works on the fields of the request passed in, asking for its loaded items plus one more
        // page, all from page 1.
        cache.requestList(cache.items.size() + cache.pageSize, listener);
    }

    /**
     * 缓存中是否还有下一页
     */
    boolean hasCache() {
        // Uses the same page formula as loadMore and is false whenever caching is off.
        return useCache && CacheHelper.hasPage(context, cacheKey, items.size() / pageSize + 1);
    }

    public List<T> getResultList() {
        // Returns the live list, not a copy; the other list getters return the same object.
        return items;
    }

    public void setResultList(List<T> list) {
        items = list;
    }

    public List<T> getDataList() {
        return items;
    }

    public List<T> getCache() {
        return items;
    }

    public List<T> getCacheList() {
        return items;
    }

    public List<T> getCachedList() {
        return items;
    }

    /**
     * 缓存的字符串（首页布局）
     */
    public String getCacheData() {
        return CacheHelper.getString(context, cacheKey);
    }

    public String getCachedString() {
        return getCacheData();
    }

    public void setCacheData(String data) {
        // A null or empty value clears the entry under cacheKey instead of storing an empty
        // string.
        if (data == null || "".equals(data)) {
            CacheHelper.clearCache(context, cacheKey);
        } else {
            CacheHelper.saveString(context, cacheKey, data);
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Map<String, String> getRequestParams() {
        return params;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setHttpTag(Object tag) {
        setTag(tag);
    }

    /**
     * 缓存是否需要刷新：没有缓存时间或已超过过期时间
     */
    public boolean needsRefresh() {
        // timestamp holds milliseconds since the epoch as text, and a missing or unreadable value
        // counts as expired. Example: stored 1,000,000 and now 1,700,000 give 700,000 ms, above
        // the 600,000 ms limit, so the result is true.
        if (timestamp == null || "".equals(timestamp)) {
            return true;
        }
        try {
            return System.currentTimeMillis() - Long.parseLong(timestamp) > CACHE_EXPIRE_TIME;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public boolean isNeedRefresh() {
        return needsRefresh();
    }

    public boolean isCacheExpired() {
        return needsRefresh();
    }

    public boolean isExpired() {
        return needsRefresh();
    }

    public boolean hasDataChanged() {
        return needsRefresh();
    }
}
