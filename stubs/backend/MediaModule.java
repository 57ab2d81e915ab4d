// Stand-in for the app's real backend (not available): the on-demand video and audio methods and
// the comments.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * video/detail (videoId), audio/detail (audioId), video/getNext and audio/getNext (the next
 * program of the same column by playTime), video/monthList and audio/monthList (the months of a
 * column, newest first), video/monthVideoList and audio/monthAudioList (a column's programs of one
 * month, newest first), video/playUrl and audio/playUrl (programId: the stream addresses, files on
 * this server under /media/), comment/list, comment/add and comment/delete.
 * <p>
 * The programs are the lists' "videos" and "audios" (seed/lists.json, and seed/media.json adds to
 * them; an empty picture is answered as a placeholder picture); a detail carries the logged-in customer's collectId from "collects" and a platformUrl
 * (the program's page on this server). Comments are kept in "comments", shaped like the app's
 * bean.CommentBean plus commentId, programId, programType.
 */
public final class MediaModule implements Module {

    @Override
    public void register(final StandInServer server) {
        for (final String type : new String[]{"video", "audio"}) {
            final String collection = type + "s";
            final String idField = type + "Id";
            server.handle(type + "/detail", p -> {
                JsonObject o = server.store().find(collection, idField, p.get(idField));
                return o == null ? Reply.error("404", "该节目不存在") : Reply.body(detail(server, type, o, p));
            });
            server.handle(type + "/getNext", p -> {
                // The app sends videoId for every type but audio.
                JsonObject o = server.store().find(collection, idField, p.get(idField));
                if (o == null) {
                    return Reply.error("404", "该节目不存在");
                }
                List<JsonObject> column = byPlayTime(server.store().select(collection,
                        eq("columnId", Store.text(o, "columnId"))), false);
                int i = column.indexOf(o);
                return i + 1 < column.size() ? Reply.body(detail(server, type, column.get(i + 1), p))
                        : Reply.error("404", "没有下一条节目了");
            });
            server.handle(type + "/monthList", p -> {
                Set<String> months = new LinkedHashSet<>();
                for (JsonObject o : byPlayTime(server.store().select(collection, eq("columnId", p.get("columnId"))), true)) {
                    months.add(Store.text(o, "monthTime"));
                }
                List<JsonObject> list = new ArrayList<>();
                for (String m : months) {
                    JsonObject month = new JsonObject();
                    month.addProperty("monthTime", m);
                    list.add(month);
                }
                return Reply.list(list, p);
            });
            server.handle(type + ("video".equals(type) ? "/monthVideoList" : "/monthAudioList"), p -> {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : byPlayTime(server.store().select(collection, eq("columnId", p.get("columnId"))), true)) {
                    if (Store.text(o, "monthTime") != null && Store.text(o, "monthTime").equals(p.get("monthTime"))) {
                        list.add(program(server, type, o));
                    }
                }
                return Reply.list(list, p);
            });
            server.handle(type + "/playUrl", p -> {
                JsonObject o = server.store().find(collection, idField, p.get("programId"));
                if (o == null) {
                    return Reply.error("404", "该节目不存在");
                }
                JsonObject urls = new JsonObject();
                urls.addProperty(idField, Store.text(o, idField));
                String base = server.origin() + "/media/" + type + "/" + Store.text(o, idField);
                if ("video".equals(type)) {
                    urls.addProperty("SDUrl", base + "-sd.mp4");
                    urls.addProperty("HDUrl", base + "-hd.mp4");
                    urls.addProperty("superHDUrl", base + "-superhd.mp4");
                } else {
                    urls.addProperty("SDUrl", base + ".mp3");
                }
                return Reply.body(urls);
            });
        }

        // The stream files and program pages: a few placeholder bytes (no real media).
        server.handlePath("/media/", p -> {
            String path = p.get(StandInServer.PATH);
            String type = path.endsWith(".html") ? "text/html; charset=UTF-8" : path.endsWith(".mp3") ? "audio/mpeg" : "video/mp4";
            return Reply.bytes(type, ("stand-in media " + path).getBytes(StandardCharsets.UTF_8));
        });

        server.handle("comment/list", p -> {
            List<JsonObject> list = server.store().select("comments", o -> same(o, "programId", p.get("programId"))
                    && same(o, "programType", p.get("programType")));
            list.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "createTime")).reversed());
            return Reply.list(list, p);
        });

        server.handle("comment/add", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return Reply.error("401", "请先登录");
            }
            String content = p.get("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.error("400", "请输入点评内容");
            }
            if (p.get("programId") == null || p.get("programType") == null) {
                return Reply.error("400", "缺少参数 programId 或 programType");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", server.store().nextId());
            comment.addProperty("programId", p.get("programId"));
            comment.addProperty("programType", p.get("programType"));
            comment.addProperty("customerId", Store.text(customer, "customerId"));
            comment.addProperty("customerName", Store.text(customer, "customerName"));
            comment.addProperty("customerImg", Store.text(customer, "customerImg"));
            JsonObject at = server.store().find("customers", "customerId", p.get("atCustomerId"));
            if (at != null) {
                comment.addProperty("atCustomerName", Store.text(at, "customerName"));
            }
            comment.addProperty("content", content);
            comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            comment.addProperty("status", "0");
            server.store().add("comments", comment);
            return Reply.ok("评论成功");
        });

        // Only the author may delete a comment.
        server.handle("comment/delete", p -> {
            JsonObject customer = customer(server, p);
            if (customer == null) {
                return Reply.error("401", "请先登录");
            }
            int n = server.store().remove("comments", o -> same(o, "commentId", p.get("commentId"))
                    && same(o, "customerId", Store.text(customer, "customerId")));
            return n == 0 ? Reply.error("404", "该评论不存在") : Reply.ok("删除成功");
        });
    }

    /** A copy of the program with the customer's collectId and the program's page address. */
    private static JsonObject detail(StandInServer server, String type, JsonObject program, Map<String, String> p) {
        JsonObject out = program(server, type, program);
        String id = Store.text(program, type + "Id");
        out.addProperty("platformUrl", server.origin() + "/media/" + type + "/" + id + ".html");
        JsonObject customer = customer(server, p);
        if (customer != null) {
            for (JsonObject c : server.store().list("collects")) {
                if (same(c, "customerId", Store.text(customer, "customerId")) && same(c, "programId", id)
                        && same(c, "programType", type)) {
                    out.addProperty("collectId", Store.text(c, "collectId"));
                }
            }
        }
        return out;
    }

    /**
     * A copy of the program for an answer: "{origin}" stands for this server's address, and a
     * program without a picture gets its placeholder picture (HomeModule's /img/).
     */
    private static JsonObject program(StandInServer server, String type, JsonObject o) {
        JsonObject out = JsonParser.parseString(o.toString().replace("{origin}", server.origin())).getAsJsonObject();
        String img = Store.text(out, type + "Img");
        if (img == null || img.isEmpty()) {
            out.addProperty(type + "Img", server.origin() + "/img/" + type + Store.text(o, type + "Id") + ".png");
        }
        return out;
    }

    private static List<JsonObject> byPlayTime(List<JsonObject> items, boolean newestFirst) {
        Comparator<JsonObject> c = Comparator.comparing((JsonObject o) -> {
            String t = Store.text(o, "playTime");
            return t == null ? "" : t;
        });
        items.sort(newestFirst ? c.reversed() : c);
        return items;
    }

    private static java.util.function.Predicate<JsonObject> eq(String field, String value) {
        return o -> same(o, field, value);
    }

    private static boolean same(JsonObject o, String field, String value) {
        return value != null && value.equals(Store.text(o, field));
    }

    private static JsonObject customer(StandInServer server, Map<String, String> p) {
        String token = p.get("token");
        return token == null || token.isEmpty() ? null : server.store().find("customers", "token", token);
    }
}
