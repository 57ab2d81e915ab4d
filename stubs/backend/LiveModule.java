// Stand-in for the app's real backend (not available): the live channels' methods.
package backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * liveVideo/detail (a channel by liveVideoId, or by componentId: the channel a single-live
 * component of the home layout shows, an empty body when it shows none), liveVideo/broadcast (a
 * channel's schedule of the day dayTime "yyyy-MM-dd") and liveVideo/playUrl (programId: the
 * stream addresses, under this server's /media/). Live audio channels use the same methods.
 * <p>
 * The channels are the lists' "liveVideos" (seed/lists.json). A channel's programmes are
 * seed/live.json's "liveSchedules" (liveVideoId, liveTime "HH:mm", programName, and weekdays
 * "1,2,...", 1 = Monday, when not daily); a day's schedule is computed from them and the date, so
 * on today the programme on air and the next one are flagged by this server's clock.
 * "liveComponents" maps a componentId to its liveVideoId.
 */
public final class LiveModule implements Module {

    @Override
    public void register(final StandInServer server) {
        server.handle("liveVideo/detail", p -> {
            String id = p.get("liveVideoId");
            if (id == null || id.isEmpty()) {
                JsonObject component = server.store().find("liveComponents", "componentId", p.get("componentId"));
                if (component == null) {
                    return Reply.error("404", "该组件不存在");
                }
                id = Store.text(component, "liveVideoId");
                if (id == null || id.isEmpty()) {
                    return Reply.body(new JsonObject());// 组件未设置直播频道
                }
            }
            JsonObject channel = server.store().find("liveVideos", "liveVideoId", id);
            return channel == null ? Reply.error("404", "该频道不存在") : Reply.body(detail(server, channel, p));
        });

        server.handle("liveVideo/broadcast", p -> {
            String id = p.get("liveVideoId");
            if (server.store().find("liveVideos", "liveVideoId", id) == null) {
                return Reply.error("404", "该频道不存在");
            }
            Date day;
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                f.setLenient(false);
                day = f.parse(String.valueOf(p.get("dayTime")));
            } catch (ParseException e) {
                return Reply.error("400", "日期格式错误");
            }
            return Reply.list(schedule(server, id, day, new Date()), p);
        });

        server.handle("liveVideo/playUrl", p -> {
            JsonObject channel = server.store().find("liveVideos", "liveVideoId", p.get("programId"));
            if (channel == null) {
                return Reply.error("404", "该频道不存在");
            }
            String id = Store.text(channel, "liveVideoId");
            String base = server.origin() + "/media/live/" + id;
            JsonObject urls = new JsonObject();
            urls.addProperty("liveVideoId", id);
            if ("liveAudio".equals(Store.text(channel, "programType"))) {
                urls.addProperty("SDUrl", base + ".m3u8");
            } else {
                urls.addProperty("SDUrl", base + "-sd.m3u8");
                urls.addProperty("HDUrl", base + "-hd.m3u8");
                urls.addProperty("superHDUrl", base + "-superhd.m3u8");
            }
            return Reply.body(urls);
        });
    }

    /** The channel with a placeholder picture when it has none, its page, and the customer's collectId. */
    private static JsonObject detail(StandInServer server, JsonObject channel, Map<String, String> p) {
        JsonObject out = channel.deepCopy();
        String id = Store.text(channel, "liveVideoId");
        String img = Store.text(out, "flagImg");
        if (img == null || img.isEmpty()) {
            out.addProperty("flagImg", server.origin() + "/img/live" + id + ".png");
        }
        out.addProperty("platformUrl", server.origin() + "/media/live/" + id + ".html");
        String token = p.get("token");
        JsonObject customer = token == null || token.isEmpty() ? null : server.store().find("customers", "token", token);
        if (customer != null) {
            for (JsonObject c : server.store().list("collects")) {
                if (same(c, "customerId", Store.text(customer, "customerId")) && same(c, "programId", id)
                        && same(c, "programType", Store.text(channel, "programType"))) {
                    out.addProperty("collectId", Store.text(c, "collectId"));
                }
            }
        }
        return out;
    }

    /**
     * The channel's programmes of the day, by start time. Each runs until the next one starts
     * (the last until midnight); on the day of now, the one running is isNowBroadcast and the one
     * after it isNextBroadcast.
     */
    static List<JsonObject> schedule(StandInServer server, String channelId, Date day, Date now) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;// 1 = Monday
        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject o : server.store().list("liveSchedules")) {
            String days = Store.text(o, "weekdays");
            if (same(o, "liveVideoId", channelId)
                    && (days == null || days.isEmpty() || ("," + days + ",").contains("," + weekday + ","))) {
                slots.add(o);
            }
        }
        slots.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "liveTime")));
        String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day);
        String nowTime = new SimpleDateFormat("HH:mm", Locale.CHINA).format(now);
        boolean today = date.equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now));
        int onAir = -1;
        for (int i = 0; today && i < slots.size(); i++) {
            if (Store.text(slots.get(i), "liveTime").compareTo(nowTime) <= 0) {
                onAir = i;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            String time = Store.text(slots.get(i), "liveTime");
            JsonObject row = new JsonObject();
            row.addProperty("broadcastID", channelId + "-" + date + "-" + time.replace(":", ""));
            row.addProperty("programName", Store.text(slots.get(i), "programName"));
            row.addProperty("liveTime", time);
            row.addProperty("isNowBroadcast", String.valueOf(onAir >= 0 && i == onAir));
            row.addProperty("isNextBroadcast", String.valueOf(onAir >= 0 && i == onAir + 1));
            list.add(row);
        }
        return list;
    }

    private static boolean same(JsonObject o, String field, String value) {
        return value != null && value.equals(Store.text(o, field));
    }
}
