// Stand-in for the app's real backend (not available): the detail pages' server methods.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The details the web-page screens load: news/detail, activity/detailUrl, lottery/detailUrl,
 * imageTextLive/detailUrl, anno/detail, ad/detail; the convenience services thirdParty/list and
 * thirdParty/detail; the pages common/getWebUrl names; and collecting (collect/add,
 * collect/delete).
 * <p>
 * A detail is the list item of the same id (in the lists' collections "news", "activities",
 * "lotteries", "imageTextLives", "announcements", "ads") with the fields of its entry in this
 * module's seed (seed/details.json: "newsDetails", "activityDetails", ... keyed by the same id)
 * laid over it; an id in neither is answered "不存在". Collects are kept in "collects", shaped
 * like the app's bean.Collect plus customerId.
 */
public final class DetailsModule implements Module {

    @Override
    public void register(final StandInServer server) {
        server.handle("news/detail", p -> {
            JsonObject news = detail(server, "news", "newsDetails", "newsId", p.get("newsId"));
            return news == null ? Reply.error("404", "该资讯不存在") : Reply.body(news);
        });

        server.handle("activity/detailUrl", p -> {
            JsonObject o = detail(server, "activities", "activityDetails", "activityId", p.get("activityId"));
            return o == null ? Reply.error("404", "该活动不存在")
                    : Reply.body(fields(o, "title", "title", "flagImg", "flagImg", "platformUrl", "platformUrl"));
        });

        server.handle("lottery/detailUrl", p -> {
            JsonObject o = detail(server, "lotteries", "lotteryDetails", "lotteryId", p.get("lotteryId"));
            return o == null ? Reply.error("404", "该抽奖不存在")
                    : Reply.body(fields(o, "title", "title", "flagImg", "flagImg", "platformUrl", "platformUrl"));
        });

        server.handle("imageTextLive/detailUrl", p -> {
            JsonObject o = detail(server, "imageTextLives", "imageTextLiveDetails", "itLiveId", p.get("itLiveId"));
            return o == null ? Reply.error("404", "该图文直播不存在")
                    : Reply.body(fields(o, "title", "itLiveName", "icon", "icon", "itLiveUrl", "itLiveUrl"));
        });

        server.handle("anno/detail", p -> {
            JsonObject o = detail(server, "announcements", "announcementDetails", "announcementId", p.get("announcementId"));
            return o == null ? Reply.error("404", "该公告不存在") : Reply.body(o);
        });

        server.handle("ad/detail", p -> {
            JsonObject o = detail(server, "ads", "adDetails", "advertisementId", p.get("infoId"));
            return o == null ? Reply.error("404", "该广告不存在") : Reply.body(o);
        });

        // The services of one list (groupId = the list's componentId); without one, all.
        server.handle("thirdParty/list", p -> {
            final String group = p.get("componentId");
            return Reply.list(server.store().select("thirdParties",
                    o -> group == null || group.isEmpty() || group.equals(Store.text(o, "groupId"))), p);
        });

        server.handle("thirdParty/detail", p -> {
            JsonObject o = server.store().find("thirdParties", "componentId", p.get("componentId"));
            return o == null ? Reply.error("404", "该服务不存在") : Reply.body(o);
        });

        server.handle("common/getWebUrl", p -> {
            JsonObject o = server.store().find("webUrls", "webType", p.get("webType"));
            return o == null ? Reply.error("404", "没有该页面") : Reply.body(o);
        });

        server.handle("collect/add", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return Reply.error("401", "请先登录");
            }
            final String customerId = Store.text(customer, "customerId");
            final String programId = p.get("programId");
            final String programType = p.get("programType");
            if (programId == null || programId.isEmpty() || programType == null || programType.isEmpty()) {
                return Reply.error("400", "缺少参数 programId 或 programType");
            }
            if (!server.store().select("collects", o -> customerId.equals(Store.text(o, "customerId"))
                    && programId.equals(Store.text(o, "programId"))
                    && programType.equals(Store.text(o, "programType"))).isEmpty()) {
                return Reply.error("212", "已经收藏过了");
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("collectId", server.store().nextId());
            collect.addProperty("customerId", customerId);
            collect.addProperty("programId", programId);
            collect.addProperty("programType", programType);
            JsonObject program = program(server.store(), programType, programId);
            if (program != null) {
                collect.addProperty("programName", first(program, "programName", programType + "Name", programType + "Title", "title"));
                collect.addProperty("programImg", first(program, "programImg", programType + "Img", "icon", "flagImg"));
            }
            server.store().add("collects", collect);
            JsonObject body = new JsonObject();
            body.addProperty("collectId", Store.text(collect, "collectId"));
            return Reply.body(body);
        });

        server.handle("collect/delete", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return Reply.error("401", "请先登录");
            }
            final String customerId = Store.text(customer, "customerId");
            final String collectId = p.get("collectId");
            int n = server.store().remove("collects", o -> customerId.equals(Store.text(o, "customerId"))
                    && collectId != null && collectId.equals(Store.text(o, "collectId")));
            return n == 0 ? Reply.error("404", "该收藏不存在") : Reply.ok("取消收藏成功");
        });
    }

    /**
     * The list item of the id with its detail entry laid over it (a copy, "{origin}" replaced by
     * the server's address), or null.
     */
    private static JsonObject detail(StandInServer server, String list, String details, String idField, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        Store store = server.store();
        JsonObject item = store.find(list, idField, id);
        JsonObject extra = store.find(details, idField, id);
        if (item == null && extra == null) {
            return null;
        }
        JsonObject out = item == null ? new JsonObject() : item.deepCopy();
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return JsonParser.parseString(out.toString().replace("{origin}", server.origin())).getAsJsonObject();
    }

    /** A new object of the given (answer name, source field) pairs that o holds. */
    private static JsonObject fields(JsonObject o, String... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            JsonElement e = o.get(pairs[i + 1]);
            if (e != null && !e.isJsonNull()) {
                out.add(pairs[i], e.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject customer(StandInServer server, Map<String, String> p) {
        String token = p.get("token");
        return token == null || token.isEmpty() ? null : server.store().find("customers", "token", token);
    }

    /** The program of the type in the lists' collections ("news", "videos", "audios", "liveVideos"). */
    private static JsonObject program(Store store, String type, String id) {
        String idType = "liveAudio".equals(type) ? "liveVideo" : type;
        for (String collection : new String[]{type, idType + "s"}) {
            JsonObject o = store.find(collection, idType + "Id", id);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    /** The first of the fields that holds a text, or null. */
    private static String first(JsonObject o, String... fields) {
        for (String f : fields) {
            String v = Store.text(o, f);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }
}
