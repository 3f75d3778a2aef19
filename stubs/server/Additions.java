/*
 * Stand-in for the app's backend server (part of server.StandInServer): what a server adds to
 * what the app writes. Each field that names guids gets the names of what it names beside it
 * (recorder → recorderName, participantList → participantName, scope → scopeName, type →
 * typeName, interest → interestName, addressGuid → addressName): people, organizations,
 * departments, dictionary entries, patrol points. A new record of an approval flow gets its first
 * status, a notice its addressees' names and read counts, meeting minutes their rows as the
 * detail reads them, with a task bill for each task item.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Additions {

    private static final String NOTICES = "activiti/noticeBill";
    private static final String MINUTES = "activiti/meetingSummary";
    private static final String TASK_TYPES = "user/comm/getTaskType";
    private static final String NEW_TASK = "activiti/taskBill/allocationTask/newTask";
    /** The app's dictionaries (hobbies, categories ...) are answered under this prefix. */
    private static final String DICTIONARIES = "user/comm/";
    /** Endings of the fields that hold guids, longest first; the rest of the name is the stem. */
    private static final String[] ID_ENDINGS = {"IdList", "Ids", "List", "Guid", "Id"};
    private static final String[] NAME_FIELDS = {"name", "dictDataName", "deptName", "organName",
            "addressName"};
    private static final String ID_LIST = "[\\w-]+([,;\\s]+[\\w-]+)*";

    private Additions() {
    }

    /** A record the app creates in this collection, before it is stored. */
    static void created(Store store, String collection, JsonObject r, JsonObject me) {
        switch (collection) {
            case NOTICES: {
                // A notice waits for the approvals above its writer's post: a staff member's for
                // the manager (1 经理待审批), a manager's (3) for the director (2), a director's none.
                int post = int0(me, "postType");
                r.addProperty("status", post == 2 ? 4 : post == 3 ? 2 : 1);
                put(r, "noticeDeptName", names(store, str(r, "deptIdList")));
                put(r, "noticeEmpName", names(store, str(r, "userIdList")));
                put(r, "noticeCusName", names(store, str(r, "unitIdList")));
                r.addProperty("readNum", "0");
                r.addProperty("totalNum", String.valueOf(addressees(store, r).size()));
                break;
            }
            case "activiti/emergencyBill":
            case "activiti/otherReportBill": {
                r.addProperty("status", 1); // 待审批, with its approval task
                JsonObject task = new JsonObject();
                task.addProperty("name", "审批");
                r.add("tasks", task);
                break;
            }
            case "activiti/ownersCom/ocReport":
                r.addProperty("status", 2); // 待审批
                break;
            case MINUTES:
                minutesRows(store, r, me);
                break;
            case "activiti/workbench/workReport/myReport":
                if (!r.has("reportTime")) { // dated by the period it covers, the day it is written where none is posted
                    String period = period(r);
                    r.addProperty("reportTime", period != null ? period : StandInServer.today());
                }
                break;
            default:
                break;
        }
        named(store, r, new HashSet<>(r.keySet()));
    }

    /**
     * Gives the guid fields among these written ones the names beside them. A single id names
     * before a list of them (deptId before deptIdList), and a name written with its ids stays.
     */
    static void named(Store store, JsonObject r, Set<String> written) {
        Map<String, String> found = new LinkedHashMap<>();
        for (boolean lists : new boolean[]{false, true}) {
            for (String k : written) {
                if (k.equals("guid") || k.equals("id") || (k.endsWith("List") || k.endsWith("Ids")) != lists) {
                    continue;
                }
                String nameKey = stem(k) + "Name";
                if (!written.contains(nameKey) && !found.containsKey(nameKey)) {
                    String names = names(store, str(r, k));
                    if (names != null) {
                        found.put(nameKey, names);
                    }
                }
            }
        }
        for (Map.Entry<String, String> e : found.entrySet()) {
            r.addProperty(e.getKey(), e.getValue());
        }
    }

    private static String stem(String field) {
        for (String ending : ID_ENDINGS) {
            if (field.endsWith(ending) && field.length() > ending.length()) {
                return field.substring(0, field.length() - ending.length());
            }
        }
        return field;
    }

    /** The names of the guids in a comma list, joined with commas, or null when none is known. */
    private static String names(Store store, String ids) {
        if (ids == null || !ids.matches(ID_LIST)) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (String id : ids.split("[,;\\s]+")) {
            String name = nameOf(store, id);
            if (name != null) {
                out.append(out.length() == 0 ? "" : ",").append(name);
            }
        }
        return out.length() == 0 ? null : out.toString();
    }

    static String nameOf(Store store, String guid) {
        JsonObject u = store.user(guid);
        if (u != null) {
            return str(u, "name");
        }
        JsonObject o = store.organization(guid);
        if (o != null) {
            return str(o, "organName");
        }
        for (List<JsonObject> records : store.collections.values()) {
            String name = nameIn(records, guid);
            if (name != null) {
                return name;
            }
        }
        for (Map.Entry<String, List<JsonObject>> e : store.pathLists.entrySet()) {
            String name = e.getKey().startsWith(DICTIONARIES) ? nameIn(e.getValue(), guid) : null;
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    private static String nameIn(List<JsonObject> records, String guid) {
        for (JsonObject r : records) {
            if (guid.equals(str(r, "guid"))) {
                for (String k : NAME_FIELDS) {
                    if (str(r, k) != null) {
                        return str(r, k);
                    }
                }
            }
        }
        return null;
    }

    /** The people and customers a notice goes to: its departments' staff, its staff, its units. */
    static Set<String> addressees(Store store, JsonObject notice) {
        Set<String> depts = new HashSet<>(ids(str(notice, "deptIdList")));
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject u : store.users) {
            if (depts.contains(str(u, "deptId")) && String.valueOf(str(notice, "organId")).equals(str(u, "organId"))) {
                out.add("user " + str(u, "guid"));
            }
        }
        for (String id : ids(str(notice, "userIdList"))) {
            out.add("user " + id);
        }
        for (String id : ids(str(notice, "unitIdList"))) {
            out.add("unit " + id);
        }
        return out;
    }

    /**
     * The posted rows (msBillRowList) as the detail reads them (meetingSummaryBillRows): a task
     * item (type 1) is enabled and gets a task bill for its executors, checked by its verifier.
     */
    private static void minutesRows(Store store, JsonObject minutes, JsonObject me) {
        JsonArray rows = new JsonArray();
        JsonElement posted = minutes.get("msBillRowList");
        for (JsonElement e : posted != null && posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray()) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            named(store, row, new HashSet<>(row.keySet()));
            boolean task = int0(row, "type") == 1;
            row.addProperty("isEnable", task ? 1 : 0);
            row.add("taskBillId", task && me != null ? taskBill(store, row, me) : new JsonPrimitive(0));
            rows.add(row);
        }
        minutes.add("meetingSummaryBillRows", rows);
    }

    private static JsonElement taskBill(Store store, JsonObject row, JsonObject me) {
        JsonObject task = new JsonObject();
        task.add("taskName", row.get("content"));
        task.add("taskDetail", row.get("content"));
        task.add("completionDate", row.get("deadline"));
        task.add("executorIdList", row.get("executor"));
        task.add("identifier", row.get("verifier"));
        task.addProperty("typeId", otherTaskType(store));
        JsonObject answer = Tasks.handle(store, NEW_TASK, task, null, me, null);
        return answer.get("code").getAsInt() == 1 ? store.collection(Tasks.BILLS).get(0).get("guid")
                : new JsonPrimitive(0);
    }

    /** The task type of the dictionary for tasks of no other kind (其他任务). */
    private static String otherTaskType(Store store) {
        List<JsonObject> types = store.pathLists.get(TASK_TYPES);
        String guid = null;
        for (JsonObject t : types == null ? new ArrayList<JsonObject>() : types) {
            if (guid == null || "其他任务".equals(str(t, "dictDataName"))) {
                guid = str(t, "guid");
            }
        }
        return guid == null ? "0" : guid;
    }

    /** The day (yyyy-MM-dd) of a date field. */
    static String day(JsonObject o, String k) {
        String s = String.valueOf(str(o, k));
        return s.substring(0, Math.min(10, s.length()));
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list == null ? new String[0] : list.split("[,;\\s]+")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static void put(JsonObject o, String k, String v) {
        if (v != null) {
            o.addProperty(k, v);
        }
    }

    /** The day (startTime), or else the month (type 3) or year (type 4) of custoMmonth, that a work report covers. */
    static String period(JsonObject r) {
        if (r.has("startTime")) {
            return day(r, "startTime");
        }
        String month = str(r, "custoMmonth");
        return month == null ? null : int0(r, "type") == 4 ? month.substring(0, 4) : month;
    }

    static int int0(JsonObject o, String k) {
        try {
            String s = str(o, k);
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String k) {
        return o == null ? null : Shaper.str(o.get(k));
    }
}
