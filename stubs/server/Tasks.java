/*
 * Stand-in for the app's backend server (part of server.StandInServer): the task bills of
 * activiti/taskBill and activiti/vTaskBill, kept with their executors' sub-tasks, progress rows
 * and record, so that a task moves through its states (pool 100, not started 3, in progress 4,
 * to be accepted 5, sealed 1, closed 0) by what the app posts. A work report's items
 * (myReport/getWorkContent) are the asker's own task work of the period of the posted day.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A bill record holds, besides the posted fields, "tasks" (one sub-task per person: 1 assigned,
 * 2 accepted, 3 to accept the result, 4 done), "progressRows" (one per executor, with its log)
 * and "records" (the bill's history).
 */
final class Tasks {

    static final String BILLS = "activiti/taskBill";
    private static final String TYPES = "user/comm/getTaskType";

    private static final Set<String> PATHS = new LinkedHashSet<>(Arrays.asList(
            "activiti/taskBill/getWaitTaskOrders",
            "activiti/vTaskBill/findAllReceive",
            "activiti/vTaskBill/findAllInitiate",
            "activiti/taskBill/taskProgress/getTaskList",
            "activiti/taskBill/taskProgress/taskBillDetail",
            "activiti/taskBill/taskProgress/progressLog",
            "activiti/taskBill/taskProgress/updateProgress",
            "activiti/taskBill/taskProgress/completeIdentify",
            "activiti/taskBill/allocationTask/newTask",
            "activiti/taskBill/allocationTask/assignedExecutor",
            "activiti/taskBill/waitTaskTakeOrders",
            "activiti/workbench/workReport/myReport/getWorkContent"));

    private Tasks() {
    }

