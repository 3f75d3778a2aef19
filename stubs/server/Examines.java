/*
 * Stand-in for the app's backend server (part of server.StandInServer): the problem rows of a
 * quality-examine bill, which the bill answers of activiti/examine/getExamineBill and
 * getCurrentDayExamineBill (seeded under their paths) carry in their examineBillRowList, so that a
 * row the app saves (addExamineRow) or submits (addRowAndCreateBill) joins them and a deleted row
 * (delExamineRow) leaves them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Examines {

    private static final String PREFIX = "activiti/examine/";
    /** The answers that hold a bill ("examineBill") and, where the app reads them, its rows. */
    private static final List<String> BILLS = Arrays.asList(PREFIX + "getExamineBill",
            PREFIX + "getCurrentDayExamineBill");
    private static final String ROWS = "examineBillRowList";

    private Examines() {
    }

    static boolean handles(String path) {
        return path.equals(PREFIX + "addExamineRow") || path.equals(PREFIX + "addRowAndCreateBill")
                || path.equals(PREFIX + "delExamineRow");
    }

    static JsonObject handle(Store store, String path, JsonObject params, JsonObject me) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        if (path.endsWith("delExamineRow")) {
            String guid = Shaper.str(params.get("examineBillRowGuid"));
            for (JsonObject bill : bills(store)) {
                JsonArray rows = bill.has(ROWS) ? bill.getAsJsonArray(ROWS) : new JsonArray();
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (guid != null && guid.equals(Shaper.str(rows.get(i).getAsJsonObject().get("guid")))) {
                        rows.remove(i);
                    }
                }
            }
            return StandInServer.envelope(1, "成功", null);
        }
        String billGuid = Shaper.str(params.get("examineBillGuid"));
        String posted = Shaper.str(params.get(path.endsWith("addExamineRow") ? ROWS : "examineBillRow"));
        JsonElement parsed = new JsonParser().parse(posted == null ? "[]" : posted);
        JsonArray rows = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        if (parsed.isJsonObject()) {
            rows.add(parsed);
        }
        boolean found = false;
        for (JsonObject bill : bills(store)) {
            JsonElement b = bill.get("examineBill");
            if (b == null || !b.isJsonObject() || billGuid == null
                    || !billGuid.equals(Shaper.str(b.getAsJsonObject().get("guid")))) {
                continue;
            }
            found = true;
            if (bill.has(ROWS)) {
                for (JsonElement r : rows) {
                    bill.getAsJsonArray(ROWS).add(row(store, billGuid, r.getAsJsonObject()));
                }
            }
        }
        return found ? StandInServer.envelope(1, "成功", null)
                : StandInServer.envelope(0, "稽查单不存在", null);
    }

    private static List<JsonObject> bills(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (String answer : BILLS) {
            if (store.pathLists.containsKey(answer)) {
                out.addAll(store.pathLists.get(answer));
            }
        }
        return out;
    }

    /** A stored row: what the app posted, with a new guid, its bill, department name and time. */
    private static JsonObject row(Store store, String billGuid, JsonObject posted) {
        JsonObject row = posted.deepCopy();
        row.addProperty("guid", store.newId());
        row.addProperty("examineBillId", billGuid);
        for (JsonObject dept : store.collection(Admin.DEPARTMENTS)) {
            if (dept.get("guid").getAsString().equals(Shaper.str(posted.get("deptId")))) {
                row.add("deptName", dept.get("deptName"));
            }
        }
        row.addProperty("createAt", Store.now());
        row.addProperty("taskBillId", 0);
        row.addProperty("progress", 0);
        JsonArray accessories = new JsonArray();
        if (posted.has("imageNames") && posted.get("imageNames").isJsonArray()) {
            for (JsonElement name : posted.getAsJsonArray("imageNames")) {
                JsonObject a = new JsonObject();
                a.add("path", name);
                accessories.add(a);
            }
        }
        row.add("commAccessoryList", accessories);
        return row;
    }
}
