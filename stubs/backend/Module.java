// Stand-in for the app's real backend (not available): a group of server methods.
package backend;

/**
 * A group of stand-in server methods, usually one model (e.g. "news", "customer").
 * Each module registers its methods in {@link #register}, e.g.
 * {@code server.handle("news/list", p -> Reply.list(server.store().list("news"), p));}
 * and is listed once in {@link StandInServer#modules()}.
 */
public interface Module {
    void register(StandInServer server);
}
