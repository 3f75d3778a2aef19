/*
 * Stand-in for the app's backend server (part of server.StandInServer): turns stored records into
 * the JSON shape that the app's response class wants, worked out by reflection on that class.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Shapes records as a response class's {@code data} field wants them. */
final class Shaper {

    private static final int MAX_DEPTH = 6;

    /** Where a record's references to other records and people are looked up. */
    interface Lookup {
        /** A user's public fields by guid, or null. */
        JsonObject user(String guid);

        /** An organization by guid, or null. */
        JsonObject organization(String guid);

        /** Users that name this guid in one of their fields (staff of a department). */
        List<JsonObject> usersReferring(String guid);

        /** Records of the named list's own collection, for a holder that carries several lists. */
        List<JsonObject> recordsNamed(String listName);

        /** Records of the current collection that name this guid (parts posted for a record). */
        List<JsonObject> recordsReferring(String guid);
    }

    /** One request: its posted paging and where references are looked up. */
    static final class Context {
        final Lookup lookup;
        final int pageNo;
        final int pageSize;

        Context(Lookup lookup, int pageNo, int pageSize) {
            this.lookup = lookup;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }

    private Shaper() {
    }

    /** The type of the {@code data} field of a response class, or null when it has none. */
    static Type dataType(Type responseType) {
        if (responseType == null) {
            return null;
        }
        Field f = field(raw(responseType), "data");
        return f == null ? null : f.getGenericType();
    }

    static boolean isList(Type t) {
        Class<?> c = raw(t);
        return c != null && (Collection.class.isAssignableFrom(c) || c.isArray());
    }

    static boolean isScalar(Type t) {
        Class<?> c = raw(t);
        return c != null && (c.isPrimitive() || c == String.class || Number.class.isAssignableFrom(c)
                || c == Boolean.class || c == Character.class || CharSequence.class.isAssignableFrom(c));
    }

    static boolean isBean(Type t) {
        Class<?> c = raw(t);
        return c != null && !isScalar(t) && !isList(t) && !Map.class.isAssignableFrom(c)
                && c != Object.class && !c.isEnum() && !c.isInterface()
                && !c.getName().startsWith("java.") && !c.getName().startsWith("com.google.gson.");
    }

    /** A bean that holds a list, directly or through a bean field. */
    static boolean isHolder(Type t) {
        return isHolder(t, 0);
    }

