/*
 * Stand-in for the app's backend server (part of server.StandInServer): the organization admin's
 * posts, departments, staff and account, where the app's form fields name other fields than the
 * records the lists read (departmentName is the list's deptName, a post's type 99 marks one the
 * organization made, staff are users of a department).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

final class Admin {

    static final String POSTS = "user/admin/postManage";
    static final String DEPARTMENTS = "user/admin/deptManage";
    /** A post that the organization added, which it may edit and delete. */
    private static final int OWN_POST = 99;

    private static final Set<String> PATHS = new LinkedHashSet<>(Arrays.asList(
            "user/admin/deptManage/organDepartmentInfo",
            "user/admin/postManage/postList",
            "user/admin/postManage/addPost",
            "user/admin/postManage/allocate",
            "user/admin/deptManage/addDepartment",
            "user/admin/deptManage/editDepartment",
            "user/admin/deptManage/addStaff",
            "user/admin/deptManage/editStaff",
            "user/admin/deptManage/batchDelStaff",
            "user/admin/accountManage/organInfo",
            "user/admin/accountManage/editOrganInfo",
            "user/admin/editShibboleth",
            "activiti/workbench/workReport/myReport/getEmp"));

    private Admin() {
    }

    static boolean handles(String path) {
        return PATHS.contains(path);
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType,
                             JsonObject me, Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        String organId = str(params, "organId") != null ? str(params, "organId") : str(me, "organId");
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "organDepartmentInfo": {
                // Five response classes read this path: each department with the names all of
                // them read, "no" numbering the rows (the lists' stable ids), type 99 for a
                // department the organization made, and its staff.
                String deptId = str(params, "deptId");
                JsonArray depts = new JsonArray();
                for (JsonObject d : store.collection(DEPARTMENTS)) {
                    if (!organId.equals(str(d, "organId"))
                            || (deptId != null && !deptId.isEmpty() && !deptId.equals(str(d, "guid")))) {
                        continue;
                    }
                    JsonObject out = new JsonObject();
                    out.add("guid", d.get("guid"));
                    out.add("organId", d.get("organId"));
                    out.add("deptName", d.get("deptName"));
                    out.addProperty("type", type(d));
                    out.addProperty("no", depts.size() + 1);
                    JsonArray staff = new JsonArray();
                    for (JsonObject u : store.users) {
                        if (str(d, "guid").equals(str(u, "deptId"))) {
                            JsonObject e = new JsonObject();
                            for (String k : new String[]{"guid", "userId", "deptId", "organId",
                                    "userName", "account", "post", "postIds"}) {
                                if (u.has(k)) {
                                    e.add(k, u.get(k));
                                }
                            }
                            if (!u.has("post") && u.has("postName")) {
                                e.add("post", u.get("postName"));
                            }
                            e.addProperty("no", staff.size() + 1);
                            staff.add(e);
                        }
                    }
                    out.add("empList", staff);
                    depts.add(out);
                }
                return ok(depts);
            }
            case "postList": {
                JsonArray fixed = new JsonArray();
                JsonArray dynamic = new JsonArray();
                for (JsonObject post : store.collection(POSTS)) {
                    String owner = str(post, "organId");
                    if (owner != null && !owner.equals(organId)) {
                        continue;
                    }
                    (type(post) == OWN_POST ? dynamic : fixed).add(post);
                }
                JsonObject data = new JsonObject();
                data.add("fixedPost", fixed);
                data.add("dynamicPost", dynamic);
                return ok(data);
            }
            case "addPost": {
                JsonObject post = new JsonObject();
                post.addProperty("guid", String.valueOf(store.newId()));
                post.addProperty("organId", organId);
                post.addProperty("postName", str(params, "postName"));
                post.addProperty("functionIds", str(params, "functionIds"));
                post.addProperty("type", OWN_POST);
                store.collection(POSTS).add(post);
                return ok(null);
            }
            case "allocate": {
                JsonObject post = byGuid(store.collection(POSTS), str(params, "postId"));
                JsonArray functions = new JsonArray();
                String ids = post == null ? null : str(post, "functionIds");
                if (ids != null) {
                    for (String id : ids.split(",")) {
                        if (!id.trim().isEmpty()) {
                            JsonObject f = new JsonObject();
                            f.addProperty("functionId", id.trim());
                            functions.add(f);
                        }
                    }
                }
                return ok(functions);
            }
            case "addDepartment": {
                JsonObject dept = new JsonObject();
                dept.addProperty("guid", store.newId());
                dept.addProperty("organId", organId);
                dept.addProperty("deptName", str(params, "departmentName"));
                dept.addProperty("departmentName", str(params, "departmentName"));
                dept.addProperty("type", OWN_POST);
                store.collection(DEPARTMENTS).add(dept);
                return ok(null);
            }
            case "editDepartment": {
                JsonObject dept = byGuid(store.collection(DEPARTMENTS), str(params, "deptId"));
                if (dept == null) {
                    return StandInServer.envelope(0, "部门不存在", null);
                }
                dept.addProperty("deptName", str(params, "departmentName"));
                dept.addProperty("departmentName", str(params, "departmentName"));
                return ok(null);
            }
            case "addStaff": {
                String account = str(params, "account");
                for (JsonObject u : store.usersWithAccount(account)) {
                    if (organId.equals(str(u, "organId"))) {
                        return StandInServer.envelope(0, "该手机号已是本单位成员", null);
                    }
                }
                JsonObject dept = byGuid(store.collection(DEPARTMENTS), str(params, "DepartmentId"));
                JsonObject u = new JsonObject();
                u.addProperty("account", account);
                u.addProperty("name", str(params, "name"));
                u.addProperty("organId", organId);
                u.addProperty("isAdmin", false);
                u.addProperty("postType", 4);
                u.addProperty("deptId", str(params, "DepartmentId"));
                if (dept != null) {
                    u.addProperty("deptName", str(dept, "deptName"));
                }
                setPosts(store, u, str(params, "postIdList"));
                store.completeUser(u);
                store.users.add(u);
                return ok(null);
            }
            case "editStaff": {
                JsonObject u = store.user(str(params, "userId"));
                if (u == null) {
                    return StandInServer.envelope(0, "用户不存在", null);
                }
                u.addProperty("name", str(params, "name"));
                u.addProperty("account", str(params, "account"));
                setPosts(store, u, str(params, "postIdList"));
                store.completeUser(u);
                return ok(null);
            }
            case "batchDelStaff": {
                Set<String> ids = new LinkedHashSet<>(Arrays.asList(
                        String.valueOf(str(params, "userIds")).split("[,\\s]+")));
                for (Iterator<JsonObject> it = store.users.iterator(); it.hasNext(); ) {
                    JsonObject u = it.next();
                    if (ids.contains(str(u, "guid")) && organId.equals(str(u, "organId"))) {
                        it.remove();
                    }
                }
                return ok(null);
            }
            case "organInfo": {
                JsonObject org = store.organization(organId);
                JsonObject data = new JsonObject();
                if (org != null) {
                    for (String k : new String[]{"organName", "organLogo", "buildingName"}) {
                        if (org.has(k)) {
                            data.add(k, org.get(k));
                        }
                    }
                    if (org.has("address")) {
                        data.add("buildingAddress", org.get("address"));
                    }
                }
                return ok(data);
            }
            case "editOrganInfo": {
                JsonObject org = store.organization(organId);
                if (org == null) {
                    return StandInServer.envelope(0, "单位不存在", null);
                }
                for (String k : new String[]{"organName", "buildingName", "address", "organLogo"}) {
                    String v = str(params, k);
                    if (v != null && !v.isEmpty()) {
                        org.addProperty(k, v);
                    }
                }
                return ok(null);
            }
            case "editShibboleth": {
                JsonObject org = store.organization(organId);
                if (org != null) {
                    org.addProperty("inviteCode", str(params, "inviteCode"));
                }
                return ok(null);
            }
            case "getEmp": {
                // The colleagues a report can go to: the rest of the asker's organization.
                JsonArray colleagues = new JsonArray();
                for (JsonObject u : store.users) {
                    if (organId.equals(str(u, "organId")) && !str(me, "guid").equals(str(u, "guid"))) {
                        JsonObject c = new JsonObject();
                        c.add("userId", u.get("guid"));
                        c.add("userName", u.get("name"));
                        colleagues.add(c);
                    }
                }
                return ok(colleagues);
            }
            default:
                return StandInServer.envelope(0, "未知请求", null);
        }
    }

    /** The posts a staff member holds: their ids as a list and their names as "post". */
    private static void setPosts(Store store, JsonObject u, String postIds) {
        JsonArray ids = new JsonArray();
        StringBuilder names = new StringBuilder();
        if (postIds != null) {
            for (String id : postIds.split("[,\\s]+")) {
                JsonObject post = byGuid(store.collection(POSTS), id);
                if (post != null) {
                    ids.add(id);
                    names.append(names.length() == 0 ? "" : ",").append(str(post, "postName"));
                }
            }
        }
        u.add("postIds", ids);
        u.addProperty("post", names.toString());
    }

    private static JsonObject byGuid(Iterable<JsonObject> records, String guid) {
        for (JsonObject r : records) {
            if (guid != null && guid.equals(str(r, "guid"))) {
                return r;
            }
        }
        return null;
    }

    private static int type(JsonObject r) {
        String t = str(r, "type");
        try {
            return t == null ? 0 : (int) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(JsonElement data) {
        return StandInServer.envelope(1, "成功", data);
    }

    private static String str(JsonObject o, String k) {
        return Shaper.str(o.get(k));
    }
}
