/*
 * Stand-in for the app's backend server (part of server.StandInServer): an organization's
 * buildings (栋, "rid") and their units, where the app's forms name other fields than the lists
 * read (rigName is a building's ridName, rigID a unit's ridId) and the building list carries each
 * building's units inside it; and the suppliers an organization manages (their organId is the
 * supplier's own, so the manager is kept apart as managedBy); and the favourite mark of a market
 * entry (bd/market), which a favourite sets and its cancel clears instead of removing the entry.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Buildings {

    static final String RIDS = "user/buildingUnit/rid";
    static final String UNITS = "user/buildingUnit/unit";
    private static final String PREFIX = "user/buildingUnit/";
    private static final Set<String> NAMES = new HashSet<>(Arrays.asList("getUnitList", "addRid",
            "editRid", "delRid", "addUnit", "editUnit", "batchDelUnit", "getbuildingUnitList",
            "detail"));
    private static final int PAGE_SIZE = 15;

    private Buildings() {
    }

    /** Suppliers that an organization manages: "managedBy" names it, organId is the supplier's own. */
    static final String SUPPLIERS = "bd/buildingBuy/supplier";
    private static final String SUPPLIER_LIST = "bd/buildingBuy/manageSupplierList";
    private static final String SUPPLIER_DEL = "bd/buildingBuy/delManageSupplier";

    /** Market entries (local services): collection and cancelCollection set their isCollection. */
    static final String MARKET = "bd/market";
    private static final String COLLECT = "bd/market/collection";
    private static final String UNCOLLECT = "bd/market/cancelCollection";

    static boolean handles(String path) {
        return path.equals(SUPPLIER_LIST) || path.equals(SUPPLIER_DEL) || path.equals(COLLECT)
                || path.equals(UNCOLLECT)
                || path.startsWith(PREFIX) && NAMES.contains(path.substring(PREFIX.length()));
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType,
                             JsonObject me, Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        String organId = str(me, "organId");
        List<JsonObject> rids = store.collection(RIDS);
        List<JsonObject> units = store.collection(UNITS);
        List<JsonObject> suppliers = store.collection(SUPPLIERS);
        if (path.equals(COLLECT) || path.equals(UNCOLLECT)) {
            JsonObject entry = byGuid(store.collection(MARKET), str(params, "guid"));
            if (entry == null) {
                return fail("信息不存在");
            }
            entry.addProperty("isCollection", path.equals(COLLECT) ? 1 : 0);
            return ok(null);
        }
        if (path.equals(SUPPLIER_LIST)) {
            String type = str(params, "type");
            String classId = str(params, "classId");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject s : suppliers) {
                if (same(organId, str(s, "managedBy")) && (type == null || same(type, str(s, "type")))
                        && (classId == null || same(classId, str(s, "classId")))) {
                    hits.add(s);
                }
            }
            return ok(page(hits, str(params, "pageNo")));
        }
        if (path.equals(SUPPLIER_DEL)) {
            String posted = str(params, "organList");
            Set<String> ids = new HashSet<>(Arrays.asList(posted == null ? new String[0]
                    : posted.split("\\s*,\\s*")));
            suppliers.removeIf(s -> same(organId, str(s, "managedBy")) && ids.contains(str(s, "organId")));
            return ok(null);
        }
        switch (path.substring(PREFIX.length())) {
            case "getUnitList": {
                JsonArray out = new JsonArray();
                for (JsonObject rid : rids) {
                    if (!same(organId, str(rid, "organId"))) {
                        continue;
                    }
                    JsonObject b = new JsonObject();
                    b.add("guid", rid.get("guid"));
                    b.add("ridName", rid.get("ridName"));
                    JsonArray list = new JsonArray();
                    for (JsonObject u : units) {
                        if (same(str(rid, "guid"), str(u, "ridId"))) {
                            list.add(u.deepCopy());
                        }
                    }
                    b.add("buildingUnitList", list);
                    out.add(b);
                }
                return ok(out);
            }
            case "addRid": {
                String name = str(params, "rigName");
                if (name == null) {
                    return fail("栋名称不能为空");
                }
                JsonObject rid = new JsonObject();
                rid.addProperty("guid", store.newId());
                rid.addProperty("organId", organId);
                rid.addProperty("ridName", name);
                rids.add(rid);
                return ok(null);
            }
            case "editRid": {
                JsonObject rid = byGuid(rids, str(params, "rigId"));
                if (rid == null) {
                    return fail("栋不存在");
                }
                rid.addProperty("ridName", str(params, "rigName"));
                for (JsonObject u : units) {
                    if (same(str(rid, "guid"), str(u, "ridId"))) {
                        u.addProperty("ridName", str(params, "rigName"));
                    }
                }
                return ok(null);
            }
            case "delRid": {
                String id = str(params, "ridId");
                if (byGuid(rids, id) == null) {
                    return fail("栋不存在");
                }
                rids.removeIf(r -> same(id, str(r, "guid")));
                units.removeIf(u -> same(id, str(u, "ridId")));
                return ok(null);
            }
            case "addUnit":
            case "editUnit": {
                boolean add = path.endsWith("addUnit");
                JsonObject rid = byGuid(rids, str(params, "rigID"));
                JsonObject unit = add ? new JsonObject() : byGuid(units, str(params, "unitId"));
                if (rid == null || unit == null) {
                    return fail(rid == null ? "栋不存在" : "单元不存在");
                }
                if (add) {
                    unit.addProperty("guid", store.newId());
                    unit.addProperty("status", 0);
                    units.add(unit);
                }
                unit.addProperty("ridId", str(rid, "guid"));
                unit.addProperty("ridName", str(rid, "ridName"));
                unit.addProperty("organId", organId);
                unit.addProperty("unitName", str(params, "unitName"));
                unit.addProperty("areas", str(params, "areas"));
                JsonObject owner = new JsonObject();
                owner.addProperty("name", str(params, "userName"));
                owner.addProperty("account", str(params, "phone"));
                unit.add("ownerInfo", owner);
                return ok(null);
            }
            case "batchDelUnit": {
                Set<String> ids = new HashSet<>();
                String posted = str(params, "unitIds");
                if (posted != null) {
                    ids.addAll(Arrays.asList(posted.split("\\s*,\\s*")));
                }
                units.removeIf(u -> ids.contains(str(u, "guid")));
                return ok(null);
            }
            case "getbuildingUnitList": {
                String ridId = str(params, "ridId");
                String unitId = str(params, "unitId");
                String status = str(params, "status");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject u : units) {
                    if (same(organId, str(u, "organId"))
                            && (ridId == null || same(ridId, str(u, "ridId")))
                            && (unitId == null || same(unitId, str(u, "guid")))
                            && (status == null || same(status, str(u, "status")))) {
                        hits.add(u);
                    }
                }
                return ok(page(hits, str(params, "pageNo")));
            }
            case "detail": {
                JsonObject unit = byGuid(units, str(params, "unitId"));
                if (unit == null) {
                    return fail("单元不存在");
                }
                JsonObject d = unit.deepCopy();
                d.add("area", unit.get("areas"));
                d.add("userInfo", unit.get("ownerInfo"));
                for (String list : new String[]{"lesseeLogList", "meterReadList"}) {
                    if (!d.has(list)) {
                        d.add(list, new JsonArray());
                    }
                }
                return ok(d);
            }
            default:
                return StandInServer.envelope(0, "未知请求", null);
        }
    }

    /** One page (15 rows) of the records, as {"list": [...]}. */
    private static JsonObject page(List<JsonObject> hits, String pageNo) {
        int page = Math.max(1, intOf(pageNo));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
            list.add(hits.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static boolean same(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }

    private static int intOf(String s) {
        try {
            return s == null ? 1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JsonObject byGuid(Iterable<JsonObject> records, String guid) {
        for (JsonObject r : records) {
            if (same(guid, str(r, "guid"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement data) {
        return StandInServer.envelope(1, "成功", data);
    }

    private static JsonObject fail(String msg) {
        return StandInServer.envelope(0, msg, null);
    }

    private static String str(JsonObject o, String k) {
        return Shaper.str(o.get(k));
    }
}
