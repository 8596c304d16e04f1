// Stand-in for the app's web API (FeedApi): an in-memory store seeded from seed.json, served on 127.0.0.1 at a free port.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FeedServer {
    static final int PAGE = 3;
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    static final Comparator<JsonObject> NEWEST_FIRST = (a, b) -> ts(b).compareTo(ts(a));

    private final HttpServer http;
    private final String base;
    private final JsonArray sections;
    private final JsonObject account;
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, BigDecimal[]> seen = new HashMap<>();
    private final List<String> devices = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    private int nextId = 1;

    private FeedServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text;
        try (InputStream in = FeedServer.class.getResourceAsStream("/server/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Media URLs in the seed are written relative to this server's address.
        JsonObject seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        sections = seed.getAsJsonArray("sections");
        account = seed.getAsJsonObject("account");
        for (JsonElement p : seed.getAsJsonArray("posts")) posts.add(p.getAsJsonObject());
        posts.sort(NEWEST_FIRST);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : e.getValue().getAsJsonArray()) list.add(c.getAsJsonObject());
            list.sort(NEWEST_FIRST);
            comments.put(e.getKey(), list);
        }
        http.createContext("/", this::handle);
    }

    public static FeedServer start() {
        try {
            FeedServer server = new FeedServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** {seen_start_timestamp, seen_end_timestamp} last sent with a feed load of that section, or null. */
    public synchronized BigDecimal[] lastSeenRange(String sectionId) { return seen.get(sectionId); }

    public synchronized List<String> devices() { return new ArrayList<>(devices); }

    /** "METHOD /path?query" of every request, in order. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    public synchronized byte[] file(String fileId) { return files.get(fileId); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        String type = "application/json; charset=utf-8";
        try {
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            requests.add(method + " " + ex.getRequestURI());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String[] seg = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String id = seg.length > 2 ? seg[2] : null;
            String route = seg[0].equals("api") && seg.length > 1 ? method + " " + seg[1] + (id != null ? "/id" : "") : method + " " + seg[0];
            // Writes need an access token handed out by convert-token; reads stay open.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (route.matches("(POST|DELETE) (like|delete-post|comment)/id|POST post(-file)?")
                    && (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))))
                throw new Status(401, "Authentication credentials were not provided or are invalid.");
            switch (route) {
                case "GET media":
                    type = seg[seg.length - 1].endsWith(".mp4") ? "video/mp4" : "image/png";
                    out = type.equals("video/mp4") ? MP4 : PNG;
                    break;
                case "GET files":
                    out = seg.length > 1 ? files.get(seg[1]) : null;
                    type = "application/octet-stream";
                    break;
                case "GET feed-sections":
                    JsonArray list = new JsonArray();
                    for (JsonElement s : sections)
                        if (!bool(s.getAsJsonObject(), "adult") || "true".equals(q.get("adult"))) list.add(s);
                    out = object("section_list", list);
                    break;
                case "GET feed": out = feed(q); break;
                case "GET post/id": out = post(id); break;
                case "POST like/id":
                case "DELETE like/id": out = like(id, method.equals("POST")); break;
                case "POST delete-post/id": out = delete(id); break;
                case "GET comments/id": out = post(id) == null ? null : comments(id, num(q.get("timestamp"))); break;
                case "POST comment/id": out = comment(id, json(body)); break;
                case "GET personal-info": out = account; break;
                case "POST fcm-device": out = device(new String(body, StandardCharsets.UTF_8).trim()); break;
                case "POST convert-token": out = login(json(body)); break;
                case "POST post-file": out = upload(ex.getRequestHeaders().getFirst("Content-Type"), body); break;
                case "POST post": out = create(json(body)); break;
                default: throw new Status(404, "no such endpoint: " + route);
            }
            if (out == null) throw new Status(404, "not found");
        } catch (Status s) {
            code = s.code;
            out = object("detail", s.getMessage());
        } catch (IllegalArgumentException | IllegalStateException | JsonParseException | NullPointerException e) {
            code = 400;
            out = object("detail", String.valueOf(e.getMessage()));
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JsonObject feed(Map<String, String> q) {
        String sectionId = q.get("feed_section_id");
        if (section(sectionId) == null) throw new Status(404, "no such section");
        if (q.containsKey("seen_start_timestamp") || q.containsKey("seen_end_timestamp"))
            seen.put(sectionId, new BigDecimal[]{num(q.get("seen_start_timestamp")), num(q.get("seen_end_timestamp"))});
        BigDecimal cursor = num(q.get("timestamp"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : posts)
            if (sectionId.equals(str(p, "section_id")) && (cursor == null || ts(p).compareTo(cursor) < 0)) found.add(p);
        return page(found, "post_list", "next_page");
    }

    private JsonObject like(String id, boolean liked) {
        JsonObject p = post(id);
        if (p == null) return null;
        if (bool(p, "has_liked") != liked) {
            p.addProperty("has_liked", liked);
            p.addProperty("like_count", (p.has("like_count") ? p.get("like_count").getAsInt() : 0) + (liked ? 1 : -1));
        }
        JsonObject out = object("post_id", id);
        out.add("has_liked", p.get("has_liked"));
        out.add("like_count", p.get("like_count"));
        return out;
    }

    private JsonObject delete(String id) {
        JsonObject p = post(id);
        if (p == null) return null;
        if (!bool(p, "can_delete")) throw new Status(403, "not your post");
        posts.remove(p);
        comments.remove(id);
        return object("deleted", id);
    }

    private JsonObject comments(String postId, BigDecimal cursor) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : comments.getOrDefault(postId, List.of()))
            if (cursor == null || ts(c).compareTo(cursor) < 0) found.add(c);
        return page(found, "comment_list", "previous");
    }

    private JsonObject comment(String postId, JsonObject in) {
        if (post(postId) == null) return null;
        String text = str(in, "text");
        if (text == null || text.isBlank()) throw new Status(400, "text is required");
        JsonObject c = object("text", text);
        c.addProperty("author_name", "You");
        c.addProperty("author_profile_photo_url", base + "media/you.png");
        c.addProperty("timestamp", newest(comments.getOrDefault(postId, List.of())).add(BigDecimal.ONE));
        comments.computeIfAbsent(postId, k -> new ArrayList<>()).add(0, c);
        return comments(postId, null);
    }

    private JsonObject device(String deviceId) {
        if (deviceId.isEmpty()) throw new Status(400, "device id is required");
        devices.add(deviceId);
        return object("install_id", "install-" + nextId++);
    }

    /**
     * A real token exchange checks the token with the provider that issued it, but this stub
     * accepts any non-blank token except "bad" or one ending in ".bad", and makes the access token
     * from its hash code.
     */
    private JsonObject login(JsonObject in) {
        String token = str(in, "token");
        if (token == null || token.isBlank()) throw new Status(400, "token is required");
        if (token.equals("bad") || token.endsWith(".bad")) throw new Status(401, "invalid token");
        JsonObject out = object("access_token", "access-" + Integer.toHexString(token.hashCode()));
        tokens.add(str(out, "access_token"));
        out.addProperty("user_icon", base + "media/you.png");
        return out;
    }

    private JsonObject upload(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw new Status(400, "multipart body expected");
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        // ISO-8859-1 maps bytes 1:1, so string offsets are byte offsets.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int part = s.indexOf(boundary);
        int start = part < 0 ? -1 : s.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : s.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) throw new Status(400, "no file part");
        String id = "f" + nextId++;
        files.put(id, s.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        JsonObject out = object("file_id", id);
        out.addProperty("file_url", base + "files/" + id);
        return out;
    }

    private JsonObject create(JsonObject in) {
        String sectionId = str(in, "feed_section_id");
        if (section(sectionId) == null) throw new Status(400, "unknown feed_section_id");
        JsonArray fileList = new JsonArray();
        for (String fileId : ids(in.get("file_id_list"))) {
            if (!files.containsKey(fileId)) throw new Status(400, "unknown file id " + fileId);
            fileList.add(fileEntry(base + "files/" + fileId));
        }
        if (str(in, "external_url") != null) fileList.add(fileEntry(str(in, "external_url")));
        if (fileList.isEmpty()) throw new Status(400, "a file or external_url is required");
        JsonObject p = object("post_id", "p" + nextId++);
        p.addProperty("section_id", sectionId);
        p.addProperty("post_view_type", str(in, "post_view_type") != null ? str(in, "post_view_type") : "TXP");
        p.addProperty("post_type", str(in, "post_type"));
        p.addProperty("post_text", str(in, "post_text"));
        p.addProperty("author_name", "You");
        p.addProperty("author_profile_photo_url", base + "media/you.png");
        p.addProperty("created_on", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now()));
        p.addProperty("timestamp", newest(posts).add(BigDecimal.ONE));
        p.add("file_list", fileList);
        p.addProperty("like_count", 0);
        p.addProperty("has_liked", false);
        p.addProperty("can_delete", true);
        posts.add(0, p);
        return p;
    }

    private JsonObject post(String id) {
        for (JsonObject p : posts) if (p.get("post_id").getAsString().equals(id)) return p;
        return null;
    }

    private JsonObject section(String id) {
        for (JsonElement s : sections) if (str(s.getAsJsonObject(), "id").equals(id)) return s.getAsJsonObject();
        return null;
    }

    private static JsonObject page(List<JsonObject> found, String listName, String cursorName) {
        JsonArray list = new JsonArray();
        found.stream().limit(PAGE).forEach(list::add);
        JsonObject out = object(listName, list);
        if (found.size() > PAGE) out.addProperty(cursorName, ts(found.get(PAGE - 1)).toPlainString());
        return out;
    }

    private static JsonObject fileEntry(String url) {
        JsonObject f = object("file_url", url);
        f.addProperty("thumbnail_url", url);
        return f;
    }

    private static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) out.add(id.getAsString());
            return out;
        }
        // org.json writes a Java list as its toString(), e.g. "[f1, f2]".
        for (String id : e.getAsString().replaceAll("[\\[\\]\"]", "").split("[,\\s]+")) if (!id.isEmpty()) out.add(id);
        return out;
    }

    private static BigDecimal newest(List<JsonObject> list) {
        return list.stream().map(FeedServer::ts).max(BigDecimal::compareTo).orElse(BigDecimal.valueOf(Instant.now().getEpochSecond()));
    }

    private static BigDecimal ts(JsonObject o) { return o.get("timestamp").getAsBigDecimal(); }

    private static BigDecimal num(String s) { return s == null || s.isEmpty() ? null : new BigDecimal(s); }

    private static boolean bool(JsonObject o, String key) { return o.has(key) && o.get(key).getAsBoolean(); }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value); else o.addProperty(key, (String) value);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    static final class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