    static boolean handles(String path) {
        return PATHS.contains(path);
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType,
                             JsonObject me, Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        String myId = Shaper.str(me.get("guid"));
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "getWaitTaskOrders":
                return list(store, params, me, dataType, ctx, b -> status(b) == 100, true);
            case "findAllReceive": {
                String type = str(params, "type");
                return list(store, params, me, dataType, ctx, b -> receivedBy(b, myId)
                        && chip(b, myId, type), false);
            }
            case "findAllInitiate":
                return list(store, params, me, dataType, ctx, b -> myId.equals(str(b, "userId")),
                        false);
            case "getTaskList":
                return taskList(store, params, me, dataType, ctx, myId);
            case "taskBillDetail":
                return detail(store, params, myId);
            case "progressLog":
                return progressLog(store, params);
            case "newTask":
                return newTask(store, params, me);
            case "waitTaskTakeOrders":
                return take(store, params, me);
            case "assignedExecutor":
                return assign(store, params, me);
            case "updateProgress":
                return updateProgress(store, params, me);
            case "completeIdentify":
                return identify(store, params, me);
            case "getWorkContent":
                return workContent(store, params, me, dataType, ctx);
            default:
                return StandInServer.envelope(0, "未知请求", null);
        }
    }

    // ----- reads

    private interface Test {
        boolean test(JsonObject bill);
    }

    /** Bills that pass the test, filtered by keyword and dates, as the list rows the app reads. */
    private static JsonObject list(Store store, JsonObject params, JsonObject me, Type dataType,
                                   Shaper.Context ctx, Test test, boolean pool) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : search(store, params, me)) {
            if (test.test(b)) {
                rows.add(pool ? poolRow(store, b) : row(store, b));
            }
        }
        return StandInServer.envelope(1, "成功", Shaper.read(dataType, rows, ctx));
    }

    /** The bills of the asker's organization that hold the keyword and lie within the dates. */
    private static List<JsonObject> search(Store store, JsonObject params, JsonObject me) {
        JsonObject q = new JsonObject();
        for (String k : new String[]{"keyword", "startDate", "endDate"}) {
            if (params.has(k)) {
                q.add(k, params.get(k));
            }
        }
        q.add("organId", me.get("organId"));
        return StandInServer.filter(store.collection(BILLS), q, null, new LinkedHashSet<>());
    }

    private static JsonObject poolRow(Store store, JsonObject b) {
        JsonObject r = new JsonObject();
        r.add("guid", b.get("guid"));
        r.addProperty("type", 1);
        r.add("billName", b.get("taskName"));
        r.add("userName", b.get("userName"));
        r.add("createDate", b.get("createDate"));
        return r;
    }

    private static JsonObject row(Store store, JsonObject b) {
        JsonObject r = new JsonObject();
        r.add("guid", b.get("guid"));
        r.addProperty("flag", "1");
        r.addProperty("flagStr", "任务");
        r.addProperty("typeStr", typeName(store, b));
        r.add("createUser", b.get("userName"));
        r.add("detail", b.get("taskName"));
        r.add("createDate", b.get("createDate"));
        r.addProperty("statusStr", statusText(status(b)));
        return r;
    }

    /** The chips of the received list: 1 to do, 2 done, 3 on hold (none here), 0 or none all. */
    private static boolean chip(JsonObject bill, String userId, String type) {
        if (type == null || type.equals("0")) {
            return true;
        }
        JsonObject mine = subTask(bill, userId);
        boolean done = mine == null || int0(mine, "status") == 4 || status(bill) <= 1;
        switch (type) {
            case "1":
                return !done;
            case "2":
                return done;
            default:
                return false;
        }
    }

    private static boolean receivedBy(JsonObject bill, String userId) {
        return subTask(bill, userId) != null || ids(str(bill, "executorIdList")).contains(userId);
    }

    /**
     * type 1: the bills the asker received; 2: the ones the asker created (of queryUserId's, when
     * posted); 0: all of the organization. typeId, status and deptId narrow them.
     */
    private static JsonObject taskList(Store store, JsonObject params, JsonObject me,
                                       Type dataType, Shaper.Context ctx, String myId) {
        String type = str(params, "type");
        String typeId = str(params, "typeId");
        String status = str(params, "status");
        String queryUserId = str(params, "queryUserId");
        String deptId = str(params, "deptId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : search(store, params, me)) {
            if ("1".equals(type) && !receivedBy(b, myId)
                    || "2".equals(type) && !myId.equals(str(b, "userId"))
                    || queryUserId != null && !ids(str(b, "executorIdList")).contains(queryUserId)
                    || typeId != null && !typeId.equals(str(b, "typeId"))
                    || status != null && !status.equals(String.valueOf(status(b)))
                    || deptId != null && !deptId.equals(str(store.user(str(b, "userId")), "deptId"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            for (String k : new String[]{"guid", "taskName", "typeId", "userName", "startDate",
                    "completionDate"}) {
                r.add(k, b.get(k));
            }
            r.addProperty("status", status(b));
            r.add("taskType", b.get("typeId"));
            r.addProperty("typeName", typeName(store, b));
            r.addProperty("progress", progress(b));
            r.add("executorInfo", names(store, str(b, "executorIdList")));
            rows.add(r);
        }
        return StandInServer.envelope(1, "成功", Shaper.read(dataType, rows, ctx));
    }

    /** The bill with its photos, progress rows, record and the asker's own sub-tasks. */
    private static JsonObject detail(Store store, JsonObject params, String myId) {
        JsonObject b = bill(store, str(params, "taskId"));
        if (b == null) {
            return StandInServer.envelope(0, "任务不存在", null);
        }
        JsonObject bill = new JsonObject();
        for (String k : new String[]{"guid", "taskName", "startDate", "completionDate",
                "createDate", "taskDetail", "userName"}) {
            bill.add(k, b.get(k));
        }
        bill.addProperty("status", status(b));
        bill.addProperty("typeName", typeName(store, b));
        bill.add("creater", b.get("userId"));
        bill.add("executorInfo", names(store, str(b, "executorIdList")));
        JsonObject identifier = store.user(str(b, "identifier"));
        if (identifier != null) {
            JsonObject who = new JsonObject();
            who.add("name", identifier.get("name"));
            bill.add("identifierInfo", who);
        }
        JsonObject data = new JsonObject();
        data.add("taskBill", bill);
        JsonObject overdue = new JsonObject();
        String end = str(b, "completionDate");
        overdue.addProperty("flag", status(b) >= 3 && status(b) <= 4 && end != null
                && end.compareTo(Store.now()) < 0);
        data.add("taskBillNew", overdue);
        JsonArray photos = new JsonArray();
        for (String key : ids(str(b, "accessorys"))) {
            JsonObject p = new JsonObject();
            p.addProperty("path", key);
            photos.add(p);
        }
        data.add("commAccessoryList", photos);
        JsonArray rows = new JsonArray();
        for (JsonObject p : objects(b, "progressRows")) {
            JsonObject r = p.deepCopy();
            r.remove("logs");
            rows.add(r);
        }
        data.add("taskProgressList", rows);
        data.add("tasksRecordList", array(b, "records"));
        JsonArray mine = new JsonArray();
        for (JsonObject t : objects(b, "tasks")) {
            if (myId.equals(str(t, "userId")) && int0(t, "status") != 4) {
                mine.add(t);
            }
        }
        data.add("tasksList", mine);
        return StandInServer.envelope(1, "成功", data);
    }

    private static JsonObject progressLog(Store store, JsonObject params) {
        String id = str(params, "progressId");
        for (JsonObject b : store.collection(BILLS)) {
            for (JsonObject p : objects(b, "progressRows")) {
                if (id != null && id.equals(str(p, "guid"))) {
                    return StandInServer.envelope(1, "成功", array(p, "logs"));
                }
            }
        }
        return StandInServer.envelope(0, "进度不存在", null);
    }

    /**
     * The period of the posted day (today when none is posted): type 1 the day, 2 its Monday to
     * Sunday, 3 its month (yyyy-MM, posted as month), with the asker's task work of that period.
     */
    private static JsonObject workContent(Store store, JsonObject params, JsonObject me, Type dataType,
                                          Shaper.Context ctx) {
        String posted = str(params, "date");
        LocalDate day = posted == null || posted.length() < 10 ? LocalDate.now() : LocalDate.parse(posted.substring(0, 10));
        LocalDate from = day;
        LocalDate to = day;
        String period = null;
        if ("2".equals(str(params, "type"))) {
            from = day.with(DayOfWeek.MONDAY);
            to = day.with(DayOfWeek.SUNDAY);
        } else if ("3".equals(str(params, "type"))) {
            period = str(params, "month") != null ? str(params, "month") : day.toString().substring(0, 7);
            from = LocalDate.parse(period + "-01");
            to = from.plusMonths(1).minusDays(1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("startTime", period != null ? period : from.toString());
        answer.addProperty("endTime", period != null ? period : to.toString());
        String myId = Shaper.str(me.get("guid"));
        JsonArray items = new JsonArray();
        for (JsonObject b : store.collection(BILLS)) {
            if (ids(str(b, "executorIdList")).contains(myId) && workedIn(b, myId, from.toString(), to.toString())) {
                JsonObject row = progressRow(b, myId);
                JsonObject item = new JsonObject();
                item.add("workContent", b.get("taskName"));
                item.add("workMeasure", b.get("taskDetail"));
                item.add("executorName", me.get("name"));
                item.addProperty("progress", String.valueOf(row == null ? 0 : int0(row, "progress")));
                items.add(item);
            }
        }
        answer.add("list", items);
        List<JsonObject> one = new ArrayList<>();
        one.add(answer);
        return StandInServer.envelope(1, "成功", Shaper.read(dataType, one, ctx));
    }

    /**
     * A task is worked on from its start (its creation when none is given) to its completion date,
     * and on to today while the executor's part of an open task is still to do.
     */
    private static boolean workedIn(JsonObject b, String userId, String from, String to) {
        String start = str(b, "startDate") != null ? str(b, "startDate") : String.valueOf(str(b, "createDate"));
        String end = str(b, "completionDate") != null ? str(b, "completionDate") : start;
        JsonObject mine = subTask(b, userId);
        if (status(b) >= 3 && status(b) <= 4 && mine != null && int0(mine, "status") < 3
                && end.compareTo(StandInServer.today()) < 0) {
            end = StandInServer.today();
        }
        return start.substring(0, Math.min(10, start.length())).compareTo(to) <= 0
                && end.substring(0, Math.min(10, end.length())).compareTo(from) >= 0;
    }

    // ----- writes

    /** A task with executors waits for them (3); one without goes to the pool (100). */
    private static JsonObject newTask(Store store, JsonObject params, JsonObject me) {
        if (str(params, "taskName") == null || str(params, "typeId") == null) {
            return StandInServer.envelope(0, "请填写标题和任务类型", null);
        }
        JsonObject b = new JsonObject();
        for (String k : new String[]{"taskName", "typeId", "startDate", "completionDate",
                "taskDetail", "executorIdList", "identifier", "accessorys"}) {
            if (str(params, k) != null) {
                b.add(k, params.get(k));
            }
        }
        long guid = store.newId();
        b.addProperty("guid", guid);
        b.add("userId", me.get("guid"));
        b.add("userName", me.get("name"));
        b.add("organId", me.get("organId"));
        b.addProperty("createDate", Store.now());
        List<String> executors = ids(str(b, "executorIdList"));
        b.addProperty("status", executors.isEmpty() ? 100 : 3);
        b.add("tasks", new JsonArray());
        b.add("progressRows", new JsonArray());
        b.add("records", new JsonArray());
        for (String id : executors) {
            addTask(b, id, 1);
        }
        record(b, me, "发布了任务");
        store.collection(BILLS).add(0, b);
        return ok();
    }

    /** Takes a pool task: the taker becomes its executor and the task is under way. */
    private static JsonObject take(Store store, JsonObject params, JsonObject me) {
        JsonObject b = bill(store, str(params, "taskId"));
        if (b == null || status(b) != 100) {
            return StandInServer.envelope(0, "该任务已被接单", null);
        }
        dates(b, params);
        String myId = Shaper.str(me.get("guid"));
        b.addProperty("executorIdList", myId);
        addTask(b, myId, 2);
        addProgressRow(store, b, me);
        b.addProperty("status", 4);
        record(b, me, "接单");
        return ok();
    }

    /** type 1 accepts, 0 refuses, 2 hands the asker's part to the users of idList. */
    private static JsonObject assign(Store store, JsonObject params, JsonObject me) {
        JsonObject b = bill(store, str(params, "taskBillId"));
        String myId = Shaper.str(me.get("guid"));
        JsonObject mine = b == null ? null : subTask(b, myId);
        if (mine == null || int0(mine, "status") != 1) {
            return StandInServer.envelope(0, "该任务不需要您处理", null);
        }
        List<String> executors = ids(str(b, "executorIdList"));
        switch (str(params, "type") == null ? "" : str(params, "type")) {
            case "1":
                dates(b, params);
                mine.addProperty("status", 2);
                addProgressRow(store, b, me);
                if (status(b) == 3) {
                    b.addProperty("status", 4);
                }
                record(b, me, "接受了任务");
                break;
            case "0":
                removeTask(b, myId);
                executors.remove(myId);
                b.addProperty("executorIdList", String.join(",", executors));
                if (executors.isEmpty()) {
                    b.addProperty("status", 100);
                }
                record(b, me, "拒绝了任务");
                break;
            case "2": {
                List<String> chosen = ids(str(params, "idList"));
                if (chosen.isEmpty()) {
                    return StandInServer.envelope(0, "请选择人员", null);
                }
                removeTask(b, myId);
                executors.remove(myId);
                StringBuilder names = new StringBuilder();
                for (String id : chosen) {
                    if (!executors.contains(id)) {
                        executors.add(id);
                        addTask(b, id, 1);
                    }
                    JsonObject u = store.user(id);
                    names.append(names.length() > 0 ? "," : "").append(u == null ? id : str(u, "name"));
                }
                b.addProperty("executorIdList", String.join(",", executors));
                record(b, me, "指派给" + names);
                break;
            }
            default:
                return StandInServer.envelope(0, "参数错误", null);
        }
        return ok();
    }

    /**
     * type 1 reports the asker's progress, 2 completes the asker's part (and, when all parts are
     * done, hands the task to its verifier), 3 voids the task (its creator only).
     */
    private static JsonObject updateProgress(Store store, JsonObject params, JsonObject me) {
        JsonObject b = bill(store, str(params, "taskId"));
        if (b == null) {
            return StandInServer.envelope(0, "任务不存在", null);
        }
        String myId = Shaper.str(me.get("guid"));
        String type = str(params, "type");
        if ("3".equals(type)) {
            if (!myId.equals(str(b, "userId"))) {
                return StandInServer.envelope(0, "只有发起人可以废单", null);
            }
            if (status(b) <= 1) {
                return StandInServer.envelope(0, "该任务已结束", null);
            }
            b.addProperty("status", 0);
            for (JsonObject t : objects(b, "tasks")) {
                t.addProperty("status", 4);
            }
            record(b, me, "废单");
            return ok();
        }
        JsonObject mine = subTask(b, myId);
        if (mine == null || int0(mine, "status") != 2) {
            return StandInServer.envelope(0, "请先接受任务", null);
        }
        int value;
        try {
            value = Integer.parseInt(str(params, "progress") == null ? "" : str(params, "progress"));
        } catch (NumberFormatException e) {
            return StandInServer.envelope(0, "请填写进度", null);
        }
        if (value < 0 || value > 100) {
            return StandInServer.envelope(0, "更新进度不能大于100", null);
        }
        JsonObject row = progressRow(b, myId);
        if (row == null) {
            row = addProgressRow(store, b, me);
        }
        row.addProperty("progress", value);
        row.addProperty("updataTime", Store.now());
        JsonObject log = new JsonObject();
        log.addProperty("progress", value);
        log.add("remark", params.get("remark"));
        log.addProperty("updataTime", Store.now());
        JsonArray photos = new JsonArray();
        for (String key : ids(str(params, "accessorys"))) {
            JsonObject p = new JsonObject();
            p.addProperty("path", key);
            photos.add(p);
        }
        log.add("commAccessoryList", photos);
        prepend(row, "logs", log);
        if ("2".equals(type)) {
            mine.addProperty("status", 4);
            record(b, me, "完成了任务");
            boolean all = true;
            for (JsonObject t : objects(b, "tasks")) {
                all &= int0(t, "status") == 4;
            }
            if (all) {
                b.addProperty("status", 5);
                String verifier = str(b, "identifier") != null ? str(b, "identifier") : str(b, "userId");
                JsonObject check = subTask(b, verifier);
                if (check == null) {
                    addTask(b, verifier, 3);
                } else {
                    check.addProperty("status", 3);
                }
            }
        } else {
            record(b, me, "更新进度" + value + "%");
        }
        return ok();
    }

    /** The verifier accepts the finished task: it is sealed. */
    private static JsonObject identify(Store store, JsonObject params, JsonObject me) {
        JsonObject b = bill(store, str(params, "taskId"));
        JsonObject mine = b == null ? null : subTask(b, Shaper.str(me.get("guid")));
        if (mine == null || status(b) != 5 || int0(mine, "status") != 3) {
            return StandInServer.envelope(0, "该任务还不能验收", null);
        }
        mine.addProperty("status", 4);
        b.addProperty("status", 1);
        record(b, me, "验收通过");
        return ok();
    }

    // ----- helpers

    /** Puts the newest first. */
    private static void prepend(JsonObject o, String k, JsonObject item) {
        JsonArray out = new JsonArray();
        out.add(item);
        out.addAll(array(o, k));
        o.add(k, out);
    }

    private static JsonObject ok() {
        return StandInServer.envelope(1, "成功", null);
    }

    private static JsonObject bill(Store store, String guid) {
        if (guid == null) {
            return null;
        }
        for (JsonObject b : store.collection(BILLS)) {
            if (guid.equals(str(b, "guid"))) {
                ensureParts(b);
                return b;
            }
        }
        return null;
    }

    /** A seeded bill may lack the parts a posted one gets. */
    private static void ensureParts(JsonObject b) {
        for (String k : new String[]{"tasks", "progressRows", "records"}) {
            if (!b.has(k) || !b.get(k).isJsonArray()) {
                b.add(k, new JsonArray());
            }
        }
    }

    private static void dates(JsonObject b, JsonObject params) {
        if (str(params, "startDate") != null) {
            b.add("startDate", params.get("startDate"));
        }
        if (str(params, "completionDate") != null) {
            b.add("completionDate", params.get("completionDate"));
        }
    }

    private static JsonObject subTask(JsonObject bill, String userId) {
        for (JsonObject t : objects(bill, "tasks")) {
            if (userId != null && userId.equals(str(t, "userId"))) {
                return t;
            }
        }
        return null;
    }

    private static void addTask(JsonObject b, String userId, int status) {
        ensureParts(b);
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("status", status);
        b.getAsJsonArray("tasks").add(t);
    }

    private static void removeTask(JsonObject b, String userId) {
        JsonArray tasks = b.getAsJsonArray("tasks");
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (userId.equals(str(tasks.get(i).getAsJsonObject(), "userId"))) {
                tasks.remove(i);
            }
        }
    }

    private static JsonObject progressRow(JsonObject b, String userId) {
        for (JsonObject p : objects(b, "progressRows")) {
            if (userId.equals(str(p, "userId"))) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject addProgressRow(Store store, JsonObject b, JsonObject me) {
        JsonObject row = progressRow(b, Shaper.str(me.get("guid")));
        if (row != null) {
            return row;
        }
        row = new JsonObject();
        row.addProperty("guid", store.newId());
        row.add("userId", me.get("guid"));
        row.add("userName", me.get("name"));
        row.addProperty("progress", 0);
        row.addProperty("updataTime", Store.now());
        row.add("logs", new JsonArray());
        b.getAsJsonArray("progressRows").add(row);
        return row;
    }

    private static void record(JsonObject b, JsonObject me, String what) {
        JsonObject r = new JsonObject();
        r.addProperty("content", str(me, "name") + " " + what);
        r.addProperty("createDate", Store.now());
        prepend(b, "records", r);
    }

    /** The mean progress of the executors' rows. */
    private static int progress(JsonObject b) {
        List<JsonObject> rows = objects(b, "progressRows");
        if (rows.isEmpty()) {
            return status(b) == 1 ? 100 : 0;
        }
        int sum = 0;
        for (JsonObject r : rows) {
            sum += int0(r, "progress");
        }
        return sum / rows.size();
    }

    private static JsonArray names(Store store, String idList) {
        JsonArray out = new JsonArray();
        for (String id : ids(idList)) {
            JsonObject u = store.user(id);
            if (u != null) {
                JsonObject n = new JsonObject();
                n.add("name", u.get("name"));
                out.add(n);
            }
        }
        return out;
    }

    private static String typeName(Store store, JsonObject b) {
        String id = str(b, "typeId");
        List<JsonObject> types = store.pathLists.get(TYPES);
        if (id != null && types != null) {
            for (JsonObject t : types) {
                if (id.equals(str(t, "guid"))) {
                    return str(t, "dictDataName");
                }
            }
        }
        return str(b, "typeName");
    }

    static String statusText(int status) {
        switch (status) {
            case 0:
                return "已关闭";
            case 1:
                return "已封单";
            case 2:
                return "草稿";
            case 3:
                return "未启动";
            case 4:
                return "进行中";
            case 5:
                return "待验收";
            case 6:
                return "超时未完成";
            case 7:
                return "超时完成";
            case 100:
                return "待接单";
            default:
                return "";
        }
    }

    private static int status(JsonObject b) {
        return int0(b, "status");
    }

    private static int int0(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String k) {
        return o == null ? null : Shaper.str(o.get(k));
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split("[,;\\s]+")) {
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    private static List<JsonObject> objects(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(o, k)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonArray array(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