    private static boolean isHolder(Type t, int depth) {
        if (!isBean(t) || depth > 3) {
            return false;
        }
        for (Field f : fields(raw(t))) {
            if (isList(f.getGenericType())) {
                return true;
            }
        }
        for (Field f : fields(raw(t))) {
            if (isBean(f.getGenericType()) && raw(f.getGenericType()) != raw(t)
                    && isHolder(f.getGenericType(), depth + 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The data of a read: a list of the records (paged), an object holding that list, a count or a
     * flag, or one record.
     */
    static JsonElement read(Type type, List<JsonObject> records, Context ctx) {
        if (type == null) {
            return rawList(records, ctx);
        }
        if (isList(type)) {
            return list(elementType(type), records, ctx);
        }
        if (isScalar(type)) {
            Class<?> c = raw(type);
            if (c == boolean.class || c == Boolean.class) {
                return new JsonPrimitive(!records.isEmpty());
            }
            return convert(type, new JsonPrimitive(records.size()), null, ctx, 0);
        }
        if (isBean(type)) {
            if (isHolder(type)) {
                return holder(type, records, ctx, 0);
            }
            return bean(type, records.isEmpty() ? new JsonObject() : records.get(0), ctx, 0);
        }
        return records.isEmpty() ? JsonNull.INSTANCE : records.get(0);
    }

    /** The data of a write: the written record as the class wants it, or its guid. */
    static JsonElement written(Type type, JsonObject record, Context ctx) {
        if (type == null) {
            return record;
        }
        if (isScalar(type)) {
            Class<?> c = raw(type);
            if (c == boolean.class || c == Boolean.class) {
                return new JsonPrimitive(true);
            }
            return convert(type, record.get("guid"), null, ctx, 0);
        }
        List<JsonObject> one = Collections.singletonList(record);
        return read(type, one, ctx);
    }

    private static JsonArray rawList(List<JsonObject> records, Context ctx) {
        JsonArray out = new JsonArray();
        for (JsonObject r : page(records, ctx)) {
            out.add(r);
        }
        return out;
    }

    private static JsonArray list(Type element, List<JsonObject> records, Context ctx) {
        return list(element, records, ctx, 1);
    }

    private static JsonArray list(Type element, List<JsonObject> records, Context ctx, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject r : page(records, ctx)) {
            JsonElement e = element == null ? r : convert(element, r, r, ctx, depth);
            if (e != null) {
                out.add(e);
            }
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> records, Context ctx) {
        if (ctx.pageNo <= 0) {
            return records;
        }
        int from = (ctx.pageNo - 1) * ctx.pageSize;
        if (from >= records.size()) {
            return Collections.emptyList();
        }
        return records.subList(from, Math.min(records.size(), from + ctx.pageSize));
    }

    /** An object holding the records' list under its list field, with counts beside it. */
    private static JsonObject holder(Type type, List<JsonObject> records, Context ctx, int depth) {
        JsonObject out = new JsonObject();
        Class<?> c = raw(type);
        List<Field> all = fields(c);
        int lists = 0;
        boolean parts = false;
        for (Field f : all) {
            Type ft = f.getGenericType();
            if (isList(ft)) {
                lists++;
            } else if (isBean(ft) && !isHolder(ft)) {
                parts = true;
            }
        }
        JsonObject first = records.isEmpty() ? null : records.get(0);
        if (parts && records.size() == 1 && !first.has(jsonName(firstList(all)))) {
            // One record's detail: the record with its parts, people and organization.
            return bean(type, first, ctx, depth);
        }
        for (Field f : all) {
            String name = jsonName(f);
            Type ft = f.getGenericType();
            if (records.size() == 1 && first.has(name) && !first.get(name).isJsonNull()) {
                // The record is itself the holder (a seeded tree such as the permissions).
                JsonElement v = convert(ft, first.get(name), first, ctx, depth + 1);
                if (v != null) {
                    out.add(name, v);
                }
            } else if (isList(ft)) {
                List<JsonObject> items;
                if (isListName(name) || (lists == 1 && !parts)) {
                    items = records;
                } else if (parts && first != null) {
                    items = partsOf(first, name, ctx);
                } else {
                    items = ctx.lookup.recordsNamed(name);
                }
                out.add(name, list(elementType(ft), items, ctx, depth + 1));
            } else if (isHolder(ft) && depth < MAX_DEPTH) {
                out.add(name, holder(ft, records, ctx, depth + 1));
            } else if (isBean(ft)) {
                out.add(name, bean(ft, first == null ? new JsonObject() : first, ctx, depth + 1));
            } else if (isScalar(ft)) {
                JsonElement v = count(name, records, ctx);
                if (v == null && first != null && first.has(name)) {
                    v = first.get(name);
                }
                if (v != null) {
                    JsonElement cv = convert(ft, v, first, ctx, depth + 1);
                    if (cv != null) {
                        out.add(name, cv);
                    }
                }
            }
        }
        return out;
    }

    private static Field firstList(List<Field> fields) {
        for (Field f : fields) {
            if (isList(f.getGenericType())) {
                return f;
            }
        }
        return fields.get(0);
    }

    /** The records' list under a list field of a record's detail: the parts posted for it. */
    private static List<JsonObject> partsOf(JsonObject record, String name, Context ctx) {
        List<JsonObject> out = new ArrayList<>();
        String guid = str(record.get("guid"));
        if (guid == null) {
            return out;
        }
        for (JsonObject r : ctx.lookup.recordsReferring(guid)) {
            JsonElement own = r.get(name);
            if (own != null && own.isJsonArray()) {
                for (JsonElement e : own.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        out.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    private static boolean isListName(String name) {
        return name.equals("list") || name.equals("rows") || name.equals("records")
                || name.equals("items") || name.equals("data");
    }

    private static JsonElement count(String name, List<JsonObject> records, Context ctx) {
        String n = name.toLowerCase(java.util.Locale.ROOT);
        if (n.equals("pageno") || n.equals("pagenum") || n.equals("currentpage")) {
            return new JsonPrimitive(Math.max(ctx.pageNo, 1));
        }
        if (n.equals("pagesize")) {
            return new JsonPrimitive(ctx.pageSize);
        }
        if (n.equals("totalpage") || n.equals("pages") || n.equals("pagecount")
                || n.equals("totalpages")) {
            return new JsonPrimitive((records.size() + ctx.pageSize - 1) / ctx.pageSize);
        }
        if (n.equals("total") || n.equals("count") || n.equals("totalcount")
                || n.equals("totalsize") || n.equals("size") || n.equals("totalrow")) {
            return new JsonPrimitive(records.size());
        }
        return null;
    }

    /** One record as a bean class wants it: its fields by name, nested beans and lists resolved. */
    private static JsonObject bean(Type type, JsonObject record, Context ctx, int depth) {
        JsonObject out = new JsonObject();
        Class<?> c = raw(type);
        for (Field f : fields(c)) {
            String name = jsonName(f);
            Type ft = f.getGenericType();
            JsonElement v = valueOf(record, name);
            if (v == null || v.isJsonNull()) {
                if (depth >= MAX_DEPTH) {
                    continue;
                }
                if (isList(ft)) {
                    List<JsonObject> items = referredList(record, name, ft, ctx);
                    if (items.isEmpty()) {
                        items = partsOf(record, name, ctx);
                    }
                    out.add(name, list(elementType(ft), items, unpaged(ctx), depth + 1));
                } else if (isBean(ft)) {
                    JsonObject ref = referred(record, name, ctx);
                    out.add(name, bean(ft, ref == null ? record : ref, ctx, depth + 1));
                }
                continue;
            }
            JsonElement cv = convert(ft, v, record, ctx, depth + 1);
            if (cv != null) {
                out.add(name, cv);
            }
        }
        return out;
    }

    private static Context unpaged(Context ctx) {
        return new Context(ctx.lookup, 0, ctx.pageSize);
    }

    /** A value by field name; "isAdmin" and "admin" name the same flag. */
    private static JsonElement valueOf(JsonObject record, String name) {
        if (record.has(name)) {
            return record.get(name);
        }
        if (name.startsWith("is") && name.length() > 2 && Character.isUpperCase(name.charAt(2))) {
            String plain = Character.toLowerCase(name.charAt(2)) + name.substring(3);
            if (record.has(plain)) {
                return record.get(plain);
            }
        } else if (!name.isEmpty()) {
            String is = "is" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            if (record.has(is)) {
                return record.get(is);
            }
        }
        return null;
    }

    /**
     * The person or organization a nested object names: "identifierInfo" is the user whose guid
     * the record keeps as "identifier", "userInfo"/"createUser" the record's poster, and
     * "organInfo" the record's organization.
     */
    private static JsonObject referred(JsonObject record, String name, Context ctx) {
        String stem = stem(name);
        for (String key : new String[]{stem, stem + "Id", stem + "Guid"}) {
            String id = str(record.get(key));
            if (id != null && !key.equals("guid")) {
                JsonObject u = ctx.lookup.user(id);
                if (u != null) {
                    return u;
                }
                JsonObject o = ctx.lookup.organization(id);
                if (o != null) {
                    return o;
                }
            }
        }
        String lower = name.toLowerCase(java.util.Locale.ROOT);
        if (lower.startsWith("organ")) {
            JsonObject o = ctx.lookup.organization(str(record.get("organId")));
            if (o != null) {
                return o;
            }
        }
        if (lower.contains("user") || lower.contains("creat") || lower.equals("info")) {
            String id = str(record.get("userId"));
            if (id == null && record.has("account")) {
                return record;
            }
            JsonObject u = ctx.lookup.user(id);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    /**
     * The list a record names by ids ("executorIdList" = "1,2" gives "executorInfo"), or for a
     * department its staff.
     */
    private static List<JsonObject> referredList(JsonObject record, String name, Type ft,
                                                 Context ctx) {
        List<JsonObject> out = new ArrayList<>();
        String stem = stem(name);
        for (String key : new String[]{stem + "IdList", stem + "Ids", stem + "List", stem + "Id",
                stem}) {
            String ids = str(record.get(key));
            if (ids == null || key.equals(name)) {
                continue;
            }
            for (String id : ids.split("[,;\\s]+")) {
                JsonObject u = ctx.lookup.user(id);
                if (u == null) {
                    u = ctx.lookup.organization(id);
                }
                if (u != null) {
                    out.add(u);
                }
            }
            if (!out.isEmpty()) {
                return out;
            }
        }
        String lower = name.toLowerCase(java.util.Locale.ROOT);
        String guid = str(record.get("guid"));
        if (guid != null && (lower.contains("emp") || lower.contains("user")
                || lower.contains("member") || lower.contains("staff"))) {
            out.addAll(ctx.lookup.usersReferring(guid));
        }
        return out;
    }

    private static String stem(String name) {
        String s = name;
        for (String suffix : new String[]{"InfoList", "Info", "List", "Bean", "User"}) {
            if (s.endsWith(suffix) && s.length() > suffix.length()) {
                s = s.substring(0, s.length() - suffix.length());
                break;
            }
        }
        return s;
    }

    /** A stored value converted to the declared type, or null when it does not fit. */
    static JsonElement convert(Type t, JsonElement v, JsonObject record, Context ctx, int depth) {
        if (v == null || v.isJsonNull()) {
            return null;
        }
        Class<?> c = raw(t);
        if (c == null || c == Object.class || Map.class.isAssignableFrom(c)) {
            return v;
        }
        if (c == String.class || CharSequence.class.isAssignableFrom(c)) {
            if (v.isJsonPrimitive()) {
                return new JsonPrimitive(v.getAsString());
            }
            return new JsonPrimitive(v.toString());
        }
        if (c == boolean.class || c == Boolean.class) {
            if (!v.isJsonPrimitive()) {
                return null;
            }
            String s = v.getAsString().trim();
            return new JsonPrimitive(s.equals("1") || s.equalsIgnoreCase("true"));
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Character.class) {
            if (!v.isJsonPrimitive()) {
                return null;
            }
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return new JsonPrimitive(p.getAsBoolean() ? 1 : 0);
            }
            String s = p.getAsString().trim();
            try {
                if (c == int.class || c == Integer.class || c == short.class || c == Short.class
                        || c == byte.class || c == Byte.class) {
                    return new JsonPrimitive((int) Double.parseDouble(s));
                }
                if (c == long.class || c == Long.class) {
                    return new JsonPrimitive(s.matches("-?\\d+") ? Long.parseLong(s)
                            : (long) Double.parseDouble(s));
                }
                if (c == char.class || c == Character.class) {
                    return s.isEmpty() ? null : new JsonPrimitive(s.charAt(0));
                }
                return new JsonPrimitive(Double.parseDouble(s));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (isList(t)) {
            Type element = elementType(t);
            JsonArray out = new JsonArray();
            if (v.isJsonArray()) {
                for (JsonElement e : v.getAsJsonArray()) {
                    JsonElement ce = element == null ? e
                            : convert(element, e, e.isJsonObject() ? e.getAsJsonObject() : record,
                            ctx, depth + 1);
                    if (ce != null) {
                        out.add(ce);
                    }
                }
            } else if (v.isJsonPrimitive() && element != null && isScalar(element)) {
                for (String part : v.getAsString().split(",")) {
                    if (!part.trim().isEmpty()) {
                        JsonElement ce = convert(element, new JsonPrimitive(part.trim()), record,
                                ctx, depth + 1);
                        if (ce != null) {
                            out.add(ce);
                        }
                    }
                }
            }
            return out;
        }
        if (isBean(t)) {
            if (v.isJsonObject()) {
                return depth > MAX_DEPTH + 4 ? v : bean(t, v.getAsJsonObject(), ctx, depth);
            }
            return null;
        }
        return v;
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString();
        return s.isEmpty() ? null : s;
    }

    static Type elementType(Type t) {
        if (t instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            if (args.length == 1) {
                Type a = args[0];
                if (a instanceof WildcardType) {
                    Type[] upper = ((WildcardType) a).getUpperBounds();
                    return upper.length > 0 ? upper[0] : null;
                }
                return a;
            }
        }
        if (t instanceof GenericArrayType) {
            return ((GenericArrayType) t).getGenericComponentType();
        }
        if (t instanceof Class && ((Class<?>) t).isArray()) {
            return ((Class<?>) t).getComponentType();
        }
        return null;
    }

    static Class<?> raw(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return raw(((ParameterizedType) t).getRawType());
        }
        if (t instanceof GenericArrayType) {
            Class<?> c = raw(((GenericArrayType) t).getGenericComponentType());
            return c == null ? null : java.lang.reflect.Array.newInstance(c, 0).getClass();
        }
        if (t instanceof WildcardType) {
            Type[] upper = ((WildcardType) t).getUpperBounds();
            return upper.length > 0 ? raw(upper[0]) : Object.class;
        }
        return Object.class;
    }

    /** The instance fields Gson maps, superclasses included. */
    static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        Set<String> seen = new java.util.HashSet<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                // A JSON name that a superclass field shares with a subclass field keeps only the
                // subclass field in this stub, unlike Gson, which throws an
                // IllegalArgumentException for a class that declares two fields with one JSON
                // name.
                if (seen.add(jsonName(f))) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static Field field(Class<?> c, String name) {
        if (c == null) {
            return null;
        }
        for (Field f : fields(c)) {
            if (jsonName(f).equals(name)) {
                return f;
            }
        }
        return null;
    }

    private static String jsonName(Field f) {
        SerializedName sn = f.getAnnotation(SerializedName.class);
        // Only the annotation's value is matched here; its alternate names, which Gson also
        // accepts when reading, are never used.
        return sn != null ? sn.value() : f.getName();
    }
}
