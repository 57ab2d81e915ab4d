// Stand-in for the app's real backend (not available): the search methods.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search: search/hotList (the hot words, most searched first; seed/search.json
 * "searchHotWords"), search/resultCount (how many items of each kind have the word "content" in
 * their title, as body {newsCount, liveCount, videoAudioCount, activeCount}; the word is counted
 * as searched), and the paged results search/newsResultList ("news"), liveResultList
 * ("liveVideos"), videoAudioResultList ("videos" and "audios") and activeResultList
 * ("activities" and "lotteries"). A result is a copy of the item with the fields the result
 * list shows: programId, programName, programType, programImg (and status for campaigns, where
 * "0" is not begun, "1" running, "2" ended). A blank word matches nothing.
 */
public final class SearchModule implements Module {

    @Override
    public void register(final StandInServer server) {
        server.handle("search/hotList", p -> {
            List<JsonObject> words = new ArrayList<>(server.store().list("searchHotWords"));
            words.sort(Comparator.comparingLong((JsonObject o) -> count(o)).reversed());
            return Reply.list(words, p);
        });

        server.handle("search/resultCount", p -> {
            String word = p.get("content");
            Map<String, Integer> body = new LinkedHashMap<>();
            body.put("newsCount", news(server, word).size());
            body.put("liveCount", live(server, word).size());
            body.put("videoAudioCount", videoAudio(server, word).size());
            body.put("activeCount", active(server, word).size());
            countSearch(server, word);
            return Reply.body(body);
        });

        server.handle("search/newsResultList", p -> Reply.list(news(server, p.get("content")), p));
        server.handle("search/liveResultList", p -> Reply.list(live(server, p.get("content")), p));
        server.handle("search/videoAudioResultList", p -> Reply.list(videoAudio(server, p.get("content")), p));
        server.handle("search/activeResultList", p -> Reply.list(active(server, p.get("content")), p));
    }

    private static List<JsonObject> news(StandInServer server, String word) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>(server.store().list("news"));
        items.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
        for (JsonObject o : items) {
            add(server, out, o, word, "newsId", "newsTitle", "icon", "news");
        }
        return out;
    }

    private static List<JsonObject> live(StandInServer server, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : server.store().list("liveVideos")) {
            add(server, out, o, word, "liveVideoId", "liveVideoName", "flagImg", text(o, "programType"));
        }
        return out;
    }

    private static List<JsonObject> videoAudio(StandInServer server, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : server.store().list("videos")) {
            add(server, out, o, word, "videoId", "videoName", "videoImg", "video");
        }
        for (JsonObject o : server.store().list("audios")) {
            add(server, out, o, word, "audioId", "audioName", "audioImg", "audio");
        }
        return out;
    }

    private static List<JsonObject> active(StandInServer server, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : server.store().list("activities")) {
            String type = text(o, "activeType").isEmpty() ? "activity" : text(o, "activeType");
            add(server, out, o, word, "activityId", "title", "flagImg", type);
        }
        for (JsonObject o : server.store().list("lotteries")) {
            add(server, out, o, word, "lotteryId", "title", "flagImg", "lottery");
        }
        for (JsonObject r : out) {
            // the lists' codes: "1" running, "2" ended, anything else not begun
            String status = text(r, "status");
            r.addProperty("status", "1".equals(status) || "2".equals(status) ? status : "0");
        }
        return out;
    }

    /** Adds a result copy of o when its title holds the word (any case). */
    private static void add(StandInServer server, List<JsonObject> out, JsonObject o, String word,
                            String idField, String titleField, String imgField, String type) {
        String title = text(o, titleField);
        if (word == null || word.trim().isEmpty()
                || !title.toLowerCase(Locale.ROOT).contains(word.trim().toLowerCase(Locale.ROOT))) {
            return;
        }
        JsonObject r = JsonParser.parseString(o.toString().replace("{origin}", server.origin())).getAsJsonObject();
        r.addProperty("programId", text(o, idField));
        r.addProperty("programName", title);
        r.addProperty("programType", type);
        r.addProperty("programImg", text(r, imgField));
        out.add(r);
    }

    /** Counts a search of the word in the hot words (a new word starts at 1). */
    private static void countSearch(StandInServer server, String word) {
        if (word == null || word.trim().isEmpty()) {
            return;
        }
        word = word.trim();
        for (JsonObject o : server.store().list("searchHotWords")) {
            if (word.equals(text(o, "content"))) {
                o.addProperty("searchCount", count(o) + 1);
                return;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("content", word);
        o.addProperty("searchCount", 1);
        server.store().add("searchHotWords", o);
    }

    private static long count(JsonObject o) {
        try {
            return Long.parseLong(text(o, "searchCount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject o, String field) {
        String t = Store.text(o, field);
        return t == null ? "" : t;
    }
}
