// Stand-in for the app's real backend (not available): the home page's server methods.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The lists the home page's bars load, each for the bar named by componentId (the bar's
 * position in the home layout): ad/list (seed "ads", matched on "positions"), anno/list (seed
 * "announcements", matched on "componentId"; without componentId all of them, for the
 * announcement list screen), home/recommendList (seed "recommends", matched on componentId and
 * recommendType) and home/recommendLiveList (seed "recommendLives", matched on componentId).
 * Seed: seed/home.json; the objects are shaped like the app's beans (TopAdItem, Announcement,
 * RecommendContentBean). "{origin}" in a seed text stands for this server's address.
 * <p>
 * The plain path /img/&lt;name&gt; answers a placeholder picture (a PNG of one colour that
 * depends on the name) for the image addresses in the seed and the home layout.
 * <p>
 * The home layout itself (seed/home-layout.xml) is what a passed common/checkUpdate would send;
 * that check answers 209 (CommonModule), so the layout reaches the app only through its cache.
 */
public final class HomeModule implements Module {

    @Override
    public void register(final StandInServer server) {
        server.handle("ad/list", p -> Reply.list(withOrigin(server,
                server.store().select("ads", eq("positions", p.get("componentId")))), p));

        server.handle("anno/list", p -> Reply.list(withOrigin(server,
                server.store().select("announcements", eq("componentId", p.get("componentId")))), p));

        server.handle("home/recommendList", p -> Reply.list(withOrigin(server,
                server.store().select("recommends", eq("componentId", p.get("componentId"))
                        .and(eq("recommendType", p.get("recommendType"))))), p));

        server.handle("home/recommendLiveList", p -> Reply.list(withOrigin(server,
                server.store().select("recommendLives", eq("componentId", p.get("componentId")))), p));

        server.handlePath("/img/", p -> Reply.bytes("image/png", png(p.get(StandInServer.PATH))));
    }

    /** Objects whose field equals value; a missing or empty value selects all. */
    private static Predicate<JsonObject> eq(final String field, final String value) {
        if (value == null || value.isEmpty()) {
            return o -> true;
        }
        return o -> value.equals(Store.text(o, field));
    }

    /** Copies of the items with "{origin}" replaced by the server's address. */
    private static List<JsonObject> withOrigin(StandInServer server, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            out.add(JsonParser.parseString(o.toString().replace("{origin}", server.origin())).getAsJsonObject());
        }
        return out;
    }

    /** A 240 x 135 PNG of one colour chosen by the name. */
    static byte[] png(String name) {
        int w = 240;
        int h = 135;
        int hash = name == null ? 0 : name.hashCode();
        // mid-tone colours, so that white and dark text on them stay readable
        int r = 80 + ((hash >> 16) & 0x7f);
        int g = 80 + ((hash >> 8) & 0x7f);
        int b = 80 + (hash & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
