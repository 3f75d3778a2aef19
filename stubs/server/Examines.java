/*
 * Stand-in for the app's backend server (part of server.StandInServer): the problem rows of a
 * quality-examine bill, which the bill answers of activiti/examine/getExamineBill and
 * getCurrentDayExamineBill (seeded under their paths) carry in their examineBillRowList, so that a
 * row the app saves (addExamineRow) or submits (addRowAndCreateBill) joins them and a deleted row
 * (delExamineRow) leaves them. A submitted row, or one that createTaskBills names, gets a task bill
 * (a pool task of activiti/taskBill) whose id it keeps; a published bill (saveExamine) joins the
 * list (listExamineBill) and the bill answers, read by their examineBillId.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class Examines {

    private static final String PREFIX = "activiti/examine/";
    /** The answers that hold a bill ("examineBill") and, where the app reads them, its rows. */
    private static final List<String> BILLS = Arrays.asList(PREFIX + "getExamineBill",
            PREFIX + "getCurrentDayExamineBill");
    private static final String ROWS = "examineBillRowList";
    private static final String LIST = PREFIX + "listExamineBill";

    private Examines() {
    }

    static boolean handles(String path) {
        return path.equals(PREFIX + "addExamineRow") || path.equals(PREFIX + "addRowAndCreateBill")
                || path.equals(PREFIX + "delExamineRow") || path.equals(PREFIX + "createTaskBills")
                || path.equals(PREFIX + "saveExamine") || path.equals(PREFIX + "getExamineBill");
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType, JsonObject me,
                             Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        if (path.endsWith("getExamineBill")) {
            String guid = Shaper.str(params.get("examineBillId"));
            for (JsonObject bill : store.pathLists.get(BILLS.get(0))) {
                if (guid != null
                        && guid.equals(Shaper.str(bill.getAsJsonObject("examineBill").get("guid")))) {
                    return StandInServer.envelope(1, "成功",
                            Shaper.read(dataType, Collections.singletonList(bill), ctx));
                }
            }
            return StandInServer.envelope(0, "稽查单不存在", null);
        }
        if (path.endsWith("saveExamine")) {
            JsonObject listed = new JsonObject();
            listed.addProperty("guid", store.newId());
            listed.add("title", params.get("title"));
            listed.add("examineDate", params.get("examineDate"));
            listed.add("userId", me.get("guid"));
            listed.add("userName", me.get("name"));
            listed.add("organId", me.get("organId"));
            listed.addProperty("createDate", Store.now());
            store.pathLists.get(LIST).add(0, listed);
            JsonObject bill = new JsonObject();
            bill.add("examineBill", listed.deepCopy());
            bill.add(ROWS, new JsonArray());
            store.pathLists.get(BILLS.get(0)).add(bill);
            return StandInServer.envelope(1, "成功", null);
        }
        if (path.endsWith("createTaskBills")) {
            List<String> guids = Arrays.asList(String.valueOf(Shaper.str(params.get("guids")))
                    .split("\\s*,\\s*"));
            for (JsonObject bill : bills(store)) {
                for (JsonElement r : bill.has(ROWS) ? bill.getAsJsonArray(ROWS) : new JsonArray()) {
                    JsonObject row = r.getAsJsonObject();
                    if (guids.contains(Shaper.str(row.get("guid")))
                            && "0".equals(Shaper.str(row.get("taskBillId")))) {
                        row.addProperty("taskBillId", taskBill(store, me, row));
                    }
                }
            }
            return StandInServer.envelope(1, "成功", null);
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
                    JsonObject row = row(store, billGuid, r.getAsJsonObject());
                    if (path.endsWith("addRowAndCreateBill")) {
                        row.addProperty("taskBillId", taskBill(store, me, row));
                    }
                    bill.getAsJsonArray(ROWS).add(row);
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

    /** A pool task of the asker's organization for the row's problem, due by its deadline: its id. */
    private static long taskBill(Store store, JsonObject me, JsonObject row) {
        long guid = store.newId();
        JsonObject b = new JsonObject();
        b.addProperty("guid", guid);
        b.add("taskName", row.get("problem"));
        b.add("taskDetail", row.get("measure"));
        b.addProperty("typeName", "品质稽查");
        b.add("completionDate", row.get("deadline"));
        b.addProperty("status", 100);
        b.add("userId", me.get("guid"));
        b.add("userName", me.get("name"));
        b.add("organId", me.get("organId"));
        b.addProperty("createDate", Store.now());
        store.collection(Tasks.BILLS).add(0, b);
        return guid;
    }
}
