/*
 * Stand-in for the app's backend server (part of server.StandInServer): answers that a seed gives
 * until a write changes them. The day's dispatch (saveDispatch) answers getDispatch for that day of
 * the organization; a quick-reply template that editFr changes answers getFr changed; the modules a
 * user saves (insertAndUpdateCustom, by functionId, named from the app menu) answer
 * findAllCustomByUserId for that user. The board (getInformationBar) sums up the asking
 * organization's records: today, its two newest meeting minutes, notices, emergencies and examine
 * bills, and today's dispatcher and watch as getDispatch answers them.
 */
package server;

import com.google.gson.JsonArray;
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
    private static final String BOARD = "activiti/infoBar/getInformationBar";
    private static final Set<String> PATHS = new HashSet<>(Arrays.asList(DISPATCH, SAVE_DISPATCH,
            EDIT_TEMPLATE, MODULES, SAVE_MODULES));

    private Answers() {
    }

    static boolean handles(String path) {
        return PATHS.contains(path) || path.equals(BOARD);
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
            case DISPATCH:
                return StandInServer.envelope(1, "成功",
                        Shaper.read(dataType, one(dispatch(store, organId, str(params, "targetDate"))), ctx));
            case BOARD:
                return StandInServer.envelope(1, "成功", Shaper.read(dataType, one(board(store,
                        params.has("organId") ? str(params, "organId") : organId)), ctx));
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

    /** The organization's dispatch of that day, or the seed's. */
    private static JsonObject dispatch(Store store, String organId, String day) {
        JsonObject answer = store.pathLists.get(DISPATCH).get(0);
        for (JsonObject d : store.collection("activiti/arrangeWork")) {
            if (organId.equals(str(d, "orgGuid")) && String.valueOf(day).equals(str(d, "watchDate"))) {
                answer = d;
            }
        }
        return answer;
    }

    /** The board of an organization: today, the two newest of each kind of record, today's dispatch. */
    private static JsonObject board(Store store, String organId) {
        JsonObject board = new JsonObject();
        String today = StandInServer.today();
        board.addProperty("sysCurrentDate", today);
        board.add("meetingSummaryBillList", newest(store.collection("activiti/meetingSummary"), organId,
                "meetingTopic", "meetingTopic"));
        board.add("commMessageList", newest(store.collection("activiti/noticeBill"), organId,
                "noticeTitle", "content"));
        board.add("emergencyBillList", newest(store.collection("activiti/emergencyBill"), organId,
                "eventDetail", "eventDetail"));
        board.add("examineBillList", newest(store.pathLists.get("activiti/examine/listExamineBill"), organId,
                "title", "title"));
        JsonObject dispatch = dispatch(store, organId, today);
        JsonObject duty = new JsonObject();
        for (String who : new String[]{"dispatcher", "watch"}) {
            if (str(dispatch, who + "Name") != null) {
                JsonObject person = new JsonObject();
                person.add("name", dispatch.get(who + "Name"));
                duty.add(who, person);
            }
        }
        board.add("watchBillDtoList", duty);
        return board;
    }

    /** The two newest records of the organization (by createDate), each with one field as the board names it. */
    private static JsonArray newest(List<JsonObject> records, String organId, String field, String as) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : records == null ? new ArrayList<JsonObject>() : records) {
            if (String.valueOf(organId).equals(str(r, "organId"))) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> String.valueOf(str(b, "createDate")).compareTo(String.valueOf(str(a, "createDate"))));
        JsonArray out = new JsonArray();
        for (JsonObject r : mine.subList(0, Math.min(2, mine.size()))) {
            JsonObject item = new JsonObject();
            item.add(as, r.get(field));
            out.add(item);
        }
        return out;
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
