/*
 * Stand-in for the app's backend server (part of server.StandInServer): bindings that a status
 * shows. A property company's relation to a management office, once bound, waits for the office
 * (status 2), is confirmed (1) or released (3); an owners committee that a management office asks
 * for waits for the committee (2) with the contact it was asked with, and is gone once unbound; the
 * patrol post a user binds gives the routes (plans) the patrol screen offers.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Bindings {

    private static final String RELATIONS = "activiti/proRelManage";
    private static final String COMMITTEES = "activiti/ownersCom/relation";
    private static final String USER_POSTS = "inspect/userPost";
    private static final String PLANS = "inspect/plan";
    private static final Set<String> PATHS = new HashSet<>(Arrays.asList(
            RELATIONS + "/bindProManageRel", RELATIONS + "/updateBindRel", COMMITTEES + "/edit",
            COMMITTEES + "/unbind", USER_POSTS + "/addUserPost", USER_POSTS + "/isBindingPost",
            PLANS + "/getPlansByPostGuid"));

    private Bindings() {
    }

    static boolean handles(String path) {
        return PATHS.contains(path);
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType,
                             JsonObject me, Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        String myId = str(me, "guid");
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "bindProManageRel":
            case "updateBindRel": {
                JsonObject rel = byGuid(store.collection(RELATIONS), str(params, "oaId"));
                if (rel == null) {
                    return StandInServer.envelope(0, "关系不存在", null);
                }
                if (path.endsWith("bindProManageRel")) {
                    JsonElement relation = new JsonPrimitive(Integer.parseInt(str(params, "relation")));
                    rel.add("relation", relation);
                    if (rel.has("proCompanyInfo") && rel.get("proCompanyInfo").isJsonObject()) {
                        rel.getAsJsonObject("proCompanyInfo").add("relation", relation);
                    }
                    rel.addProperty("status", 2); // 待对方确定: the office confirms
                } else {
                    boolean confirm = "1".equals(str(params, "operate"));
                    rel.addProperty("status", confirm ? 1 : 3);
                    rel.addProperty("authenStatus", confirm ? 1 : 2);
                }
                return ok(null);
            }
            case "edit": {
                // The asker's request replaces its earlier one and waits for the committee (待确定).
                List<JsonObject> records = store.collection(COMMITTEES);
                records.removeIf(r -> myId.equals(str(r, "userId")));
                JsonObject committee = new JsonObject();
                committee.addProperty("organId", store.newId());
                committee.add("organName", params.get("organName"));
                committee.add("name", params.get("name"));
                committee.add("account", params.get("mobile"));
                committee.add("address", params.get("address"));
                JsonObject r = new JsonObject();
                r.addProperty("guid", store.newId());
                r.addProperty("userId", myId);
                r.addProperty("status", 2);
                r.add("ownersComInfo", committee);
                r.add("managementInfo", management(store, me));
                records.add(0, r);
                return ok(null);
            }
            case "unbind": {
                String committee = str(params, "organId");
                store.collection(COMMITTEES).removeIf(r -> myId.equals(str(r, "userId"))
                        && r.get("ownersComInfo").isJsonObject() && committee != null
                        && committee.equals(str(r.getAsJsonObject("ownersComInfo"), "organId")));
                return ok(null);
            }
            case "addUserPost": {
                String post = str(params, "postGuid");
                if (post == null) {
                    return StandInServer.envelope(0, "请选择巡更岗位", null);
                }
                List<JsonObject> bound = store.collection(USER_POSTS);
                bound.removeIf(b -> myId.equals(str(b, "userGuid")));
                JsonObject b = new JsonObject();
                b.addProperty("guid", store.newId());
                b.addProperty("userGuid", myId);
                b.addProperty("postGuid", post);
                bound.add(b);
                return ok(b);
            }
            case "isBindingPost":
                return ok(new JsonPrimitive(boundPost(store, myId) != null));
            default: { // getPlansByPostGuid: the routes of the post the asker bound
                String post = boundPost(store, myId);
                List<JsonObject> plans = new ArrayList<>();
                for (JsonObject p : store.collection(PLANS)) {
                    if (post != null && post.equals(str(p, "postGuid"))) {
                        plans.add(p);
                    }
                }
                return ok(Shaper.read(dataType, plans, ctx));
            }
        }
    }

    /** The management office of the asker, as a relation's managementInfo reads it. */
    private static JsonObject management(Store store, JsonObject me) {
        JsonObject org = store.organization(str(me, "organId"));
        JsonObject m = new JsonObject();
        if (org != null) {
            for (String k : new String[]{"organName", "buildingName", "address"}) {
                m.add(k, org.get(k));
            }
        }
        m.add("name", me.get("name"));
        m.add("account", me.get("account"));
        return m;
    }

    private static String boundPost(Store store, String userId) {
        for (JsonObject b : store.collection(USER_POSTS)) {
            if (userId.equals(str(b, "userGuid"))) {
                return str(b, "postGuid");
            }
        }
        return null;
    }

    private static JsonObject byGuid(List<JsonObject> records, String guid) {
        for (JsonObject r : records) {
            if (guid != null && guid.equals(str(r, "guid"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement data) {
        return StandInServer.envelope(1, "成功", data);
    }

    private static String str(JsonObject o, String k) {
        return Shaper.str(o.get(k));
    }
}
