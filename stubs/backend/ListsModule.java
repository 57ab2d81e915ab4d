// Stand-in for the app's real backend (not available): the channel lists' server methods.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The channels (programType/list by itemsType) and the paged lists of the list screens:
 * news/list (filter programTypeId), imageTextLive/list, video/columnList and audio/columnList
 * (filter channelId; one entry per column, its latest program), liveVideo/list (filter
 * programType = the channel's programTypeId), activity/list, lottery/list, webSite/list, and
 * the logged-in customer's lists activity/myList ("signups"), lottery/myList ("prizes") and
 * collect/list ("collects"). Seed: seed/lists.json; the objects are shaped like the app's beans.
 * <p>
 * The customer's items with a platformUrl were kept by another platform app: fromApp=other
 * lists those, without it the lists hold this app's own items.
 */
public final class ListsModule implements Module {

    @Override
    public void register(final StandInServer server) {
        server.handle("programType/list", p -> Reply.list(
                server.store().select("programTypes", eq("itemsType", p.get("itemsType"))), p));

        server.handle("news/list", p -> Reply.list(newestFirst(
                server.store().select("news", eq("programTypeId", p.get("programTypeId"))), "createTime"), p));

        server.handle("imageTextLive/list", p -> Reply.list(newestFirst(
                server.store().list("imageTextLives"), "beginTime"), p));

        server.handle("video/columnList", p -> Reply.list(
                columns(server.store().select("videos", eq("channelId", p.get("channelId")))), p));

        server.handle("audio/columnList", p -> Reply.list(
                columns(server.store().select("audios", eq("channelId", p.get("channelId")))), p));

        server.handle("liveVideo/list", p -> Reply.list(
                server.store().select("liveVideos", eq("programTypeId", p.get("programType"))), p));

        server.handle("activity/list", p -> Reply.list(newestFirst(
                server.store().list("activities"), "beginTime"), p));

        server.handle("lottery/list", p -> Reply.list(newestFirst(
                server.store().list("lotteries"), "beginTime"), p));

        server.handle("webSite/list", p -> Reply.list(server.store().list("webSites"), p));

        server.handle("activity/myList", p -> customerList(server, p, "signups", "createTime"));
        server.handle("lottery/myList", p -> customerList(server, p, "prizes", "expiryBeginTime"));
        server.handle("collect/list", p -> customerList(server, p, "collects", "collectId"));
    }

    /** Objects whose field equals value; a missing or empty value selects all. */
    private static Predicate<JsonObject> eq(final String field, final String value) {
        if (value == null || value.isEmpty()) {
            return o -> true;
        }
        return o -> value.equals(Store.text(o, field));
    }

    /** Sorted by a time field (same-form texts), the latest first. */
    private static List<JsonObject> newestFirst(List<JsonObject> items, final String timeField) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing((JsonObject o) -> {
            String t = Store.text(o, timeField);
            return t == null ? "" : t;
        }).reversed());
        return sorted;
    }

    /** One entry per columnId: the column's latest program by playTime; latest columns first. */
    private static List<JsonObject> columns(List<JsonObject> programs) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject o : newestFirst(programs, "playTime")) {
            String column = Store.text(o, "columnId");
            if (!latest.containsKey(column)) {
                latest.put(column, o);
            }
        }
        return new ArrayList<>(latest.values());
    }

    /** The logged-in customer's items of a collection (see the class comment for fromApp). */
    private static Reply customerList(StandInServer server, Map<String, String> p, String collection, String timeField) {
        String token = p.get("token");
        JsonObject customer = token == null || token.isEmpty() ? null : server.store().find("customers", "token", token);
        if (customer == null) {
            return Reply.error("401", "请先登录");
        }
        final String customerId = Store.text(customer, "customerId");
        final boolean other = "other".equals(p.get("fromApp"));
        return Reply.list(newestFirst(server.store().select(collection, o -> customerId.equals(Store.text(o, "customerId"))
                && other == !isEmpty(Store.text(o, "platformUrl"))), timeField), p);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
