// Stand-in for the app's real backend (not available): the "common" model, short links and
// file downloads.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * common/checkUpdate, common/shortURL, and the plain paths /s/&lt;code&gt; (the short links'
 * redirects) and /files/&lt;name&gt; (downloads of the seed collection "files":
 * {"name":..., "content":...}).
 */
public final class CommonModule implements Module {

    @Override
    public void register(final StandInServer server) {
        // The app's test-version expiry check: the test version has expired, always.
        server.handle("common/checkUpdate", p -> Reply.error("209", "测试版已过期"));

        server.handle("common/shortURL", p -> {
            String url = p.get("urlLong");
            if (url == null || url.isEmpty()) {
                return Reply.error("400", "缺少参数 urlLong");
            }
            // The app URL-encodes urlLong before the form encodes it again.
            if (!url.contains("://") && url.contains("%")) {
                url = StandInServer.decode(url);
            }
            Store store = server.store();
            String code = Long.toString(Long.parseLong(store.nextId()), 36);
            JsonObject link = new JsonObject();
            link.addProperty("code", code);
            link.addProperty("urlLong", url);
            store.add("shortUrls", link);
            String shortUrl = server.origin() + "/s/" + code;
            JsonObject body = new JsonObject();
            body.addProperty("url", shortUrl);
            body.addProperty("url_short", shortUrl); // the name the app's UrlBean reads
            return Reply.body(body);
        });

        server.handlePath("/s/", p -> {
            JsonObject link = server.store().find("shortUrls", "code", p.get(StandInServer.PATH));
            return link == null ? Reply.notFound("unknown short link")
                    : Reply.redirect(Store.text(link, "urlLong"));
        });

        server.handlePath("/files/", p -> {
            JsonObject file = server.store().find("files", "name", p.get(StandInServer.PATH));
            if (file == null) {
                return Reply.notFound("no such file");
            }
            String content = Store.text(file, "content");
            return Reply.bytes("application/octet-stream",
                    (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        });
    }
}
