/*
 * Requests under /parse/ are checked against the app id and client key (file downloads skip this
 * check), then read from the JSON body plus query parameters, and routed under one class-wide
 * lock. All users, sessions, objects and files live in maps that exist only as long as the process
 * runs.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Parse server that the Parse Android SDK 1.17.3 talks to (REST under
 * /parse/): users sign up, log in, read "me" and log out with session tokens; objects and files
 * that the app saves are kept in memory; cloud functions answer as a licence server that always
 * refuses (no order, no device, nothing activated), except setUsersAcls, which makes the user's
 * record private to the user.
 */
public final class ParseServer {

    /** Parse's error codes that this server answers with (as com.parse.ParseException names them). */
    private static final int INTERNAL_SERVER_ERROR = 1;
    private static final int OBJECT_NOT_FOUND = 101;
    private static final int USERNAME_MISSING = 200;
    private static final int PASSWORD_MISSING = 201;
    private static final int USERNAME_TAKEN = 202;
    private static final int INVALID_SESSION_TOKEN = 209;

    /** A user that exists from the start, for sign-in without a sign-up first. */
    public static final String USERNAME = "viewer";
    public static final String PASSWORD = "viewer-pass";

    private final String applicationId;
    private final String clientKey;
    /** className -> objectId -> object (users are class "_User", without their password). */
    private final Map<String, Map<String, JSONObject>> classes = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ParseServer(String applicationId, String clientKey) {
        this.applicationId = applicationId;
        this.clientKey = clientKey;
    }

