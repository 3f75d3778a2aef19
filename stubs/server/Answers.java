/*
 * Stand-in for the app's backend server (part of server.StandInServer): answers that a seed gives
 * until a write changes them. The day's dispatch (saveDispatch) answers getDispatch for that day of
 * the organization; a quick-reply template that editFr changes answers getFr changed; the modules a
 * user saves (insertAndUpdateCustom, by functionId, named from the app menu) answer
 * findAllCustomByUserId for that user.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Answers {

    private static final String DISPATCH = "activiti/arrangeWork/getDispatch";
    private static final String SAVE_DISPATCH = "activiti/arrangeWork/saveDispatch";
    private static final String TEMPLATES = "user/user/getFr";
    private static final String EDIT_TEMPLATE = "user/user/editFr";
    private static final String MODULES = "activiti/custom/findAllCustomByUserId";
    private static final String SAVE_MODULES = "activiti/custom/insertAndUpdateCustom";
    private static final String MENU = "activiti/custom/findAllAppMenuCustom";
    private static final Set<String> PATHS = new HashSet<>(Arrays.asList(DISPATCH, SAVE_DISPATCH,
            EDIT_TEMPLATE, MODULES, SAVE_MODULES));

    private Answers() {
    }

    static boolean handles(String path) {
        return PATHS.contains(path);
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType,
                             JsonObject me, Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        String organId = str(me, "organId");
        String myId = str(me, "guid");
        List<JsonObject> dispatches = store.collection("activiti/arrangeWork");
        List<JsonObject> modules = store.collection("activiti/custom");
        switch (path) {
            case SAVE_DISPATCH: {
                String day = String.valueOf(str(params, "watchDate"));
                dispatches.removeIf(d -> organId.equals(str(d, "orgGuid")) && day.equals(str(d, "watchDate")));
                JsonObject d = params.deepCopy();
                d.remove("token");
                d.addProperty("orgGuid", organId);
                dispatches.add(d);
                return StandInServer.envelope(1, "保存成功", Shaper.read(dataType, one(d), ctx));
            }
            case DISPATCH: {
                JsonObject answer = store.pathLists.get(DISPATCH).get(0);
                String day = String.valueOf(str(params, "targetDate"));
                for (JsonObject d : dispatches) {
                    if (organId.equals(str(d, "orgGuid")) && day.equals(str(d, "watchDate"))) {
                        answer = d;
                    }
                }
                return StandInServer.envelope(1, "成功", Shaper.read(dataType, one(answer), ctx));
            }
            case EDIT_TEMPLATE: {
                for (JsonObject t : store.pathLists.get(TEMPLATES)) {
                    if (String.valueOf(str(params, "frId")).equals(str(t, "guid"))) {
                        t.add("content", params.get("content"));
                        return StandInServer.envelope(1, "成功", null);
                    }
                }
                return StandInServer.envelope(0, "快捷回复不存在", null);
            }
            case SAVE_MODULES: {
                modules.removeIf(m -> myId.equals(str(m, "userId")));
                String posted = String.valueOf(str(params, "listCustom"));
                for (JsonElement e : new JsonParser().parse(posted).getAsJsonArray()) {
                    String functionId = str(e.getAsJsonObject(), "functionId");
                    for (JsonObject group : store.pathLists.get(MENU)) {
                        for (JsonElement c : group.getAsJsonArray("children")) {
                            if (String.valueOf(functionId).equals(str(c.getAsJsonObject(), "functionId"))) {
                                JsonObject m = c.getAsJsonObject().deepCopy();
                                m.addProperty("guid", store.newId());
                                m.addProperty("userId", myId);
                                m.add("type", e.getAsJsonObject().get("type"));
                                modules.add(m);
                            }
                        }
                    }
                }
                return StandInServer.envelope(1, "成功", null);
            }
            default: { // findAllCustomByUserId: the asker's saved modules, or the seed's
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject m : modules) {
                    if (myId.equals(str(m, "userId"))) {
                        mine.add(m);
                    }
                }
                return StandInServer.envelope(1, "成功",
                        Shaper.read(dataType, mine.isEmpty() ? store.pathLists.get(MODULES) : mine, ctx));
            }
        }
    }

    private static List<JsonObject> one(JsonObject record) {
        List<JsonObject> out = new ArrayList<>();
        out.add(record);
        return out;
    }

    private static String str(JsonObject o, String k) {
        return Shaper.str(o.get(k));
    }
}
