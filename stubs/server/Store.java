/*
 * Stand-in for the app's backend server (part of server.StandInServer): the in-memory records,
 * users, organizations and tokens, seeded from the class path resource /server/seed.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** What the server holds: records per collection, read-only lists per path, accounts. */
final class Store {

    static final String SEED = "/server/seed.json";

    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> organizations = new ArrayList<>();
    /** Records per collection (the path less its last segment), newest first. */
    final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    /** Fixed lists that only one path answers (task types, districts ...), in seed order. */
    final Map<String, List<JsonObject>> pathLists = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** The last verification code sent to each mobile. */
    final Map<String, String> codes = new LinkedHashMap<>();
    private long nextId = 10000;

    Store(ApiIndex index) {
        JsonObject seed = readSeed();
        for (JsonElement e : array(seed, "organizations")) {
            organizations.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : array(seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            completeUser(u);
            users.add(u);
        }
        JsonObject data = seed.has("data") ? seed.getAsJsonObject("data") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            List<JsonObject> records = new ArrayList<>();
            JsonElement v = entry.getValue();
            if (v.isJsonArray()) {
                for (JsonElement r : v.getAsJsonArray()) {
                    records.add(r.getAsJsonObject().deepCopy());
                }
            } else if (v.isJsonObject()) {
                records.add(v.getAsJsonObject().deepCopy());
            }
            String key = ApiIndex.trim(entry.getKey());
            if (index.knows(key)) {
                pathLists.put(key, records);
            } else {
                collections.put(key, records);
            }
        }
        long max = nextId;
        for (List<JsonObject> list : allLists()) {
            for (JsonObject r : list) {
                String g = Shaper.str(r.get("guid"));
                if (g != null && g.matches("\\d+")) {
                    max = Math.max(max, Long.parseLong(g) + 1);
                }
            }
        }
        nextId = max;
    }

    private List<List<JsonObject>> allLists() {
        List<List<JsonObject>> out = new ArrayList<>();
        out.add(users);
        out.add(organizations);
        out.addAll(collections.values());
        out.addAll(pathLists.values());
        return out;
    }

    /** The areas whose own seed files (/server/seed-AREA.json, same shape) are merged into seed.json. */
    private static final String[] AREAS = {"account", "tabs", "tasks", "inspect", "reports", "records",
            "building", "user", "admin", "money", "chat"};

    private static JsonObject readSeed() {
        JsonObject seed = readSeed(SEED);
        for (String area : AREAS) {
            JsonObject part = readSeed("/server/seed-" + area + ".json");
            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                JsonElement mine = seed.get(e.getKey());
                if (mine == null) {
                    seed.add(e.getKey(), e.getValue());
                } else if (mine.isJsonArray() && e.getValue().isJsonArray()) {
                    mine.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                } else if (mine.isJsonObject() && e.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> d : e.getValue().getAsJsonObject().entrySet()) {
                        JsonElement old = mine.getAsJsonObject().get(d.getKey());
                        if (old != null && old.isJsonArray() && d.getValue().isJsonArray()) {
                            old.getAsJsonArray().addAll(d.getValue().getAsJsonArray());
                        } else {
                            mine.getAsJsonObject().add(d.getKey(), d.getValue());
                        }
                    }
                }
            }
        }
        return seed;
    }

    private static JsonObject readSeed(String name) {
        boolean optional = !SEED.equals(name);
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) {
                if (!optional) System.err.println("[server] " + SEED + " not on the class path: starting empty");
                return new JsonObject();
            }
            // "${thisYear}" in a seed stands for the current year (records of this year's plans)
            String text = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()
                    .replace("${thisYear}", String.valueOf(java.time.Year.now().getValue()));
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    synchronized long newId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    List<JsonObject> collection(String key) {
        List<JsonObject> list = collections.get(key);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(key, list);
        }
        return list;
    }

    // ----- accounts

    /** Gives a user the names the app reads besides the ones it was posted or seeded with. */
    void completeUser(JsonObject u) {
        if (!u.has("guid")) {
            u.addProperty("guid", newId());
        }
        u.add("userId", u.get("guid"));
        if (!u.has("account") && u.has("mobile")) {
            u.add("account", u.get("mobile"));
        }
        if (!u.has("account") && u.has("phone")) {
            u.add("account", u.get("phone"));
        }
        u.add("mobile", u.get("account"));
        if (!u.has("name") && u.has("userName")) {
            u.add("name", u.get("userName"));
        }
        if (u.has("name")) {
            u.add("userName", u.get("name"));
            if (!u.has("nickname")) {
                u.add("nickname", u.get("name"));
            }
        }
        JsonObject org = organization(Shaper.str(u.get("organId")));
        if (org != null) {
            for (String k : new String[]{"organType", "organName", "buildingId", "buildingName"}) {
                if (org.has(k)) {
                    u.add(k, org.get(k));
                }
            }
        }
        if (!u.has("createDate")) {
            u.addProperty("createDate", now());
        }
    }

    JsonObject user(String guid) {
        if (guid == null) {
            return null;
        }
        for (JsonObject u : users) {
            if (guid.equals(Shaper.str(u.get("guid")))) {
                return u;
            }
        }
        return null;
    }

    JsonObject organization(String guid) {
        if (guid == null) {
            return null;
        }
        for (JsonObject o : organizations) {
            if (guid.equals(Shaper.str(o.get("guid")))) {
                return o;
            }
        }
        return null;
    }

    /** A user's fields as other people and the app may see them: no password. */
    static JsonObject publicView(JsonObject user) {
        if (user == null) {
            return null;
        }
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return user(tokens.get(token));
    }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Shaper.str(user.get("guid")));
        return token;
    }

    List<JsonObject> usersWithAccount(String account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            if (account != null && account.equals(Shaper.str(u.get("account")))) {
                out.add(u);
            }
        }
        return out;
    }

    /** Users naming this guid in an id field (the staff of a department, say). */
    List<JsonObject> usersReferring(String guid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                String k = e.getKey();
                if (!k.equals("guid") && !k.equals("userId") && (k.endsWith("Id") || k.endsWith("Guid"))
                        && guid.equals(Shaper.str(e.getValue()))) {
                    out.add(publicView(u));
                    break;
                }
            }
        }
        return out;
    }

    /** Any seeded or stored record with this guid (a building named by its id, say). */
    JsonObject anyRecord(String guid) {
        if (guid == null) {
            return null;
        }
        for (List<JsonObject> list : allLists()) {
            for (JsonObject r : list) {
                if (guid.equals(Shaper.str(r.get("guid")))) {
                    return r;
                }
            }
        }
        return null;
    }

    static void put(JsonObject o, String name, String value) {
        if (value != null) {
            o.add(name, new JsonPrimitive(value));
        }
    }
}
