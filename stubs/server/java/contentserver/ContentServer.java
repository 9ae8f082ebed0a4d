/*
 * A working replacement for the app's content server, which can't be had here. It serves the routes
 * the app calls (GET /api/...) from the content file beside it, stubs/server/content.json (see README).
 * Every answer is computed from that file and the request's query parameters.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves a JSON API over HTTP on the loopback address, answering from one content file that is
 * read once at start. The constructor turns that file into categories sorted by sequence, an id
 * index for each kind and an owner map. For each request, handle parses the query, dispatches the
 * path under /api/ to a route method and writes the resulting JSON with its status. After
 * construction the routes only read these shared maps, and they run on the server's pool threads.
 * Unknown paths give 404, thrown exceptions 500, and a missing or unknown id gives a RESULT "NO"
 * body with status 200.
 */
public final class ContentServer {

    /**
     * Used only by main; start takes its port from the caller.
     */
    private static final int DEFAULT_PORT = 8089;
    /**
     * A relative path, so it resolves against the process's working directory.
     */
    private static final String DEFAULT_CONTENT = "stubs/server/content.json";

    /** The lists a category may hold in the content file; mocks hold "sections". */
    private static final String QUIZ_SETS = "quiz_sets", CAPSULES = "capsules", MOCKS = "mocks",
            ONELINES = "onelines", SECTIONS = "sections";
    /**
     * The constructor gives each of these kinds its own empty index, so find never meets a missing
     * map for them.
     */
    private static final String[] KINDS = {QUIZ_SETS, CAPSULES, MOCKS, ONELINES, SECTIONS};

    private final String terms;
    /**
     * Sorted once here, so every route lists categories in the same order.
     */
    private final List<JSONObject> categories;
    /** kind -> id -> item. */
    private final Map<String, Map<String, JSONObject>> byId = new HashMap<>();
    /** item -> its owner: the category for quiz sets, capsules, mocks and one-line lists; the mock for sections. */
    private final Map<JSONObject, JSONObject> owner = new IdentityHashMap<>();

    /**
     * If "terms" or "categories" is missing, getString or getJSONArray throws, and start reports
     * the file as bad.
     */
    private ContentServer(JSONObject content) throws JSONException {
        terms = content.getString("terms");
        categories = sorted(content.getJSONArray("categories"));
        // The per-kind maps must exist before any index call, because index writes into them.
        for (String kind : KINDS) {
            byId.put(kind, new HashMap<String, JSONObject>());
        }
        for (JSONObject cat : categories) {
            // SECTIONS is left out here because sections sit inside mocks, not inside categories,
            // and are indexed by the nested loop below.
            for (String kind : new String[] {QUIZ_SETS, CAPSULES, MOCKS, ONELINES}) {
                for (JSONObject item : list(cat, kind)) {
                    index(kind, item, cat);
                    if (kind.equals(MOCKS)) {
                        for (JSONObject section : list(item, SECTIONS)) {
                            index(SECTIONS, section, item);
                        }
                    }
                }
            }
        }
    }

    private void index(String kind, JSONObject item, JSONObject parent) throws JSONException {
        String id = item.getString("id");
        // put returns the item it replaced, so a non-null result means the id was already used
        // within this kind. The same id may still appear under two different kinds, because each
        // kind has its own map.
        if (byId.get(kind).put(id, item) != null) {
            throw new JSONException("duplicate id " + id + " in " + kind);
        }
        // Keyed by reference, so each item object maps to its own parent. mockSections relies on
        // this map to find a mock's category.
        owner.put(item, parent);
    }

