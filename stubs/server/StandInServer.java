/*
 * Stand-in for the app's backend server. The real server cannot be had; this one listens on
 * 127.0.0.1:8888 in the same JVM as the app (stubs/hosts maps www.server.example there) and works
 * on what the app posts: one generic handler for every path of MyApi, records kept in memory per
 * collection, answers in the {code, msg, data} envelope shaped by reflection on the response class.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

/** The app's backend, in memory. Start it with {@link #start()} before the app. */
public final class StandInServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8888;

    /** Collection of the accounts: its reads and writes act on the users. */
    private static final String USERS = "user/user";
    private static final int PAGE_SIZE = 15;
    /** Posted fields that steer a query rather than name what the records carry. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("token", "pageNo",
            "pageSize", "startDate", "endDate", "beginDate", "keyword", "condition", "sorts",
            "sortType", "sortRule", "checkSign", "source", "inviteCode", "password", "overTime",
            "newPassword", "originalPassword", "verificationCode"));
    /** Posted fields that say who asks, not which record is meant. */
    private static final Set<String> CONTEXT_IDS = new HashSet<>(Arrays.asList("userId",
            "organId", "token", "optUserId", "deptId", "postType", "organType"));

    private static HttpServer server;
    private static ApiIndex index;
    private static Store store;
    private static final Random RANDOM = new Random();

    private StandInServer() {
    }

    /** Where the running server leaves its reset for other class loaders. */
    private static final String RESET_HOOK = "server.StandInServer.reset";
    private static final String ANSWER_HOOK = "server.StandInServer.answer";
    /** The hooks of a server that another class loader of this JVM started, or null. */
    private static Runnable sharedReset;
    private static java.util.function.BiConsumer<String, String> sharedAnswer;

    /**
     * Starts the server once per JVM (test sandboxes load this class more than once); later calls
     * do nothing. Its threads are daemons.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void start() {
        if (server != null || sharedReset != null) {
            return;
        }
        Object reset = System.getProperties().get(RESET_HOOK);
        if (reset instanceof Runnable) {
            sharedReset = (Runnable) reset;
            sharedAnswer = (java.util.function.BiConsumer<String, String>) System.getProperties().get(ANSWER_HOOK);
            return;
        }
        index = new ApiIndex();
        store = new Store(index);
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            s.createContext("/", StandInServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(s::start, "stand-in-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            Runnable hook = StandInServer::resetHere;
            System.getProperties().put(RESET_HOOK, hook);
            java.util.function.BiConsumer<String, String> answer = StandInServer::answerHere;
            System.getProperties().put(ANSWER_HOOK, answer);
        } catch (BindException e) {
            // Another program (another test run, say) already serves the port: the app talks to it.
            System.err.println("[server] " + HOST + ":" + PORT + " already in use: " + e.getMessage());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Drops everything the app wrote and every token: the server holds its seed again. */
    public static void reset() {
        Runnable shared;
        synchronized (StandInServer.class) {
            shared = sharedReset;
        }
        if (shared != null) {
            shared.run();
        } else {
            resetHere();
        }
    }

    private static synchronized void resetHere() {
        if (index == null) {
            index = new ApiIndex();
        }
        store = new Store(index);
    }

    /**
     * A test's own server state: the path of a fixed answer (the app version, say) answers this
     * JSON record, or these records where it is an array, until the next reset.
     */
    public static void answer(String path, String record) {
        java.util.function.BiConsumer<String, String> shared;
        synchronized (StandInServer.class) {
            shared = sharedAnswer;
        }
        if (shared != null) {
            shared.accept(path, record);
        } else {
            answerHere(path, record);
        }
    }

    private static synchronized void answerHere(String path, String record) {
        List<JsonObject> records = new ArrayList<>();
        JsonElement parsed = new JsonParser().parse(record);
        for (JsonElement e : parsed.isJsonArray() ? parsed.getAsJsonArray() : Collections.singletonList(parsed)) {
            records.add(e.getAsJsonObject());
        }
        store.pathLists.put(ApiIndex.trim(path), records);
    }

    // ----- HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            String path = ApiIndex.trim(ex.getRequestURI().getPath());
            JsonObject params = new JsonObject();
            readForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type != null && type.contains("json") || text.startsWith("{")) {
                mergeJson(text, params);
            } else {
                readForm(text, params);
            }
            synchronized (StandInServer.class) {
                answer = handle(path, params);
            }
        } catch (RuntimeException e) {
            answer = envelope(0, "服务器异常：" + e, null);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void readForm(String form, JsonObject params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.addProperty(k, v);
        }
    }

    private static void mergeJson(String text, JsonObject params) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    params.add(f.getKey(), f.getValue());
                }
            } else if (e.isJsonArray()) {
                params.add("list", e);
            }
        } catch (JsonSyntaxException ignored) {
            // Not JSON after all: nothing posted.
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    // ----- dispatch

    private static JsonObject handle(String path, JsonObject params) {
        Set<String> posted = new LinkedHashSet<>(params.keySet());
        ApiIndex.Endpoint endpoint = index.endpoint(path, posted);
        Type dataType = endpoint == null ? null : Shaper.dataType(endpoint.responseType());
        String token = Shaper.str(params.get("token"));
        JsonObject me = store.userByToken(token);
        if (me == null && index.takesToken(path, endpoint, posted)) {
            return envelope(-1, "请重新登录", null);
        }
        Shaper.Context ctx = context(path, params);
        if (Approvals.handles(path)) {
            return Approvals.handle(store, path, params, dataType, me, ctx);
        }
        switch (path) {
            case "user/user/login":
                return Accounts.login(store, params, dataType, ctx);
            case "user/user/register":
                return Accounts.register(store, params, dataType, ctx);
            case "user/user/accountVerify":
                return Accounts.verify(store, params);
            case "user/user/getMultiRole":
                return Accounts.roles(store, params, dataType, ctx);
            case "user/user/getVerificationCode":
                return Accounts.sendCode(store, params, RANDOM);
            case "user/user/resetPassword":
                return Accounts.resetPassword(store, params);
            case "user/user/updatePassword":
                return Accounts.changePassword(store, me, params, "password");
            case "user/user/resetPasswordByOriginal":
                return Accounts.changePassword(store, me, params, "originalPassword");
            case "user/user/signIn":
                return Accounts.signIn(me);
            case "user/admin/deptManage/quitOrgan":
                return Accounts.quitOrgan(me);
            case "activiti/myhelper/check":
                return Accounts.helperCheck(store, params, me);
            case "activiti/myhelper/switchIdentity":
                return Accounts.switchIdentity(store, params, me);
            case "user/asset/setDefaultSan":
                return setDefaultSan(index.collectionOf(path), params);
            case "activiti/pasa/myReport/addWorkReport":
                params.add("startTime", params.get("startDate")); // the detail reads the start as startTime
                break;
            case "activiti/workbench/workReport/myReport/addWorkReport":
                if (Additions.int0(params, "wrId") != 0) { // a draft sent again changes its report, redated only by a posted period
                    params.add("guid", params.get("wrId"));
                    if (Additions.period(params) != null) {
                        params.addProperty("reportTime", Additions.period(params));
                    }
                }
                break;
            default:
                break;
        }
        if (Admin.handles(path)) {
            return Admin.handle(store, path, params, dataType, me, ctx);
        }
        if (Tasks.handles(path)) {
            return Tasks.handle(store, path, params, dataType, me, ctx);
        }
        if (Buildings.handles(path)) {
            return Buildings.handle(store, path, params, dataType, me, ctx);
        }
        if (Examines.handles(path)) {
            return Examines.handle(store, path, params, dataType, me, ctx);
        }
        if (Bindings.handles(path)) {
            return Bindings.handle(store, path, params, dataType, me, ctx);
        }
        if (Money.handles(path)) {
            return Money.handle(store, path, params, dataType, me, ctx);
        }
        if (Messages.handles(path)) {
            return Messages.handle(store, path, params, dataType, me, ctx);
        }
        if (Answers.handles(path)) {
            return Answers.handle(store, path, params, dataType, me, ctx);
        }
        String collection = index.collectionOf(path);
        ApiIndex.Kind kind = ApiIndex.kind(path);
        if (kind == ApiIndex.Kind.READ) {
            return read(path, collection, params, endpoint, dataType, me, ctx);
        }
        if (collection.equals(USERS)) {
            return writeUser(params, dataType, me, ctx);
        }
        return write(kind, collection, params, dataType, me, ctx);
    }

    /** The posted collection account becomes its owner's default (status 1), the owner's others not. */
    private static JsonObject setDefaultSan(String collection, JsonObject params) {
        String owner = Shaper.str(params.get("userId"));
        String san = Shaper.str(params.get("sanId"));
        for (JsonObject r : store.collection(collection)) {
            if (owner != null && owner.equals(Shaper.str(r.get("userId")))) {
                r.addProperty("status", String.valueOf(san).equals(Shaper.str(r.get("guid"))) ? 1 : 0);
            }
        }
        return envelope(1, "设置成功", null);
    }

    private static Shaper.Context context(String path, JsonObject params) {
        int pageNo = intOf(params.get("pageNo"), 0);
        int pageSize = intOf(params.get("pageSize"), PAGE_SIZE);
        final String collection = index.collectionOf(path);
        return new Shaper.Context(new Shaper.Lookup() {
            @Override
            public JsonObject user(String guid) {
                return Store.publicView(store.user(guid));
            }

            @Override
            public JsonObject organization(String guid) {
                return store.organization(guid);
            }

            @Override
            public List<JsonObject> usersReferring(String guid) {
                return store.usersReferring(guid);
            }

            @Override
            public List<JsonObject> recordsNamed(String listName) {
                String key = collectionNamed(listName);
                List<JsonObject> records = key == null ? new ArrayList<JsonObject>()
                        : store.collection(key);
                return filter(records, new JsonObject(), store.userByToken(
                        Shaper.str(params.get("token"))), new HashSet<String>());
            }

            @Override
            public List<JsonObject> recordsReferring(String guid) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : store.collection(collection)) {
                    if (refers(r, guid)) {
                        out.add(r);
                    }
                }
                return out;
            }
        }, pageNo, pageSize);
    }

    private static int intOf(JsonElement e, int otherwise) {
        String s = Shaper.str(e);
        if (s == null) {
            return otherwise;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException ex) {
            return otherwise;
        }
    }

    // ----- reads

    private static JsonObject read(String path, String collection, JsonObject params,
                                   ApiIndex.Endpoint endpoint, Type dataType, JsonObject me,
                                   Shaper.Context ctx) {
        boolean one = dataType != null && Shaper.isBean(dataType);
        List<JsonObject> source;
        if (store.pathLists.containsKey(path)) {
            source = store.pathLists.get(path);
        } else if (store.collections.containsKey(path)) {
            // Seeded under its path while MyApi could not be read.
            source = store.collections.get(path);
        } else if (collection.equals(USERS) && one) {
            // "Who am I" and "who is this" reads answer from the accounts.
            String userId = Shaper.str(params.get("userId"));
            JsonObject u = userId == null ? me : store.user(userId);
            if (u == null && userId != null) {
                return envelope(0, "用户不存在", null);
            }
            List<JsonObject> mine = new ArrayList<>();
            if (u != null) {
                mine.add(Store.publicView(u));
            }
            return envelope(1, "成功", Shaper.read(dataType, mine, ctx));
        } else {
            source = store.collection(collection);
        }
        List<JsonObject> records = null;
        if (one) {
            JsonObject byId = byPostedId(source, params, false);
            if (byId != null) {
                records = new ArrayList<>();
                records.add(byId);
            }
        }
        if (records == null) {
            Set<String> absent = index.fieldsOfOtherOverloads(path, endpoint, params.keySet());
            records = filter(source, params, me, absent);
        }
        return envelope(1, "成功", Shaper.read(dataType, records, ctx));
    }

    /**
     * The records that carry each posted field with the posted value (a field none of them
     * carries filters nothing), within the asking user's organization and organType when the
     * records carry those, created between startDate and endDate, holding the keyword. Fields
     * that another overload of the path posts and this request did not must be absent.
     */
    static List<JsonObject> filter(List<JsonObject> source, JsonObject params, JsonObject me,
                                   Set<String> absent) {
        JsonObject criteria = new JsonObject();
        // An organization's list (organId posted) is filtered by the organization, not by who asks.
        boolean organList = params.has("organId");
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String v = Shaper.str(e.getValue());
            if (v != null && !NOT_FILTERS.contains(e.getKey())
                    && !(organList && (e.getKey().equals("userId") || e.getKey().equals("postType")))) {
                criteria.addProperty(e.getKey(), v);
            }
        }
        if (me != null) {
            for (String k : new String[]{"organId", "organType"}) {
                if (!criteria.has(k) && Shaper.str(me.get(k)) != null) {
                    criteria.addProperty(k, Shaper.str(me.get(k)));
                }
            }
        }
        List<JsonObject> out = new ArrayList<>(source);
        for (Map.Entry<String, JsonElement> c : criteria.entrySet()) {
            String k = c.getKey();
            if (!carried(source, k)) {
                continue;
            }
            String v = c.getValue().getAsString();
            out.removeIf(r -> !matches(r.get(k), v));
        }
        for (String k : absent) {
            out.removeIf(r -> Shaper.str(r.get(k)) != null);
        }
        String from = Shaper.str(params.get("startDate"));
        if (from == null) {
            from = Shaper.str(params.get("beginDate"));
        }
        String to = Shaper.str(params.get("endDate"));
        if (to != null && to.length() <= 10) {
            to = to + " 23:59:59";
        }
        final String lo = from;
        final String hi = to;
        if (lo != null || hi != null) {
            out.removeIf(r -> {
                String d = created(r);
                return d != null && (lo != null && d.compareTo(lo) < 0
                        || hi != null && d.compareTo(hi) > 0);
            });
        }
        String word = Shaper.str(params.get("keyword"));
        if (word == null) {
            word = Shaper.str(params.get("condition"));
        }
        if (word != null) {
            final String w = word;
            out.removeIf(r -> !r.toString().contains(w));
        }
        return out;
    }

    private static boolean carried(List<JsonObject> records, String field) {
        for (JsonObject r : records) {
            if (Shaper.str(r.get(field)) != null) {
                return true;
            }
        }
        return false;
    }

    /** A value equals the posted one, or a comma list holds it. */
    private static boolean matches(JsonElement value, String posted) {
        String s = Shaper.str(value);
        if (s == null) {
            return false;
        }
        if (s.equals(posted) || numericEquals(s, posted)) {
            return true;
        }
        for (String part : s.split(",")) {
            if (part.trim().equals(posted)) {
                return true;
            }
        }
        return false;
    }

    private static boolean numericEquals(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String created(JsonObject r) {
        for (String k : new String[]{"createDate", "createTime", "createAt"}) {
            String d = Shaper.str(r.get(k));
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** The record whose guid a posted id field names ("guid", "id", "taskId" ...). */
    private static JsonObject byPostedId(List<JsonObject> source, JsonObject params,
                                         boolean contextIdsToo) {
        for (int pass = 0; pass < 2; pass++) {
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                String k = e.getKey();
                boolean context = CONTEXT_IDS.contains(k);
                if (pass == 0 ? context : !context || !contextIdsToo) {
                    continue;
                }
                if (!isIdName(k)) {
                    continue;
                }
                String v = Shaper.str(e.getValue());
                if (v == null) {
                    continue;
                }
                for (JsonObject r : source) {
                    if (v.equals(Shaper.str(r.get("guid")))) {
                        return r;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isIdName(String k) {
        String l = k.toLowerCase(Locale.ROOT);
        return l.equals("id") || l.equals("guid") || l.endsWith("id") || l.endsWith("guid");
    }

    private static boolean refers(JsonObject r, String guid) {
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            String k = e.getKey();
            if (!k.equals("guid") && !k.equals("id") && isIdName(k)
                    && guid.equals(Shaper.str(e.getValue()))) {
                return true;
            }
        }
        return false;
    }

    /** The collection a list field of a holder names: "noticeBillList" is activiti/noticeBill. */
    private static String collectionNamed(String listName) {
        String stem = listName;
        for (String suffix : new String[]{"List", "s"}) {
            if (stem.endsWith(suffix) && stem.length() > suffix.length()) {
                stem = stem.substring(0, stem.length() - suffix.length());
                break;
            }
        }
        Set<String> keys = new LinkedHashSet<>(store.collections.keySet());
        for (String p : index.paths()) {
            keys.add(index.collectionOf(p));
        }
        String best = null;
        int bestScore = 0;
        for (String key : keys) {
            String last = key.substring(key.lastIndexOf('/') + 1);
            int score;
            if (last.equalsIgnoreCase(stem)) {
                score = 1000;
            } else if (stem.startsWith(last)) {
                score = 500 + last.length();
            } else if (last.startsWith(stem)) {
                score = 400 - last.length();
            } else {
                int n = 0;
                while (n < last.length() && n < stem.length() && last.charAt(n) == stem.charAt(n)) {
                    n++;
                }
                score = n >= 6 ? n : 0;
            }
            if (score > bestScore) {
                best = key;
                bestScore = score;
            }
        }
        return best;
    }

    // ----- writes

    /**
     * Creates, changes or removes records of a collection from the posted fields. A new record
     * gets a fresh guid/id and creation time and keeps the posting user's id; a change or removal
     * finds its record by the posted id field.
     */
    private static JsonObject write(ApiIndex.Kind kind, String collection, JsonObject params,
                                    Type dataType, JsonObject me, Shaper.Context ctx) {
        List<JsonObject> records = store.collection(collection);
        JsonObject fields = postedRecord(params);
        if (kind == ApiIndex.Kind.DELETE) {
            Set<String> ids = postedIds(params);
            int before = records.size();
            records.removeIf(r -> ids.contains(Shaper.str(r.get("guid"))));
            int removed = before - records.size();
            return envelope(1, "成功", Shaper.written(dataType, countRecord(removed), ctx));
        }
        JsonObject target = null;
        if (kind == ApiIndex.Kind.UPDATE) {
            target = byPostedId(records, fields, true);
        } else {
            target = byGuid(records, fields);
        }
        if (target != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                String k = e.getKey();
                if (!k.equals("guid") && !k.equals("id") && !(target.has(k)
                        && (k.equals("userId") || k.equals("organId") || k.equals("userName")))) {
                    target.add(k, e.getValue());
                }
            }
            target.addProperty("updateDate", Store.now());
            target.addProperty("updateTime", Store.now());
            return envelope(1, "成功", Shaper.written(dataType, target, ctx));
        }
        JsonObject record = fields;
        long guid = store.newId();
        record.addProperty("guid", guid);
        record.addProperty("id", guid);
        String now = Store.now();
        record.addProperty("createDate", now);
        record.addProperty("createTime", now);
        record.addProperty("createAt", now);
        if (me != null) {
            copyIfAbsent(me, "guid", record, "userId");
            copyIfAbsent(me, "name", record, "userName");
            copyIfAbsent(me, "organId", record, "organId");
        }
        Additions.created(store, collection, record, me);
        records.add(0, record);
        return envelope(1, "成功", Shaper.written(dataType, record, ctx));
    }

    private static JsonObject countRecord(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("guid", n);
        return o;
    }

    private static void copyIfAbsent(JsonObject from, String key, JsonObject to, String as) {
        if (Shaper.str(to.get(as)) == null && from.has(key)) {
            to.add(as, from.get(key));
        }
    }

    private static JsonObject byGuid(List<JsonObject> records, JsonObject fields) {
        for (String k : new String[]{"guid", "id"}) {
            String v = Shaper.str(fields.get(k));
            if (v != null) {
                for (JsonObject r : records) {
                    if (v.equals(Shaper.str(r.get("guid")))) {
                        return r;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The posted fields as a record: form fields that hold JSON are kept as JSON, and a JSON
     * object posted in one field ("str" = a bean) gives the record its fields.
     */
    private static JsonObject postedRecord(JsonObject params) {
        JsonObject record = new JsonObject();
        List<JsonObject> merged = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String k = e.getKey();
            if (k.equals("token")) {
                continue;
            }
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive()) {
                String s = v.getAsString().trim();
                if (s.startsWith("{") || s.startsWith("[")) {
                    try {
                        v = new JsonParser().parse(s);
                    } catch (JsonSyntaxException ex) {
                        v = e.getValue();
                    }
                }
            }
            if (v.isJsonObject()) {
                merged.add(v.getAsJsonObject());
            } else {
                record.add(k, v);
            }
        }
        for (JsonObject m : merged) {
            for (Map.Entry<String, JsonElement> e : m.entrySet()) {
                record.add(e.getKey(), e.getValue());
            }
        }
        return record;
    }

    /** Every id a removal names: id fields, comma lists of ids. */
    private static Set<String> postedIds(JsonObject params) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String k = e.getKey();
            String l = k.toLowerCase(Locale.ROOT);
            // Guids are unique across users, organizations and records, so an id that names
            // the asker (userId) removes nothing here.
            if (k.equals("token") || !(isIdName(k) || l.endsWith("ids")
                    || l.endsWith("idlist") || l.endsWith("list"))) {
                continue;
            }
            String v = Shaper.str(e.getValue());
            if (v != null) {
                for (String part : v.split("[,;\\s\\[\\]\"]+")) {
                    if (!part.isEmpty()) {
                        ids.add(part);
                    }
                }
            }
        }
        return ids;
    }

    /** A write to the accounts (saveUserInfo, signIn, scanCodeJoin ...) changes the user. */
    private static JsonObject writeUser(JsonObject params, Type dataType, JsonObject me,
                                        Shaper.Context ctx) {
        JsonObject target = store.user(Shaper.str(params.get("userId")));
        if (target == null) {
            target = me;
        }
        if (target == null) {
            return envelope(0, "用户不存在", null);
        }
        JsonObject posted = postedRecord(params);
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            String k = e.getKey();
            if (!k.equals("userId") && !k.equals("guid") && !k.toLowerCase(Locale.ROOT)
                    .contains("password")) {
                target.add(k, e.getValue());
            }
        }
        Additions.named(store, target, posted.keySet());
        store.completeUser(target);
        return envelope(1, "成功", Shaper.written(dataType, Store.publicView(target), ctx));
    }

    // ----- helpers for Accounts

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
