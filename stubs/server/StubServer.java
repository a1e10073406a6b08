/*
 * Stand-in for the app's HTTP API server (the /v1/... API, the pay centre's /sdk/credit/... and
 * /v1/monitor), which can't be had. A small working server on 127.0.0.1: state lives in memory for
 * the run, seeded from stubs/server/seed.json; every answer is computed from the request and that
 * state. Start: StubServer.start() (free port) or `main`, which prints the base URL.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler answers a request: JSON (sent as the envelope's data), an Out, or throws Fail. */
    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern path, Handler handler) { }

    /** A reply sent as it is: status, content type, body. */
    record Out(int status, String type, byte[] body) {
        static Out json(int status, JsonElement body) {
            return new Out(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An error answered as a non-2xx status with the error envelope {meta:{code,message}}. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;
        long retryAfter;
        Fail(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    final State state;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final ExecutorService executor;
    private final ImServer im;

    private StubServer(HttpServer http, State state) throws IOException {
        this.http = http;
        this.state = state;
        this.im = new ImServer(this);
        Accounts.register(this);
        Community.register(this);
        Chat.register(this);
        Ugc.register(this);
        Pay.register(this);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, job -> {
            Thread t = new Thread(job, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Binds 127.0.0.1 at a free port, seeded from stubs/server/seed.json. */
    public static StubServer start() throws IOException { return start(0); }

    public static StubServer start(int port) throws IOException {
        Path seed = Path.of(System.getProperty("stub.seed", "stubs/server/seed.json"));
        JsonObject json = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        return new StubServer(http, new State(json));
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** "host:port" of the IM stand-in (ImServer) that runs beside this server. */
    public String imHost() { return im.host(); }

    public void stop() {
        im.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    /** The user id an IM token from /v1/im/registerIM stands for, or null. */
    public String imUser(String token) {
        synchronized (state) { return state.imTokens.get(token); }
    }

    /** The push token that the device with this identifier last registered (POST /v1/devices), or null. */
    public String devicePushToken(String identifier) {
        synchronized (state) {
            JsonObject d = state.devices.get(identifier);
            return d == null || !d.has("push") ? null : d.getAsJsonObject("push").get("token").getAsString();
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.println("IM " + s.imHost());
    }

    void get(String path, Handler h) { route("GET", path, h); }

    void post(String path, Handler h) { route("POST", path, h); }

    void any(String path, Handler h) { route("*", path, h); }

    void route(String method, String path, Handler h) {
        String regex = path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Out out;
        try {
            out = dispatch(new Req(this, ex));
        } catch (Fail f) {
            out = Out.json(f.status, errorBody(f.code, f.getMessage()));
            if (f.status == 429) ex.getResponseHeaders().set("X-RateLimit-Reset", String.valueOf(f.retryAfter));
        } catch (Exception e) {
            out = Out.json(500, errorBody(500, String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Date",
                DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        ex.getResponseHeaders().set("Content-Type", out.type());
        String expired = state.clientExpired(ex.getRequestHeaders().getFirst("User-Agent"));
        if (expired != null) ex.getResponseHeaders().set("Putong-Client-Version-Expires-At", expired);
        ex.sendResponseHeaders(out.status(), out.body().length == 0 ? -1 : out.body().length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.body()); }
    }

    private Out dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals("*") && !route.method().equals(r.method)) continue;
            r.match = m;
            Object result;
            synchronized (state) { result = route.handler().handle(r); }
            if (result instanceof Out o) return o;
            if (result instanceof JsonObject o && o.has("meta")) return Out.json(200, o);
            return Out.json(200, env(result));
        }
        throw pathKnown ? new Fail(405, 405, "method not allowed") : new Fail(404, 404, "no such endpoint");
    }

    static JsonObject errorBody(int code, String message) {
        return o("meta", o("code", code, "message", message));
    }

    /** The success envelope {meta:{code:0,message:"ok"}, data}. */
    static JsonObject env(Object data) {
        return o("meta", o("code", 0, "message", "ok"), "data", data == null ? JsonNull.INSTANCE : tree(data));
    }

    /** The envelope of one page: data, pagination (offset, limit, total, links) and timestamp. */
    static JsonObject page(Req r, Object data, int offset, int limit, int total) {
        JsonObject e = env(data);
        String next = offset + limit < total ? r.path + "?offset=" + (offset + limit) + "&limit=" + limit : null;
        String prev = offset > 0 ? r.path + "?offset=" + Math.max(0, offset - limit) + "&limit=" + limit : null;
        // the app's lists go on from pagination.offset: where the next page starts (total after the last)
        e.add("pagination", o("localId", "", "offset", Math.min(offset + limit, total), "limit", limit, "total", total,
                "links", o("next", next, "previous", prev)));
        e.addProperty("timestamp", System.currentTimeMillis());
        return e;
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(x -> a.add(tree(x)));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** One request: method, path, query, headers, body (JSON, form or multipart). */
    static final class Req {
        final StubServer server;
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        Matcher match;
        private JsonObject json;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.query = form(ex.getRequestURI().getRawQuery());
            this.body = ex.getRequestBody().readAllBytes();
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String p(String group) { return URLDecoder.decode(match.group(group), StandardCharsets.UTF_8); }

        /** The base URL the client used, so returned file URLs reach this server. */
        String base() {
            String host = header("Host");
            return host == null ? server.baseUrl() : "http://" + host;
        }

        /** The body as JSON; a form body (a=1&b=2) reads as an object of strings. */
        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                json = new JsonObject();
                if (text.startsWith("{")) {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } else if (!text.isEmpty() && !isMultipart()) {
                    form(text).forEach(json::addProperty);
                }
            }
            return json;
        }

        /** A named value from the query, else the body; "" when absent. */
        String arg(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int intArg(String name, int fallback) {
            try { return Integer.parseInt(arg(name)); } catch (NumberFormatException e) { return fallback; }
        }

        /** The signed-in user that the Authorization (or pay centre sessionid) header names. */
        State.User user() {
            State.User u = server.state.userByCredentials(header("Authorization"), header("sessionid"));
            if (u == null) throw new Fail(401, 401, "unauthorized");
            return u;
        }

        boolean isMultipart() {
            String type = header("Content-Type");
            return type != null && type.startsWith("multipart/");
        }

        /** The first file part of a multipart body: [file name, content type, bytes]. */
        Object[] filePart() {
            String type = header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) return new Object[] {"upload.bin", "application/octet-stream", body};
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.contains("filename=")) continue;
                String head = part.substring(0, split);
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return new Object[] {name.find() ? name.group(1) : "upload.bin",
                        ct.find() ? ct.group(1) : "application/octet-stream",
                        content.getBytes(StandardCharsets.ISO_8859_1)};
            }
            throw new Fail(400, 40000, "no file part");
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A PNG of one solid shape (circle, square, triangle or diamond) in argb on a clear ground. */
    static byte[] png(int w, int h, int argb, String shape) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double cx = w / 2.0, cy = h / 2.0, r = Math.min(w, h) * 0.42;
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                double dx = x + 0.5 - cx, dy = y + 0.5 - cy;
                boolean in = switch (shape) {
                    case "square" -> Math.abs(dx) <= r && Math.abs(dy) <= r;
                    case "triangle" -> dy <= r && dy >= -r && Math.abs(dx) <= (dy + r) / 2;
                    case "diamond" -> Math.abs(dx) + Math.abs(dy) <= r;
                    case "fill" -> true;
                    default -> dx * dx + dy * dy <= r * r;
                };
                int c = in ? argb : 0;
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
                raw.write(c >>> 24);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 6;
        chunk(png, "IHDR", ihdr);
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        putInt(len, 0, (int) crc.getValue());
        out.writeBytes(len);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