    /**
     * The whole file is read as UTF-8 before parsing. Any parse error or missing key is rethrown
     * as an IOException that names the path.
     */
    public static HttpServer start(int port, String contentPath) throws IOException {
        final ContentServer cs;
        try {
            cs = new ContentServer(new JSONObject(
                    new String(Files.readAllBytes(Paths.get(contentPath)), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("bad content file " + contentPath + ": " + e.getMessage(), e);
        }
        // Binding to the loopback address means only this host can connect; a backlog of 0 leaves
        // the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A single context at "/" receives every path, so handle itself produces the 404 for
        // anything outside /api/.
        server.createContext("/", cs::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            // Daemon threads do not keep the JVM running on their own; callers such as the tests
            // stop the server with stop(0).
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        // Only the content path can be chosen from the command line; the port is always
        // DEFAULT_PORT.
        String path = args.length > 0 ? args[0] : DEFAULT_CONTENT;
        HttpServer server = start(DEFAULT_PORT, path);
        System.out.println("Content server listening on http://localhost:"
                + server.getAddress().getPort() + "/api/ (content: " + path + ")");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        // Stays 200 even when a route answers that nothing was found; only unknown paths and
        // exceptions change it.
        int status = 200;
        JSONObject body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            // substring(5) removes "/api/", so "/api/mock_test" becomes "mock_test".
            // "/api/mock_test/" becomes "mock_test/", which matches no route and gives 404.
            body = path.startsWith("/api/") ? route(path.substring(5), query) : null;
            if (body == null) {
                status = 404;
                body = obj("RESULT", "NO", "Message", "Unknown path: " + path);
            }
        } catch (Exception e) {
            // This catch also covers content the routes read, such as an item missing "name",
            // since getString throws on absent keys.
            status = 500;
            body = new JSONObject();
            try {
                body.put("RESULT", "NO").put("Message", "Server error: " + e);
            } catch (JSONException ignored) {
                // cannot happen for string values
            }
        }
        // The response length must be the byte count after UTF-8 encoding, not the string length,
        // because non-ASCII characters take more than one byte.
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }

    /**
     * The raw query is decoded piece by piece after splitting, so an encoded "&" or "=" inside a
     * value does not split it. The declared IOException covers URLDecoder's
     * UnsupportedEncodingException.
     */
    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // A pair without "=" maps to an empty value, so "mock_id" alone gives "" and the route
            // reports no item with id ''.
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // The first occurrence of a key wins: "mock_id=1&mock_id=2" gives "1".
            if (!q.containsKey(key)) {
                q.put(key, value);
            }
        }
        return q;
    }

    /** The answer for a route, or null for an unknown route. */
    private JSONObject route(String name, Map<String, String> q) throws JSONException {
        // A missing parameter passes null, which find turns into a not-found answer rather than an
        // error.
        switch (name) {
            case "home_details": return homeDetails();
            case "category_with_sub_cat": return categoryWithSubCat();
            case "mock_test": return mockTest();
            case "quiz_questions": return quizQuestions(q.get("subcategory_id"));
            case "capsule_content": return capsuleContent(q.get("capsule_id"));
            case "one_line_words": return oneLineWords(q.get("oneline_id"));
            case "mock_sections": return mockSections(q.get("mock_id"));
            case "mock_questions": return mockQuestions(q.get("mock_section_id"));
            default: return null;
        }
    }

    // ---- routes ----

    private JSONObject homeDetails() throws JSONException {
        // Each category carries is_quiz and is_capsule flags. It also carries the one list named
        // by its default_tab, under a key of that name.
        JSONArray out = new JSONArray();
        for (JSONObject c : categories) {
            JSONObject o = obj("category_id", c.getString("id"), "name", c.getString("name"),
                    "description", c.getString("description"), "short_description", c.getString("short_description"),
                    "sequence", c.getString("sequence"), "seen", c.getString("seen"),
                    "default_tab", c.getString("default_tab"), "status", c.getString("status"),
                    "is_quiz", list(c, QUIZ_SETS).isEmpty() ? "0" : "1",
                    "is_capsule", list(c, CAPSULES).isEmpty() ? "0" : "1");
            JSONArray tab = new JSONArray();
            switch (c.getString("default_tab")) {
                case "quiz":
                    for (JSONObject s : list(c, QUIZ_SETS)) {
                        tab.put(obj("subcategory_id", s.getString("id"), "subcatstatus", s.getString("status"),
                                "subcategory_name", s.getString("name"), "sequence_sub", s.getString("sequence")));
                    }
                    o.put("subcategory", tab);
                    break;
                case "capsule":
                    for (JSONObject s : list(c, CAPSULES)) {
                        tab.put(obj("capsule_id", s.getString("id"), "capsulename", s.getString("name"),
                                "sequence_capsule", s.getString("sequence"), "capsulestatus", s.getString("status")));
                    }
                    o.put("capsule", tab);
                    break;
                case "mock":
                    o.put("mock", mockItems(c));
                    break;
                case "oneline":
                    o.put("oneline", oneLineItems(c));
                    break;
                // A default_tab outside these four leaves the category without any list.
                default:
                    break;
            }
            out.put(o);
        }
        return obj("RESULT", "YES", "Message", "Home details found", "Data", obj("category", out));
    }

    private JSONObject categoryWithSubCat() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : categories) {
            JSONArray data = new JSONArray();
            for (JSONObject s : list(c, QUIZ_SETS)) {
                data.put(obj("subcategory_id", s.getString("id"), "status", s.getString("status"),
                        "subcategory_name", s.getString("name"), "sequence_sub", s.getString("sequence")));
            }
            JSONArray capsules = new JSONArray();
            for (JSONObject s : list(c, CAPSULES)) {
                capsules.put(obj("capsule_id", s.getString("id"), "name", s.getString("name"),
                        "sequence_capsule", s.getString("sequence"), "status", s.getString("status")));
            }
            JSONArray mock = mockItems(c);
            JSONArray oneline = oneLineItems(c);
            // Tab labels are added in a fixed order, and only for non-empty lists. For example, a
            // category with quiz sets and one-line lists but no capsules or mocks gets
            // ["Quiz","OneLine"].
            JSONArray subtabs = new JSONArray();
            if (data.length() > 0) subtabs.put("Quiz");
            if (capsules.length() > 0) subtabs.put("Concept or Notes");
            if (mock.length() > 0) subtabs.put("Speed Test");
            if (oneline.length() > 0) subtabs.put("OneLine");
            out.put(obj("sequence", c.getString("sequence"), "category_id", c.getString("id"),
                    "default_tab", c.getString("default_tab"), "name", c.getString("name"),
                    "status", c.getString("status"), "seen", c.getString("seen"),
                    "description", c.getString("description"), "short_description", c.getString("short_description"),
                    "subtabs", subtabs, "mock", mock, "oneline", oneline, "data", data, "capsules", capsules));
        }
        return obj("RESULT", "yes", "Terms", terms, "Data", out);
    }

    private JSONObject mockTest() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : categories) {
            List<JSONObject> mocks = list(c, MOCKS);
            // Categories without mocks are left out of this answer entirely.
            if (mocks.isEmpty()) {
                continue;
            }
            // mock_id is taken from the mock with the lowest sequence, because list sorts by
            // sequence.
            out.put(obj("short_description", c.getString("short_description"), "category_name", c.getString("name"),
                    "category_id", c.getString("id"), "terms", terms, "mock_id", mocks.get(0).getString("id"),
                    "description", c.getString("description"), "mock", mockItems(c)));
        }
        return obj("RESULT", "YES", "Message", "Mock tests found", "Data", obj("category", out));
    }

    private JSONObject quizQuestions(String id) throws JSONException {
        JSONObject set = find(QUIZ_SETS, id);
        if (set == null) {
            return notFound("quiz set", "subcategory_id", id, new JSONArray());
        }
        JSONArray out = new JSONArray();
        // Questions have no sequence field, so they all rank as 0 and keep their file order. qid
        // numbers them from 1 in that order.
        List<JSONObject> qs = list(set, "questions");
        for (int i = 0; i < qs.size(); i++) {
            JSONObject q = qs.get(i);
            // Each question needs at least four options, or getString throws and the request gets
            // 500; any options past the fourth are ignored.
            JSONArray opt = q.getJSONArray("options");
            out.put(obj("qid", String.valueOf(i + 1), "question", q.getString("question"),
                    "option_1", opt.getString(0), "option_2", opt.getString(1),
                    "option_3", opt.getString(2), "option_4", opt.getString(3),
                    "answer", q.getString("answer"), "explanation", q.getString("explanation")));
        }
        return obj("RESULT", "YES", "Message", "Questions found", "Data", out);
    }

    private JSONObject capsuleContent(String id) throws JSONException {
        JSONObject cap = find(CAPSULES, id);
        if (cap == null) {
            // Data is an empty object here because this route returns a single capsule, while the
            // list routes return an empty array.
            return notFound("capsule", "capsule_id", id, new JSONObject());
        }
        return obj("RESULT", "YES", "Message", "Capsule found", "Data", obj("capsule_id", cap.getString("id"),
                "name", cap.getString("name"), "content", cap.getString("content")));
    }

    private JSONObject oneLineWords(String id) throws JSONException {
        JSONObject ol = find(ONELINES, id);
        if (ol == null) {
            return notFound("one-line list", "oneline_id", id, new JSONArray());
        }
        JSONArray out = new JSONArray();
        // Each entry of "words" must be a string; each one is wrapped in an object under
        // "oneline_word".
        JSONArray words = ol.getJSONArray("words");
        for (int i = 0; i < words.length(); i++) {
            out.put(obj("oneline_word", words.getString(i)));
        }
        return obj("RESULT", "YES", "Message", "One-line words found", "Data", out);
    }

    private JSONObject mockSections(String id) throws JSONException {
        JSONObject mock = find(MOCKS, id);
        if (mock == null) {
            return notFound("mock test", "mock_id", id, new JSONArray());
        }
        // The owner map gives the category the mock was indexed under in the constructor.
        JSONObject cat = owner.get(mock);
        JSONArray out = new JSONArray();
        // Each section row repeats the mock's fields, such as time and name, alongside the
        // section's own fields.
        for (JSONObject s : list(mock, SECTIONS)) {
            out.put(obj("sequence_mock_section", s.getString("sequence"), "category_id", cat.getString("id"),
                    "mock_id", mock.getString("id"), "section_name", s.getString("name"),
                    "created_at", mock.getString("created_at"), "mock_section_id", s.getString("id"),
                    "time", mock.getString("time"), "modified_at", mock.getString("modified_at"),
                    "mock_test_name", mock.getString("name"), "status", s.getString("status"),
                    "sequence_mock", mock.getString("sequence"),
                    "question_count", String.valueOf(s.getJSONArray("questions").length())));
        }
        return obj("RESULT", "YES", "Message", "Sections found", "Data", out);
    }

    private JSONObject mockQuestions(String id) throws JSONException {
        JSONObject section = find(SECTIONS, id);
        if (section == null) {
            return notFound("mock section", "mock_section_id", id, new JSONArray());
        }
        JSONArray out = new JSONArray();
        List<JSONObject> qs = list(section, "questions");
        for (int i = 0; i < qs.size(); i++) {
            JSONObject q = qs.get(i);
            JSONArray opt = q.getJSONArray("options");
            // The shape differs from quizQuestions: numbering goes under qid_mock, the answer
            // under correct_answer, and there is no explanation.
            out.put(obj("qid_mock", String.valueOf(i + 1), "question", q.getString("question"),
                    "option_1", opt.getString(0), "option_2", opt.getString(1),
                    "option_3", opt.getString(2), "option_4", opt.getString(3),
                    "correct_answer", q.getString("answer")));
        }
        return obj("RESULT", "YES", "Message", "Questions found", "Data", out);
    }

    // ---- shared item shapes ----

    private JSONArray mockItems(JSONObject cat) throws JSONException {
        // In each item, "name" is the category's name, while the mock's own name goes under
        // mock_test_name.
        JSONArray out = new JSONArray();
        for (JSONObject m : list(cat, MOCKS)) {
            out.put(obj("category_id", cat.getString("id"), "mock_id", m.getString("id"),
                    "instruction", m.getString("instruction"), "name", cat.getString("name"),
                    "created_at", m.getString("created_at"), "time", m.getString("time"),
                    "mock_test_name", m.getString("name"), "modified_at", m.getString("modified_at"),
                    "sequence_mock", m.getString("sequence"), "status", m.getString("status")));
        }
        return out;
    }

    private JSONArray oneLineItems(JSONObject cat) throws JSONException {
        // As in mockItems, "name" holds the category's name and oneline_name holds the list's own
        // name.
        JSONArray out = new JSONArray();
        for (JSONObject o : list(cat, ONELINES)) {
            out.put(obj("oneline_id", o.getString("id"), "oneline_name", o.getString("name"),
                    "category_id", cat.getString("id"), "name", cat.getString("name"),
                    "created_at", o.getString("created_at"), "oneline_sequence", o.getString("sequence"),
                    "modified_at", o.getString("modified_at"), "status", o.getString("status")));
        }
        return out;
    }

    // ---- helpers ----

    private JSONObject find(String kind, String id) {
        // kind must be one of KINDS; other values have no map, and get would fail on null.
        return id == null ? null : byId.get(kind).get(id);
    }

    private static JSONObject notFound(String what, String param, String id, Object emptyData) throws JSONException {
        // With param "mock_id" and what "mock test", a null id gives "No mock_id given, so no mock
        // test found" and id "7" gives "No mock test with mock_id '7' found".
        String message = id == null ? "No " + param + " given, so no " + what + " found"
                : "No " + what + " with " + param + " '" + id + "' found";
        return obj("RESULT", "NO", "Message", message, "Data", emptyData);
    }

    /** A JSONObject from key, value, key, value, ... (keys keep this order in the output). */
    private static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        // kv must have an even length with String keys; an odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The objects of the array under key (none when absent), sorted by "sequence" when they have one. */
    private static List<JSONObject> list(JSONObject parent, String key) throws JSONException {
        // optJSONArray gives null both when the key is absent and when its value is not an array,
        // and both cases yield an empty list.
        JSONArray arr = parent.optJSONArray(key);
        return arr == null ? Collections.<JSONObject>emptyList() : sorted(arr);
    }

    private static List<JSONObject> sorted(JSONArray arr) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        // Every element must be an object; any other value makes getJSONObject throw.
        for (int i = 0; i < arr.length(); i++) {
            out.add(arr.getJSONObject(i));
        }
        // Stable: questions (which have no sequence) keep their file order.
        Collections.sort(out, (a, b) -> Integer.compare(seq(a), seq(b)));
        return out;
    }

    private static int seq(JSONObject o) {
        try {
            // optString also turns a numeric sequence into text, so 3 and "3" both give 3. " 3 "
            // gives 3 after trimming, and "abc" or a missing field gives 0.
            return Integer.parseInt(o.optString("sequence", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
