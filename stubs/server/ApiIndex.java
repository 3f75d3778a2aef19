/*
 * Stand-in for the app's backend server (part of server.StandInServer): reads the app's own
 * MyApi interface at run time to know each path's form fields and the response class it expects.
 */
package server;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.POST;

/** The endpoints of MyApi by path: declared fields and the response type of each overload. */
final class ApiIndex {

    private static final String API_CLASS = "com.pelnono.program.api.MyApi";

    /** Words of a last path segment that make a request a write. */
    private static final Set<String> WRITE_VERBS = words("add save insert create submit submited"
            + " publish update updata edit set setting del delete batch remove bind unbind approve"
            + " approval audit assigned complete black close collection cancel exchange pay sign"
            + " quit join resend allocate empty forward new take register login reset report");
    /** Words that make a request a read even when a write word is also in its name. */
    private static final Set<String> READ_VERBS = words("get list query find is check detail info"
            + " my statistics");
    /** Write words that remove records. */
    private static final Set<String> DELETE_VERBS = words("del delete batch remove cancel empty"
            + " unbind close quit");
    /** Write words that change an existing record (or create it when none matches). */
    private static final Set<String> UPDATE_VERBS = words("update updata edit set setting bind approve"
            + " approval audit assigned complete take sign forward allocate report save");

    static final class Endpoint {
        final Method method;
        final Set<String> fields = new LinkedHashSet<>();
        final boolean fieldMap;
        final boolean body;

        Endpoint(Method method) {
            this.method = method;
            boolean map = false;
            boolean b = false;
            for (java.lang.annotation.Annotation[] annotations : method.getParameterAnnotations()) {
                for (java.lang.annotation.Annotation a : annotations) {
                    if (a instanceof Field) {
                        fields.add(((Field) a).value());
                    } else if (a instanceof FieldMap) {
                        map = true;
                    } else if (a instanceof Body) {
                        b = true;
                    }
                }
            }
            fieldMap = map;
            body = b;
        }

        /** The XResponse class of Observable&lt;XResponse&gt;, or null. */
        Type responseType() {
            Type t = method.getGenericReturnType();
            if (t instanceof ParameterizedType) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
            return null;
        }
    }

    private final Map<String, List<Endpoint>> byPath = new LinkedHashMap<>();

    ApiIndex() {
        try {
            Class<?> api = Class.forName(API_CLASS);
            for (Method m : api.getMethods()) {
                POST post = m.getAnnotation(POST.class);
                if (post == null) {
                    continue;
                }
                String path = trim(post.value());
                List<Endpoint> list = byPath.get(path);
                if (list == null) {
                    list = new ArrayList<>();
                    byPath.put(path, list);
                }
                list.add(new Endpoint(m));
            }
        } catch (ClassNotFoundException | LinkageError e) {
            // Without the app's API the server still answers, with records as they are stored.
            System.err.println("[server] " + API_CLASS + " not loadable: " + e);
        }
    }

    Collection<String> paths() {
        return Collections.unmodifiableSet(byPath.keySet());
    }

    boolean knows(String path) {
        return byPath.containsKey(path);
    }

    /** The overload whose declared fields best match the posted ones. */
    Endpoint endpoint(String path, Set<String> posted) {
        List<Endpoint> list = byPath.get(path);
        if (list == null) {
            return null;
        }
        Endpoint best = null;
        int bestScore = Integer.MIN_VALUE;
        for (Endpoint e : list) {
            int score = 0;
            for (String f : e.fields) {
                score += posted.contains(f) ? 2 : -1;
            }
            for (String p : posted) {
                if (!e.fields.contains(p) && !e.fieldMap && !e.body) {
                    score -= 1;
                }
            }
            // On a tie, an overload answered in the {code, msg, data} envelope wins.
            if (score > bestScore || (score == bestScore
                    && Shaper.dataType(best.responseType()) == null && Shaper.dataType(e.responseType()) != null)) {
                best = e;
                bestScore = score;
            }
        }
        return best;
    }

