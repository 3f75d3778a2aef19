/*
 * Stand-in for the app's backend server (part of server.StandInServer): an organization's news
 * (user/admin/latestNews), listed of the posted type or of every type where none is posted, and
 * emptied the same way (type 0, the app's 全部 tab, names no type); and the coupon or member card
 * that getPushInformation names by its id, or an error where there is none.
 */
package server;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class Messages {

    private static final String NEWS = "user/admin/latestNews/organNews";
    private static final String EMPTY = "user/admin/latestNews/emptyOrganNews";
    private static final String PUSHED = "user/userCoupon/getPushInformation";

    private Messages() {
    }

    static boolean handles(String path) {
        return path.equals(NEWS) || path.equals(EMPTY) || path.equals(PUSHED);
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType,
                             JsonObject me, Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        if (path.equals(PUSHED)) {
            String id = str(params, "pushInformationId");
            for (JsonObject r : store.pathLists.get(PUSHED)) {
                if (id != null && id.equals(str(r, "guid"))) {
                    List<JsonObject> one = new ArrayList<>();
                    one.add(r);
                    return StandInServer.envelope(1, "成功", Shaper.read(dataType, one, ctx));
                }
            }
            return StandInServer.envelope(0, "票券不存在", null);
        }
        String organId = str(params, "organId") != null ? str(params, "organId") : str(me, "organId");
        String type = str(params, "type");
        boolean anyType = type == null || type.equals("0");
        List<JsonObject> news = store.pathLists.get(NEWS);
        if (path.equals(EMPTY)) {
            news.removeIf(n -> organId.equals(str(n, "organId")) && (anyType || type.equals(str(n, "type"))));
            return StandInServer.envelope(1, "成功", null);
        }
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject n : news) {
            if (organId.equals(str(n, "organId")) && (type == null || type.equals(str(n, "type")))) {
                listed.add(n);
            }
        }
        return StandInServer.envelope(1, "成功", Shaper.read(dataType, listed, ctx));
    }

    private static String str(JsonObject o, String k) {
        return Shaper.str(o.get(k));
    }
}
