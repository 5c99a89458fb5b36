// Stand-in for the app's backend server: a small loopback HTTP server (JDK httpserver + gson)
// that answers the app's script+action endpoints from its own in-memory state and seed data.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Entry point of the stand-in backend. Routes on the script file name and the trimmed
 * {@code action} parameter only; host, scheme and path prefix are ignored.
 */
public class StubServer {

    /** One endpoint: reads the request, answers a JsonElement (JSON) or a String (as is). */
    interface Action {
        Object handle(Req r) throws Exception;
    }

    /** A running server: its base URL and a way to stop it. */
    public static class Running {
        public final String baseUrl;
        public final StubServer server;

        Running(String baseUrl, StubServer server) {
            this.baseUrl = baseUrl;
            this.server = server;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        /** Stops the server and deletes the files uploaded to it. */
        public void stop() {
            server.http.stop(0);
            try (java.util.stream.Stream<Path> files = Files.list(server.uploads)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Files.deleteIfExists(f);
                }
                Files.deleteIfExists(server.uploads);
            } catch (IOException ignored) {
                // the temporary directory is left behind
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Running running = start(port);
        System.out.println("stand-in server listening on " + running.baseUrl);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static Running start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.uploads = Files.createTempDirectory("stubserver-uploads");
        s.loadSeed();
        MemberHandlers.register(s);
        ContentHandlers.register(s);
        GardenHandlers.register(s);
        s.http.createContext("/", s::serve);
        s.http.start();
        return new Running(s.base, s);
    }

    HttpServer http;
    String base;
    Path uploads;
    JsonObject seed;
    final Map<String, Action> routes = new HashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> seqs = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> generated = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();

    void on(String script, String action, Action a) {
        routes.put(script + "/" + action, a);
    }

    // ------------------------------------------------------------------ seed

    private void loadSeed() throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/server/seed.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = absolutize(new JsonParser().parse(reader)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    add(e.getKey(), row.getAsJsonObject().deepCopy());
                }
            }
        }
        // Follow-read sentences: each sound's children become rows, the sound gets count/duration.
        for (JsonObject sound : rows("sounds")) {
            JsonArray children = sound.has("children") ? sound.remove("children").getAsJsonArray() : null;
            if (children == null) {
                continue;
            }
            int total = 0;
            int hz = n(sound, "hz") > 0 ? n(sound, "hz") : 440;
            for (JsonElement c : children) {
                JsonObject child = c.getAsJsonObject();
                int secs = n(child, "secs");
                total += secs;
                add("sound_children", o("sound_id", s(sound, "id"), "content", s(child, "content"),
                        "sound_duration", String.valueOf(secs), "sound_children_url", tone(hz, secs)));
            }
            sound.addProperty("count", children.size());
            sound.addProperty("sound_duration", String.valueOf(total));
            sound.addProperty("sound_url", tone(hz, total));
        }
    }

    private JsonElement absolutize(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@/")) {
            return new JsonPrimitive(base + e.getAsString().substring(1));
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolutize(x));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), absolutize(x.getValue()));
            }
            return o;
        }
        return e;
    }

    String tone(int hz, int secs) {
        return base + "/tone/" + hz + "/" + secs + ".wav";
    }

    String image(String colour, String name) {
        return base + "/img/" + colour + "/" + name + ".png";
    }

    // ------------------------------------------------------------------ table store

    List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject add(String table, JsonObject row) {
        int next = seqs.getOrDefault(table, 0) + 1;
        if (row.has("id")) {
            try {
                next = Math.max(next, Integer.parseInt(s(row, "id")));
            } catch (NumberFormatException ignored) {
                // a non-numeric id keeps the sequence as it is
            }
        } else {
            row.addProperty("id", String.valueOf(next));
        }
        seqs.put(table, next);
        if (!row.has("in_time")) {
            row.addProperty("in_time", String.valueOf(now()));
        }
        rows(table).add(row);
        return row;
    }

    JsonObject find(String table, String id) {
        for (JsonObject row : rows(table)) {
            if (s(row, "id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (p.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = where(table, p);
        return l.isEmpty() ? null : l.get(0);
    }

    boolean remove(String table, Predicate<JsonObject> p) {
        return rows(table).removeIf(p);
    }

    /** Newest first (by numeric id). */
    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
        return l;
    }

    // ------------------------------------------------------------------ members shared by handlers

    JsonObject member(String id) {
        return id == null || id.isEmpty() ? null : find("members", id);
    }

    /** The User object the app parses as memberInfo. */
    JsonObject userInfo(JsonObject m) {
        if (m == null) {
            return new JsonObject();
        }
        return o("id", s(m, "id"), "user_name", s(m, "user_name"), "tel", s(m, "tel"),
                "login_type", s(m, "login_type"), "photo_url", s(m, "photo_url"), "gender", s(m, "gender"),
                "nickname", s(m, "nickname"), "is_vip", isVip(m) ? 1 : 0, "vip_time", s(m, "vip_time"),
                "user_code", s(m, "user_code"), "user_type", s(m, "user_type"), "qr_code", s(m, "qr_code"));
    }

    boolean isVip(JsonObject m) {
        return m != null && n(m, "is_vip") == 1 && num(m, "vip_time") > now();
    }

    JsonObject newMember(String tel, String password) {
        JsonObject m = add("members", o("tel", tel, "password", password, "user_name", tel,
                "login_type", "mobile", "gender", "0", "is_vip", 0, "vip_time", "", "user_type", "1",
                "qr_code", "", "doudou", 0, "cover_picture", "", "payee_account", "", "payee_real_name", ""));
        String id = s(m, "id");
        m.addProperty("user_code", String.valueOf(100000 + Integer.parseInt(id)));
        m.addProperty("nickname", "用户" + (tel.length() > 4 ? tel.substring(tel.length() - 4) : id));
        m.addProperty("photo_url", image("8fb8de", "head" + id));
        return m;
    }

    /** Makes, remembers and logs an SMS code for a phone. */
    String smsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The SMS code last made for a phone (null when none is waiting), for a test that registers through the app. */
    public String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    boolean checkCode(String phone, String code) {
        return !phone.isEmpty() && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    /** Spends gold beans; false (and nothing changes) when the balance is short. */
    boolean spend(JsonObject m, int jindou, String type, String remarks) {
        if (m == null || jindou < 0 || n(m, "doudou") < jindou) {
            return false;
        }
        m.addProperty("doudou", n(m, "doudou") - jindou);
        add("cost", o("member_id", s(m, "id"), "user_name", s(m, "user_name"), "nickname", s(m, "nickname"),
                "photo_url", s(m, "photo_url"), "doudou", jindou, "type", type, "type_tag", type, "remarks", remarks));
        return true;
    }

    void earn(JsonObject m, int jindou, JsonObject from, String type) {
        m.addProperty("doudou", n(m, "doudou") + jindou);
        add("income", o("member_id", s(m, "id"), "user_name", s(from, "user_name"), "nickname", s(from, "nickname"),
                "photo_url", s(from, "photo_url"), "doudou", jindou, "type", type, "type_tag", type));
    }

    /** Follows a user has, as a set of followed ids. */
    boolean follows(String me, String ta) {
        return first("follows", f -> s(f, "member_id").equals(me) && s(f, "ta_id").equals(ta)) != null;
    }

    int count(String table, Predicate<JsonObject> p) {
        return where(table, p).size();
    }

    // ------------------------------------------------------------------ http

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/files/")) {
                Path f = uploads.resolve(name);
                if (!name.contains("..") && Files.isRegularFile(f)) {
                    send(ex, 200, contentType(name), Files.readAllBytes(f));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/tone/")) {
                String[] parts = path.split("/");
                int hz = Integer.parseInt(parts[2]);
                int secs = Integer.parseInt(name.replace(".wav", ""));
                send(ex, 200, "audio/wav", generated.computeIfAbsent(path, k -> wav(hz, Math.min(secs, 120))));
                return;
            }
            if (path.startsWith("/img/")) {
                String colour = path.split("/")[2];
                send(ex, 200, "image/png", generated.computeIfAbsent("img" + colour, k -> png(colour)));
                return;
            }
            if (path.startsWith("/page/")) {
                String key = name.replace(".html", "");
                JsonObject pages = seed.getAsJsonObject("pages");
                String body = pages.has(key) ? pages.get(key).getAsString() : null;
                if (body == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html(key, body).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Req r = new Req(this, ex);
            String script = name.endsWith(".php") ? name.substring(0, name.length() - 4) : name;
            String action = r.p("action");
            Action a = routes.get(script + "/" + action);
            if (a == null) {
                a = routes.get(script + "/");
            }
            if (a == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        o("status", 0, "info", "unknown: " + script + " " + action).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (this) {
                out = a.handle(r);
            }
            if (out instanceof JsonElement) {
                send(ex, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            } else if (String.valueOf(out).startsWith("<")) {
                send(ex, 200, "text/html; charset=utf-8", String.valueOf(out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/plain; charset=utf-8", String.valueOf(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    o("status", 0, "info", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".amr")) return "audio/amr";
        if (n.endsWith(".aac") || n.endsWith(".m4a")) return "audio/aac";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    /** Stores an uploaded file and answers its absolute URL. */
    String store(String fileName, byte[] data) throws IOException {
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && fileName.length() - dot <= 6) {
            ext = fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = Long.toHexString(System.nanoTime()) + Integer.toHexString(random.nextInt(0xffff)) + ext;
        Files.write(uploads.resolve(name), data);
        return base + "/files/" + name;
    }

    /** A mono 16-bit 8 kHz WAV tone of the given length, fading in and out. */
    static byte[] wav(int hz, int secs) {
        int rate = 8000;
        int samples = rate * Math.max(secs, 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            double env = Math.min(1.0, Math.min(i, samples - i) / 800.0);
            int v = (int) (Math.sin(2 * Math.PI * hz * i / rate) * 6000 * env);
            writeShort(out, v);
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, (v >>> 16) & 0xffff);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    /** A 96x96 solid PNG of colour rrggbb. */
    static byte[] png(String colour) {
        int rgb;
        try {
            rgb = Integer.parseInt(colour, 16);
        } catch (NumberFormatException e) {
            rgb = 0x999999;
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ request

    /** A request's parameters (query, form or multipart; uploaded files become their URLs). */
    static class Req {
        final StubServer server;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null) {
                if (type.toLowerCase().startsWith("multipart/")) {
                    parseMultipart(body, type);
                } else {
                    parseQuery(new String(body, StandardCharsets.UTF_8));
                }
            }
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void parseMultipart(byte[] body, String type) throws IOException {
            String boundary = null;
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.startsWith("boundary=")) {
                    boundary = part.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2);
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (name != null) {
                    if (fileName != null) {
                        String url = server.store(fileName, data);
                        files.put(name, url);
                        params.put(name, url);
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String headerValue(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) {
                    continue;
                }
                for (String part : line.split(";")) {
                    part = part.trim();
                    if (part.startsWith(key + "=")) {
                        return part.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** A parameter, trimmed; "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, i("page_num", 1));
        }

        JsonObject me() {
            String id = p("member_id");
            if (id.isEmpty()) {
                id = p("user_id");
            }
            return server.member(id);
        }
    }

    // ------------------------------------------------------------------ json helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<Object>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key) {
        return (int) num(o, key);
    }

    static long num(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Copies the named keys (missing ones as ""). */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from != null && from.has(k) ? from.get(k).deepCopy() : new JsonPrimitive(""));
        }
        return o;
    }

    static List<JsonObject> page(List<JsonObject> all, int page) {
        int from = Math.min(all.size(), (page - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    static JsonObject ok(String info) {
        return o("status", 1, "info", info);
    }

    static JsonObject fail(String info) {
        return o("status", 0, "info", info);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String dateTime(JsonObject row) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(row, "in_time") * 1000));
    }

    /** "刚刚" / "N分钟前" / "N小时前" / "N天前" from a row's in_time. */
    static String timelong(JsonObject row) {
        long d = now() - num(row, "in_time");
        if (d < 60) return "刚刚";
        if (d < 3600) return d / 60 + "分钟前";
        if (d < 86400) return d / 3600 + "小时前";
        return d / 86400 + "天前";
    }
}