    /** Fields that another overload of the path declares but the request did not post. */
    Set<String> fieldsOfOtherOverloads(String path, Endpoint chosen, Set<String> posted) {
        Set<String> out = new LinkedHashSet<>();
        List<Endpoint> list = byPath.get(path);
        if (list == null) {
            return out;
        }
        for (Endpoint e : list) {
            if (e != chosen) {
                out.addAll(e.fields);
            }
        }
        if (chosen != null) {
            out.removeAll(chosen.fields);
        }
        out.removeAll(posted);
        return out;
    }

    /** True when the endpoint takes the user's token; the log-in screen asks the app version with none. */
    boolean takesToken(String path, Endpoint e, Set<String> posted) {
        return !path.equals("user/comm/getAppVersion")
                && (posted.contains("token") || (e != null && e.fields.contains("token")));
    }

    /**
     * The collection a path reads and writes: the path less its last segment. A view prefix
     * ("vTaskBill") names the same records, and a deeper path folds into its two-segment parent
     * when that parent is itself read as a collection (activiti/taskBill/taskProgress/x belongs to
     * activiti/taskBill, which activiti/taskBill/getWaitTaskOrders reads).
     */
    String collectionOf(String path) {
        List<String> segs = normalized(path);
        if (segs.isEmpty()) {
            return "";
        }
        segs = segs.subList(0, segs.size() - 1);
        if (segs.size() >= 3 && isReadCollection(segs.get(0) + "/" + segs.get(1))) {
            segs = segs.subList(0, 2);
        }
        return String.join("/", segs);
    }

    private boolean isReadCollection(String prefix) {
        for (String p : byPath.keySet()) {
            List<String> segs = normalized(p);
            if (segs.size() == 3 && (segs.get(0) + "/" + segs.get(1)).equals(prefix)
                    && kind(p) == Kind.READ) {
                return true;
            }
        }
        return false;
    }

    private static List<String> normalized(String path) {
        List<String> out = new ArrayList<>();
        for (String s : trim(path).split("/")) {
            if (s.length() > 2 && s.charAt(0) == 'v' && Character.isUpperCase(s.charAt(1))) {
                s = Character.toLowerCase(s.charAt(1)) + s.substring(2);
            }
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    enum Kind { READ, CREATE, UPDATE, DELETE }

    /** What a request does, by the words of its last path segment. */
    static Kind kind(String path) {
        String last = trim(path);
        last = last.substring(last.lastIndexOf('/') + 1);
        List<String> words = camelWords(last);
        String first = words.get(0);
        String end = words.get(words.size() - 1);
        if (READ_VERBS.contains(first) || end.equals("detail")
                || (end.equals("info") && !WRITE_VERBS.contains(first))) {
            return Kind.READ;
        }
        if (!WRITE_VERBS.contains(first)) {
            for (String w : words) {
                if (READ_VERBS.contains(w)) {
                    return Kind.READ;
                }
            }
        }
        for (String w : words) {
            if (WRITE_VERBS.contains(w)) {
                // The first write word decides what the write does.
                if (DELETE_VERBS.contains(w)) {
                    return Kind.DELETE;
                }
                return UPDATE_VERBS.contains(w) ? Kind.UPDATE : Kind.CREATE;
            }
        }
        return Kind.READ;
    }

    static List<String> camelWords(String s) {
        List<String> out = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (Character.isUpperCase(c) && b.length() > 0) {
                out.add(b.toString().toLowerCase(Locale.ROOT));
                b.setLength(0);
            }
            b.append(c);
        }
        if (b.length() > 0) {
            out.add(b.toString().toLowerCase(Locale.ROOT));
        }
        return out;
    }

    static String trim(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static Set<String> words(String s) {
        return new LinkedHashSet<>(java.util.Arrays.asList(s.split(" +")));
    }
}