    /** Serves on localhost:port for the app id and client key of the app's strings. */
    public static void start(int port, String applicationId, String clientKey) throws IOException {
        ParseServer parse = new ParseServer(applicationId, clientKey);
        try {
            parse.signUp(new JSONObject().put("username", USERNAME).put("password", PASSWORD));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpServer server = Http.bind(port);
        server.createContext("/parse/", exchange -> {
            try {
                parse.handle(exchange);
            } catch (Exception e) {
                reply(exchange, 500, error(INTERNAL_SERVER_ERROR, String.valueOf(e)));
            }
        });
        server.start();
    }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().substring("/parse/".length());
        String method = ex.getRequestMethod();
        if (method.equals("GET") && path.startsWith("files/")) {
            byte[] data;
            synchronized (ParseServer.class) {
                data = files.get(path.substring(path.lastIndexOf('/') + 1));
            }
            if (data == null) Http.send(ex, 404, "text/plain", new byte[0]);
            else Http.send(ex, 200, "application/octet-stream", data);
            return;
        }
        if (!applicationId.equals(ex.getRequestHeaders().getFirst("X-Parse-Application-Id"))
                || !clientKey.equals(ex.getRequestHeaders().getFirst("X-Parse-Client-Key"))) {
            reply(ex, 403, new JSONObject().put("error", "unauthorized"));
            return;
        }
        byte[] raw = Http.body(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (path.startsWith("files/")) {
            String name = token(12) + "_" + path.substring("files/".length());
            synchronized (ParseServer.class) {
                files.put(name, raw);
            }
            String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/parse/files/" + applicationId + "/" + name;
            reply(ex, 201, new JSONObject().put("name", name).put("url", url));
            return;
        }
        JSONObject body = raw.length > 0 && type != null && type.startsWith("application/json")
                ? new JSONObject(new String(raw, StandardCharsets.UTF_8)) : new JSONObject();
        for (Map.Entry<String, String> p : Http.query(ex).entrySet()) body.put(p.getKey(), p.getValue());
        // the SDK sends GET requests that carry parameters as POST with "_method"
        if (body.has("_method")) method = (String) body.remove("_method");
        String session = ex.getRequestHeaders().getFirst("X-Parse-Session-Token");
        synchronized (ParseServer.class) {
            route(ex, method, path, body, session);
        }
    }

    private void route(HttpExchange ex, String method, String path, JSONObject body, String session) throws Exception {
        String[] parts = path.split("/");
        String userId = session == null ? null : sessions.get(session);
        if (path.equals("users") && method.equals("POST")) {
            JSONObject user = signUp(body);
            if (user.has("code")) reply(ex, 400, user);
            else reply(ex, 201, user);
        } else if (path.equals("login")) {
            JSONObject user = null;
            for (JSONObject u : objects("_User").values()) {
                if (u.getString("username").equals(body.optString("username"))) user = u;
            }
            if (user == null || !passwords.get(user.getString("objectId")).equals(body.optString("password"))) {
                reply(ex, 404, error(OBJECT_NOT_FOUND, "Invalid username or password."));
            } else {
                reply(ex, 200, new JSONObject(user.toString()).put("sessionToken", newSession(user.getString("objectId"))));
            }
        } else if (path.equals("logout")) {
            sessions.remove(session);
            reply(ex, 200, new JSONObject());
        } else if (session != null && userId == null) {
            reply(ex, 400, error(INVALID_SESSION_TOKEN, "Invalid session token"));
        } else if (path.equals("users/me")) {
            if (userId == null) reply(ex, 400, error(INVALID_SESSION_TOKEN, "Invalid session token"));
            else reply(ex, 200, new JSONObject(objects("_User").get(userId).toString()).put("sessionToken", session));
        } else if (parts[0].equals("functions") && parts.length == 2) {
            if (parts[1].equals("setUsersAcls") && userId != null) {
                JSONObject acl = new JSONObject().put(userId, new JSONObject().put("read", true).put("write", true));
                objects("_User").get(userId).put("ACL", acl).put("updatedAt", now());
                reply(ex, 200, new JSONObject().put("result", "ok"));
            } else {
                // the licence server: no order, no device, nothing activated
                reply(ex, 200, new JSONObject().put("result",
                        new JSONObject().put("success", false).put("orderText", "").put("devices", new JSONArray())));
            }
        } else if (parts[0].equals("classes") && parts.length == 2 && method.equals("POST")) {
            JSONObject object = copyFields(body, new JSONObject()).put("objectId", token(10)).put("createdAt", now());
            object.put("updatedAt", object.get("createdAt"));
            objects(parts[1]).put(object.getString("objectId"), object);
            reply(ex, 201, new JSONObject().put("objectId", object.get("objectId")).put("createdAt", object.get("createdAt")));
        } else if (parts[0].equals("classes") && parts.length == 2) {
            reply(ex, 200, new JSONObject().put("results", find(parts[1], body.opt("where"))));
        } else if (parts[0].equals("classes") && parts.length == 3 && objects(parts[1]).containsKey(parts[2])) {
            // An object is read, changed or deleted without looking at its ACL, unlike Parse
            // Server, which refuses objects that the session may not read or write.
            JSONObject object = objects(parts[1]).get(parts[2]);
            if (method.equals("PUT")) {
                copyFields(body, object).put("updatedAt", now());
                reply(ex, 200, new JSONObject().put("updatedAt", object.get("updatedAt")));
            } else if (method.equals("DELETE")) {
                objects(parts[1]).remove(parts[2]);
                reply(ex, 200, new JSONObject());
            } else {
                reply(ex, 200, object);
            }
        } else if (parts[0].equals("classes") && parts.length == 3) {
            reply(ex, 404, error(OBJECT_NOT_FOUND, "Object not found."));
        } else {
            reply(ex, 404, error(INTERNAL_SERVER_ERROR, "Unknown path " + path));
        }
    }

    /** A new user with a session, or Parse's error when a field is missing or the name is taken. */
    private JSONObject signUp(JSONObject body) throws JSONException {
        String username = body.optString("username");
        String password = body.optString("password");
        if (username.isEmpty()) return error(USERNAME_MISSING, "A username is needed.");
        if (password.isEmpty()) return error(PASSWORD_MISSING, "A password is needed.");
        for (JSONObject u : objects("_User").values()) {
            if (u.getString("username").equals(username)) return error(USERNAME_TAKEN, "Account already exists for this username.");
        }
        JSONObject user = copyFields(body, new JSONObject()).put("objectId", token(10)).put("createdAt", now());
        user.remove("password");
        user.put("updatedAt", user.get("createdAt"));
        objects("_User").put(user.getString("objectId"), user);
        passwords.put(user.getString("objectId"), password);
        return new JSONObject().put("objectId", user.get("objectId")).put("createdAt", user.get("createdAt"))
                .put("sessionToken", newSession(user.getString("objectId")));
    }

    /** The objects of a class whose fields equal those of where (pointers: the same objectId). */
    private JSONArray find(String className, Object where) throws JSONException {
        JSONObject constraints = where instanceof String ? new JSONObject((String) where) : where == null ? new JSONObject() : (JSONObject) where;
        JSONArray results = new JSONArray();
        for (JSONObject object : objects(className).values()) {
            boolean match = true;
            for (Iterator<String> keys = constraints.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object wanted = constraints.get(key);
                Object value = object.opt(key);
                // Only equality is tested, unlike Parse Server. A constraint with an operator such
                // as $in or $gt is a JSONObject, so it matches only a pointer with the same
                // objectId. Limit, skip, order and count sent with the query are ignored.
                match &= wanted instanceof JSONObject
                        ? value instanceof JSONObject && ((JSONObject) wanted).optString("objectId").equals(((JSONObject) value).optString("objectId"))
                        : String.valueOf(wanted).equals(String.valueOf(value));
            }
            if (match) results.put(object);
        }
        return results;
    }

    /** Copies the saved fields; a field sent as {"__op":"Delete"} is removed. */
    private static JSONObject copyFields(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = from.get(key);
            // Only the Delete operation is applied. Other __op values such as Increment or
            // AddUnique are stored as the raw object, where Parse Server applies them to the
            // field.
            if (value instanceof JSONObject && "Delete".equals(((JSONObject) value).optString("__op"))) to.remove(key);
            else to.put(key, value);
        }
        return to;
    }

    private Map<String, JSONObject> objects(String className) {
        return classes.computeIfAbsent(className, c -> new LinkedHashMap<>());
    }

    private String newSession(String userId) {
        String token = "r:" + token(32);
        sessions.put(token, userId);
        return token;
    }

    private String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(chars.charAt(random.nextInt(chars.length())));
        return s.toString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("error", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, int status, JSONObject json) throws IOException {
        Http.send(ex, status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
