// Stand-in for the app's real backend (not available): deleting the customer's sign-ups and prizes.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * activity/delete (activityId) removes one of the logged-in customer's sign-ups ("signups"),
 * lottery/delete (luckyLotteryId) one of the customer's prizes ("prizes"); both lists are
 * ListsModule's activity/myList and lottery/myList. The customer is the one whose token the
 * request carries.
 */
public final class CollectionsModule implements Module {

    @Override
    public void register(final StandInServer server) {
        server.handle("activity/delete", p -> delete(server, p, "signups", "activityId", "该活动记录不存在"));
        server.handle("lottery/delete", p -> delete(server, p, "prizes", "luckyLotteryId", "该奖品不存在"));
    }

    private static Reply delete(StandInServer server, Map<String, String> p, String collection, String idField, String missing) {
        String token = p.get("token");
        JsonObject customer = token == null || token.isEmpty() ? null : server.store().find("customers", "token", token);
        if (customer == null) {
            return Reply.error("401", "请先登录");
        }
        final String customerId = Store.text(customer, "customerId");
        final String id = p.get(idField);
        int n = server.store().remove(collection, o -> customerId.equals(Store.text(o, "customerId"))
                && id != null && id.equals(Store.text(o, idField)));
        return n == 0 ? Reply.error("404", missing) : Reply.ok("删除成功");
    }
}
