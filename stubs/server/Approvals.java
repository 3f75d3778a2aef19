/*
 * Stand-in for the app's backend server (part of server.StandInServer): the approvals (批复) of
 * notices, emergencies, other reports, purchase applications and tenant registrations, which set
 * the record's status and keep the reply, the replies to a work report and to a property
 * inspection (已回复), and the lists whose tab says whose records they are (mine, or the ones that
 * reach me for approval). The details of emergencies and other reports carry the approval task
 * for their receivers alone; a notice's detail opened by one of its addressees counts as read by
 * him, which its read count and its lists of readers and non-readers (queryNoticeNum) follow.
 */
package server;

import static server.Additions.int0;
import static server.Additions.str;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Approvals {

    private static final String NOTICES = "activiti/noticeBill";
    private static final String EMERGENCIES = "activiti/emergencyBill";
    private static final String OTHER_REPORTS = "activiti/otherReportBill";
    private static final String PURCHASES = "activiti/pasa";
    private static final String TENANTS = "user/tenantAudit";
    private static final String REPORTS = "activiti/workbench/workReport/myReport";
    private static final String INSPECTIONS = "activiti/propertyExamine";

    /** The lists with tabs, and the field that names the tab. */
    private static final Map<String, String> TABS = new LinkedHashMap<>();

    static {
        TABS.put(NOTICES + "/listNoticeBill", "noticeType"); // 0 我的发布, 1 我的接收
        TABS.put(EMERGENCIES + "/listEmergencyBill", "aaType"); // 1 上报, 2 审核
        TABS.put(OTHER_REPORTS + "/listOtherRepBill", "aaType");
        TABS.put(REPORTS + "/getWorkReport", "wrType"); // 1 我的日志, 2 日志审批
    }

    /** The details, and the posted field that names their record. */
    private static final Map<String, String> DETAILS = new LinkedHashMap<>();

    static {
        DETAILS.put(NOTICES + "/getNoticeBillDetail", "noticeBillId");
        DETAILS.put(EMERGENCIES + "/getEmergencyBill", "emergencyId");
        DETAILS.put(OTHER_REPORTS + "/getOtherRBDetaiil", "otherReportBillId");
    }

    private static final String READERS = NOTICES + "/queryNoticeNum";

    private static final List<String> WRITES = Arrays.asList(NOTICES + "/manageApprove",
            EMERGENCIES + "/approve", OTHER_REPORTS + "/approve", PURCHASES + "/myReport/approval",
            TENANTS + "/Audit", REPORTS + "/eplyReportDetail", INSPECTIONS + "/manageReport");

    private Approvals() {
    }

    static boolean handles(String path) {
        return WRITES.contains(path) || TABS.containsKey(path) || DETAILS.containsKey(path)
                || path.equals(READERS);
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType,
                             JsonObject me, Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        if (TABS.containsKey(path)) {
            return list(store, path, params, dataType, me, ctx);
        }
        if (DETAILS.containsKey(path)) {
            return detail(store, path, params, dataType, me, ctx);
        }
        if (path.equals(READERS)) {
            return readers(store, params, dataType, ctx);
        }
        boolean agree = "同意".equals(str(params, "opinion"));
        switch (path.substring(0, path.lastIndexOf('/'))) {
            case NOTICES: {
                // 1 经理待审批 (a manager's, post 3) goes on to 2 主任待审批 or stops at 3 经理已拒绝;
                // 2 (a director's, post 2) ends in 4 or 5.
                JsonObject n = pending(store, NOTICES, str(params, "noticeBillId"), 1, 2);
                int status = int0(n, "status");
                if (n == null || int0(me, "postType") != (status == 1 ? 3 : 2)) {
                    return fail();
                }
                n.addProperty("status", status == 1 ? (agree ? 2 : 3) : (agree ? 4 : 5));
                for (String k : new String[]{"managerComment", "directorComment"}) {
                    if (str(params, k) != null) {
                        n.addProperty(k, str(params, k));
                    }
                }
                return ok();
            }
            case EMERGENCIES:
            case OTHER_REPORTS: {
                // 1 待审批 becomes 2 同意 or 3 不同意; a director's (post 2) reply is the director's comment.
                String collection = path.substring(0, path.lastIndexOf('/'));
                String id = str(params, collection.equals(EMERGENCIES) ? "emergencyBillId" : "otherRepBillId");
                JsonObject b = pending(store, collection, id, 1, 1);
                if (b == null) {
                    return fail();
                }
                b.addProperty("status", agree ? 2 : 3);
                b.addProperty("2".equals(str(params, "postType")) ? "directorComment" : "manageComment",
                        str(params, "comment"));
                b.remove("tasks");
                return ok();
            }
            case PURCHASES + "/myReport": {
                // 3 待审批 becomes 4 同意 (result 1) or 5 不同意.
                JsonObject p = pending(store, PURCHASES, str(params, "pasaId"), 3, 3);
                if (p == null) {
                    return fail();
                }
                p.addProperty("status", "1".equals(str(params, "result")) ? 4 : 5);
                p.addProperty("approvalInfo", str(params, "approvalInfo"));
                p.remove("tasks");
                return ok();
            }
            case TENANTS: {
                // 0 待审核 becomes 1 已审核 (type 1) or 2 驳回.
                JsonObject t = pending(store, TENANTS, str(params, "id"), 0, 0);
                if (t == null) {
                    return fail();
                }
                t.addProperty("authenStatus", "1".equals(str(params, "type")) ? 1 : 2);
                return ok();
            }
            case INSPECTIONS: {
                // The office's reply to a property inspection: it is answered (2 已回复) and keeps the reply.
                JsonObject e = byGuid(store.collection(INSPECTIONS), str(params, "propertyExamineId"));
                if (e == null) {
                    return StandInServer.envelope(0, "稽查单不存在", null);
                }
                e.addProperty("improveComment", str(params, "improveComment"));
                e.addProperty("status", 2);
                return ok();
            }
            default: {
                // The reviewer's reply: the report is read (1 已阅) and keeps the reply.
                JsonObject r = byGuid(store.collection(REPORTS), str(params, "reportId"));
                if (r == null) {
                    return StandInServer.envelope(0, "日志不存在", null);
                }
                r.addProperty("eply", str(params, "eply"));
                r.addProperty("status", 1);
                return ok();
            }
        }
    }

    /**
     * The records of the asker's tab, then filtered by the organization and the posted filters
     * (status, type, department, dates) as every list is, not by who asks.
     */
    private static JsonObject list(Store store, String path, JsonObject params, Type dataType,
                                   JsonObject me, Shaper.Context ctx) {
        String tabField = TABS.get(path);
        String tab = str(params, tabField);
        String collection = path.substring(0, path.lastIndexOf('/'));
        String myId = str(me, "guid");
        List<JsonObject> tabbed = new ArrayList<>();
        for (JsonObject r : store.collection(collection)) {
            boolean mine = myId.equals(str(r, "userId"));
            boolean in;
            if (collection.equals(NOTICES)) {
                in = "0".equals(tab) ? mine : reaches(r, me);
            } else if (collection.equals(REPORTS)) {
                // The colleagues' submitted reports (drafts, status 2, stay their writer's) come for review.
                in = "2".equals(tab) ? !mine && int0(r, "status") != 2 : mine;
            } else {
                boolean mineToApprove = ids(str(r, "receivers")).contains(myId);
                in = "1".equals(tab) ? mine : "2".equals(tab) ? mineToApprove : mine || mineToApprove;
            }
            if (in) {
                tabbed.add(r);
            }
        }
        JsonObject filters = params.deepCopy();
        for (String k : new String[]{tabField, "userId", "postType"}) {
            filters.remove(k);
        }
        List<JsonObject> records = StandInServer.filter(tabbed, filters, me, new HashSet<String>());
        return StandInServer.envelope(1, "成功", Shaper.read(dataType, records, ctx));
    }

    /**
     * A record's detail: an emergency or other report carries its approval task only for a
     * receiver, and a notice opened by one of its addressees (a person, or a customer's member)
     * is read by him then: its readers keep when, its readNum how many.
     */
    private static JsonObject detail(Store store, String path, JsonObject params, Type dataType,
                                     JsonObject me, Shaper.Context ctx) {
        String collection = path.substring(0, path.lastIndexOf('/'));
        JsonObject r = byGuid(store.collection(collection), str(params, DETAILS.get(path)));
        if (r == null) {
            return StandInServer.envelope(0, "单据不存在", null);
        }
        if (collection.equals(NOTICES)) {
            Set<String> addressees = Additions.addressees(store, r);
            String who = addressees.contains("user " + str(me, "guid")) ? "user " + str(me, "guid")
                    : addressees.contains("unit " + str(me, "organId")) ? "unit " + str(me, "organId") : null;
            if (who != null) {
                if (!r.has("readers")) {
                    r.add("readers", new JsonObject());
                }
                JsonObject readers = r.getAsJsonObject("readers");
                if (!readers.has(who)) {
                    readers.addProperty(who, Store.now());
                }
                r.addProperty("readNum", String.valueOf(readers.size()));
            }
        } else if (!ids(str(r, "receivers")).contains(str(me, "guid"))) {
            r = r.deepCopy();
            r.remove("tasks");
        }
        return StandInServer.envelope(1, "成功", Shaper.read(dataType, Collections.singletonList(r), ctx));
    }

    /** The addressees of a notice who have read it (status 1), with when, or have not (2). */
    private static JsonObject readers(Store store, JsonObject params, Type dataType, Shaper.Context ctx) {
        JsonObject notice = byGuid(store.collection(NOTICES), str(params, "noticeBillId"));
        if (notice == null) {
            return StandInServer.envelope(0, "通知不存在", null);
        }
        JsonObject readers = notice.has("readers") ? notice.getAsJsonObject("readers") : new JsonObject();
        boolean read = "1".equals(str(params, "status"));
        List<JsonObject> rows = new ArrayList<>();
        for (String who : Additions.addressees(store, notice)) {
            if (readers.has(who) == read) {
                String id = who.substring(who.indexOf(' ') + 1);
                String name = Additions.nameOf(store, id);
                JsonObject row = new JsonObject();
                row.addProperty("noticeObjName", name == null ? id : name);
                row.addProperty("readTime", read ? str(readers, who) : "");
                rows.add(row);
            }
        }
        return StandInServer.envelope(1, "成功", Shaper.read(dataType, rows, ctx));
    }

    /**
     * A notice reaches the organization's approvers (posts 2 and 3) once submitted, and the
     * departments and staff it names once approved (4 主任已同意).
     */
    private static boolean reaches(JsonObject notice, JsonObject me) {
        int status = int0(notice, "status");
        int post = int0(me, "postType");
        if (status == 0) {
            return false;
        }
        if (post == 2 || post == 3) {
            return true;
        }
        return status == 4 && (ids(str(notice, "deptIdList")).contains(str(me, "deptId"))
                || ids(str(notice, "userIdList")).contains(str(me, "guid")));
    }

    /** The record with this guid while its status lies between from and to, or null. */
    private static JsonObject pending(Store store, String collection, String guid, int from, int to) {
        JsonObject r = byGuid(store.collection(collection), guid);
        String key = collection.equals(TENANTS) ? "authenStatus" : "status";
        return r != null && int0(r, key) >= from && int0(r, key) <= to ? r : null;
    }

    private static JsonObject byGuid(List<JsonObject> records, String guid) {
        for (JsonObject r : records) {
            if (guid != null && guid.equals(str(r, "guid"))) {
                return r;
            }
        }
        return null;
    }

    private static List<String> ids(String list) {
        return list == null ? new ArrayList<String>() : Arrays.asList(list.split("[,;\\s]+"));
    }


    private static JsonObject ok() {
        return StandInServer.envelope(1, "成功", null);
    }

    private static JsonObject fail() {
        return StandInServer.envelope(0, "该单不在待审批状态", null);
    }
}
