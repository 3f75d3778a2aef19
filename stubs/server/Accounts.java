/*
 * Stand-in for the app's backend server (part of server.StandInServer): registration, role list,
 * log-in with tokens, verification codes and password changes, leaving an organization, and a
 * helper's switch to the identity of the organization it helps.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The account endpoints of user/user. */
final class Accounts {

    private Accounts() {
    }

    /** The users registered with a phone number, one per role. */
    static JsonObject roles(Store store, JsonObject params, Type dataType, Shaper.Context ctx) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.usersWithAccount(Shaper.str(params.get("account")))) {
            out.add(Store.publicView(u));
        }
        return StandInServer.envelope(1, "成功", Shaper.read(dataType, out, ctx));
    }

    /**
     * Logs in the user whose account and password match (the role chosen by userId when posted):
     * the user, the organization and the task timeout with a fresh token.
     */
    static JsonObject login(Store store, JsonObject params, Type dataType, Shaper.Context ctx) {
        String account = Shaper.str(params.get("account"));
        String password = Shaper.str(params.get("password"));
        String userId = Shaper.str(params.get("userId"));
        List<JsonObject> users = store.usersWithAccount(account);
        if (users.isEmpty()) {
            return StandInServer.envelope(0, "账号未注册", null);
        }
        JsonObject user = null;
        for (JsonObject u : users) {
            if (userId == null || userId.equals(Shaper.str(u.get("guid")))) {
                user = u;
                break;
            }
        }
        if (user == null) {
            return StandInServer.envelope(0, "该账号没有此身份", null);
        }
        if (password == null || !password.equals(Shaper.str(user.get("password")))) {
            return StandInServer.envelope(0, "账号或密码错误", null);
        }
        JsonObject org = store.organization(Shaper.str(user.get("organId")));
        if (needsInviteCode(user)) {
            String code = Shaper.str(params.get("inviteCode"));
            if (org == null || code == null || !code.equals(Shaper.str(org.get("inviteCode")))) {
                return StandInServer.envelope(0, "邀请码错误", null);
            }
            user.addProperty("needInviteCode", false);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", store.newToken(user));
        data.add("userInfo", Store.publicView(user));
        if (org != null) {
            data.add("organInfo", org);
            JsonElement overTime = org.get("taskOverTime");
            if (overTime != null) {
                data.add("taskOverTime", overTime);
            }
        }
        JsonElement shaped = dataType == null ? data : Shaper.convert(dataType, data, data, ctx, 1);
        return StandInServer.envelope(1, "登录成功", shaped);
    }

    /** A user invited into an organization enters its invite code at the first log-in. */
    private static boolean needsInviteCode(JsonObject user) {
        JsonElement e = user.get("needInviteCode");
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** accountVerify: -1 asks for the invite code, 1 lets the role log in with its password. */
    static JsonObject verify(Store store, JsonObject params) {
        String userId = Shaper.str(params.get("userId"));
        for (JsonObject u : store.usersWithAccount(Shaper.str(params.get("account")))) {
            if (userId == null || userId.equals(Shaper.str(u.get("guid")))) {
                return needsInviteCode(u) ? StandInServer.envelope(-1, "请输入邀请码", null)
                        : StandInServer.envelope(1, "成功", null);
            }
        }
        return StandInServer.envelope(0, "账号未注册", null);
    }

    /** Sends a code to a mobile whose request is signed with MD5(mobile + today). */
    static JsonObject sendCode(Store store, JsonObject params, Random random) {
        String mobile = Shaper.str(params.get("mobile"));
        String sign = Shaper.str(params.get("checkSign"));
        if (mobile == null) {
            return StandInServer.envelope(0, "手机号不能为空", null);
        }
        if (sign == null || !sign.equalsIgnoreCase(StandInServer.md5(mobile + StandInServer.today()))) {
            return StandInServer.envelope(0, "签名错误", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes.put(mobile, code);
        // No SMS gateway here: the code is printed on the console in its place.
        System.out.println("SMS to " + mobile + ": " + code);
        return StandInServer.envelope(1, "验证码已发送", null);
    }

    private static boolean codeMatches(Store store, String mobile, String code) {
        return mobile != null && code != null && code.equals(store.codes.get(mobile));
    }

    /**
     * Creates a user of the posted type (organType) and, when no organization of that type has
     * the posted name, the organization too.
     */
    static JsonObject register(Store store, JsonObject params, Type dataType, Shaper.Context ctx) {
        String mobile = Shaper.str(params.get("mobile"));
        String type = Shaper.str(params.get("type"));
        String userName = Shaper.str(params.get("userName"));
        String password = Shaper.str(params.get("password"));
        if (mobile == null || type == null || password == null) {
            return StandInServer.envelope(0, "注册信息不完整", null);
        }
        if (!codeMatches(store, mobile, Shaper.str(params.get("verificationCode")))) {
            return StandInServer.envelope(0, "验证码错误", null);
        }
        String organName = Shaper.str(params.get("organName"));
        if (organName == null) {
            organName = userName;
        }
        JsonObject org = null;
        for (JsonObject o : store.organizations) {
            if (type.equals(Shaper.str(o.get("organType")))
                    && organName != null && organName.equals(Shaper.str(o.get("organName")))) {
                org = o;
            }
        }
        for (JsonObject u : store.usersWithAccount(mobile)) {
            if (org != null && Shaper.str(org.get("guid")).equals(Shaper.str(u.get("organId")))) {
                store.codes.remove(mobile);
                return StandInServer.envelope(-900, "该账号已注册，请直接登录", null);
            }
        }
        boolean newOrg = org == null;
        if (newOrg) {
            org = new JsonObject();
            org.addProperty("guid", store.newId());
            org.addProperty("organType", Integer.parseInt(type.trim()));
            Store.put(org, "organName", organName);
            for (String k : new String[]{"industryType", "buildingId", "ridgepoleId", "unitId",
                    "buildingName", "district", "address", "lng", "lat"}) {
                if (Shaper.str(params.get(k)) != null) {
                    org.add(k, params.get(k));
                }
            }
            JsonObject building = store.anyRecord(Shaper.str(org.get("buildingId")));
            if (building != null && !org.has("buildingName") && building.has("buildingName")) {
                org.add("buildingName", building.get("buildingName"));
            }
            if (org.has("address")) {
                org.add("organAddress", org.get("address"));
            }
            JsonObject overTime = new JsonObject();
            overTime.add("organId", org.get("guid"));
            overTime.addProperty("overTime", 24);
            overTime.addProperty("type", 1);
            org.add("taskOverTime", overTime);
            org.addProperty("createDate", Store.now());
            store.organizations.add(org);
        }
        JsonObject user = new JsonObject();
        user.addProperty("guid", store.newId());
        user.addProperty("account", mobile);
        user.addProperty("password", password);
        Store.put(user, "name", userName);
        user.add("organId", org.get("guid"));
        String isAdmin = Shaper.str(params.get("isAdmin"));
        user.addProperty("isAdmin", isAdmin == null ? newOrg : isAdmin.equals("1"));
        // The admin of a new organization holds the post that the admins of its type hold.
        user.addProperty("postType", newOrg && user.get("isAdmin").getAsBoolean() ? adminPost(store, type) : 1);
        store.completeUser(user);
        store.users.add(user);
        if (newOrg) {
            org.add("organAccount", user.get("guid"));
        }
        store.codes.remove(mobile);
        return StandInServer.envelope(1, "注册成功",
                Shaper.written(dataType, Store.publicView(user), ctx));
    }

    /** The post of the first admin of an organization of this type, 1 without one. */
    private static int adminPost(Store store, String type) {
        for (JsonObject u : store.users) {
            JsonObject org = store.organization(Shaper.str(u.get("organId")));
            if ("true".equals(Shaper.str(u.get("isAdmin"))) && org != null
                    && type.trim().equals(Shaper.str(org.get("organType")))) {
                return u.get("postType").getAsInt();
            }
        }
        return 1;
    }

    /** Sets a new password on every role of an account, given the code sent to it. */
    static JsonObject resetPassword(Store store, JsonObject params) {
        String account = Shaper.str(params.get("account"));
        String password = Shaper.str(params.get("newPassword"));
        List<JsonObject> users = store.usersWithAccount(account);
        if (users.isEmpty()) {
            return StandInServer.envelope(0, "账号未注册", null);
        }
        if (!codeMatches(store, account, Shaper.str(params.get("verificationCode")))) {
            return StandInServer.envelope(0, "验证码错误", null);
        }
        if (password == null) {
            return StandInServer.envelope(0, "密码不能为空", null);
        }
        for (JsonObject u : users) {
            u.addProperty("password", password);
        }
        store.codes.remove(account);
        return StandInServer.envelope(1, "密码重置成功", null);
    }

    /** Changes the logged-in user's password when the old one (under oldField) matches. */
    static JsonObject changePassword(Store store, JsonObject me, JsonObject params, String oldField) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        String old = Shaper.str(params.get(oldField));
        String password = Shaper.str(params.get("newPassword"));
        if (old == null || !old.equals(Shaper.str(me.get("password")))) {
            return StandInServer.envelope(0, "原密码错误", null);
        }
        if (password == null) {
            return StandInServer.envelope(0, "密码不能为空", null);
        }
        me.addProperty("password", password);
        return StandInServer.envelope(1, "密码修改成功", null);
    }

    /** Points of one daily sign-in. */
    private static final int SIGN_IN_POINTS = 5;

    /**
     * The daily sign-in: once a day, each adding points to the user's integral and counting the
     * days signed in; a second one the same day is refused.
     */
    static JsonObject signIn(JsonObject me) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        String today = StandInServer.today();
        if (today.equals(Shaper.str(me.get("signInDate")))) {
            return StandInServer.envelope(0, "今天已经签到过了", null);
        }
        int days = me.has("signInDays") ? me.get("signInDays").getAsInt() + 1 : 1;
        int integral = (me.has("integral") ? me.get("integral").getAsInt() : 0) + SIGN_IN_POINTS;
        me.addProperty("signIn", 1);
        me.addProperty("signInDate", today);
        me.addProperty("signInDays", days);
        me.addProperty("integral", integral);
        JsonObject data = new JsonObject();
        data.addProperty("signInIntegral", String.valueOf(SIGN_IN_POINTS));
        data.addProperty("extraIntegral", "0");
        data.addProperty("days", String.valueOf(days));
        data.addProperty("currentIntegral", String.valueOf(integral));
        return StandInServer.envelope(1, "签到成功", data);
    }

    /** quitOrgan: the user leaves the organization, with its department and post. */
    static JsonObject quitOrgan(JsonObject me) {
        for (String k : new String[]{"organId", "deptId", "deptName", "postName"}) {
            me.remove(k);
        }
        return StandInServer.envelope(1, "已退出机构", null);
    }

    /** The organization whose helpers (myhelperList) hold the account of the posted or calling user. */
    private static JsonObject helpedOrganization(Store store, JsonObject params, JsonObject me) {
        JsonObject user = store.user(Shaper.str(params.get("userId")));
        if (user == null) {
            user = me;
        }
        String helpers = "activiti/myhelper/myhelperList";
        List<JsonObject> records = store.pathLists.containsKey(helpers) ? store.pathLists.get(helpers)
                : store.collection(helpers);
        for (JsonObject h : records) {
            if (user != null && Shaper.str(user.get("account")).equals(Shaper.str(h.get("account")))) {
                return store.organization(Shaper.str(h.get("organId")));
            }
        }
        return null;
    }

    /** myhelper/check: data 1 when the user helps an organization, and so may switch identity. */
    static JsonObject helperCheck(Store store, JsonObject params, JsonObject me) {
        int may = helpedOrganization(store, params, me) == null ? 0 : 1;
        return StandInServer.envelope(1, "成功", new JsonPrimitive(may));
    }

    /** myhelper/switchIdentity: the helper acts as the organization's account, with a token of its own. */
    static JsonObject switchIdentity(Store store, JsonObject params, JsonObject me) {
        JsonObject org = helpedOrganization(store, params, me);
        JsonObject account = org == null ? null : store.user(Shaper.str(org.get("organAccount")));
        if (account == null) {
            return StandInServer.envelope(0, "没有可切换的身份", null);
        }
        JsonObject data = new JsonObject();
        data.add("userId", account.get("guid"));
        data.addProperty("token", store.newToken(account));
        return StandInServer.envelope(1, "切换成功", data);
    }
}
