// Stand-in for the app's real backend (not available): one server method.
package backend;

import java.util.Map;

/**
 * One stand-in server method. Gets the request parameters (query and form, URL-decoded);
 * returns a {@link Reply} (any other object is answered as Reply.body(it), null as Reply.ok()).
 * A thrown exception is answered with ret "500" and its message.
 * Handlers run one at a time while holding the store's lock, so they may read and change
 * the store's live lists freely.
 */
@FunctionalInterface
public interface ApiHandler {
    Object handle(Map<String, String> params) throws Exception;
}
