// Stand-in for the app's backend: a local HTTP server on 127.0.0.1 that speaks the app's wire format.
package standin.backend;

import com.dramerel.android.common.SubmitHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST .../V2/&lt;path&gt; with form field i = Base64(encrypt(JSON)) is answered by the handler
 * registered for &lt;path&gt;; the reply body is Base64(encrypt({"s":..,"m":..,"r":..})). The host is
 * ignored: start() points the JVM's HTTP proxy at this server. Any GET serves State.files, else the page of a
 * handler registered as "GET &lt;path&gt;" (the user's record pages). A multipart
 * body is read too: its file parts go to Call.files; one with _data in place of i is the avatar upload (AccountNewApi).
 * Areas: every class of this package named *Api that implements Area is registered at start.
 */
public final class StandInBackend {

    public static final int OK = 1000, FAIL = 1001, NO_USER = 2001, ARG_ERROR = 4000;

    /** Computes the whole reply envelope of one call. */
    public interface Handler {
        JsonObject handle(Call call);
    }

    /** One area of the API (e.g. UserApi); needs a public no-arg constructor. */
    public interface Area {
        void register(Map<String, Handler> routes);
    }

    private static StandInBackend current;
    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    private static final Map<String, String> savedProxy = new HashMap<>();

    public final State state;
    public final int port;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    private StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        port = server.getAddress().getPort();
        state = new State(base());
        for (Area area : areas()) {
            area.register(routes);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a fresh server (new State) on an ephemeral port and routes the JVM's HTTP through it. */
    public static synchronized StandInBackend start() {
        stop();
        try {
            current = new StandInBackend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String k : PROXY_KEYS) {
            savedProxy.put(k, System.getProperty(k));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(current.port));
        System.setProperty("http.nonProxyHosts", "");
        return current;
    }

    public static synchronized void stop() {
        if (current == null) {
            return;
        }
        current.server.stop(0);
        current = null;
        for (String k : PROXY_KEYS) {
            String v = savedProxy.get(k);
            if (v == null) {
                System.clearProperty(k);
            } else {
                System.setProperty(k, v);
            }
        }
    }

    /** The running server, or null. */
    public static synchronized StandInBackend current() {
        return current;
    }

    /** This server's base URL, without "/V2". */
    public String base() {
        return "http://127.0.0.1:" + port;
    }

    private static List<Area> areas() {
        String pkg = StandInBackend.class.getPackage().getName().replace('.', '/') + "/";
        List<String> names = new ArrayList<>();
        List<Area> out = new ArrayList<>();
        try {
            URL here = StandInBackend.class.getResource("StandInBackend.class");
            if ("jar".equals(here.getProtocol())) {
                ((JarURLConnection) here.openConnection()).getJarFile().stream().forEach(e -> names.add(e.getName()));
            } else {
                for (String f : new File(here.toURI()).getParentFile().list()) {
                    names.add(pkg + f);
                }
            }
            Collections.sort(names);
            for (String n : names) {
                if (n.startsWith(pkg) && n.endsWith("Api.class") && n.indexOf('/', pkg.length()) < 0 && !n.contains("$")) {
                    Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'));
                    if (Area.class.isAssignableFrom(c)) {
                        out.add((Area) c.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int v2 = path.indexOf("/V2/");
            if (v2 < 0 || "GET".equals(ex.getRequestMethod())) {
                byte[] file = state.files.get(path.replace("//", "/"));
                Handler page = v2 < 0 ? null : routes.get("GET " + path.substring(v2 + 4));
                if (file == null && page != null) file = page(page, String.valueOf(ex.getRequestURI().getQuery()));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            String api = path.substring(v2 + 4);
            Handler handler = routes.get(api);
            if (handler == null) {
                System.err.println("stand-in backend: no handler for " + api);
                send(ex, 404, new byte[0]);
                return;
            }
            JsonObject reply;
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> fields = form(ex, files);
            // The avatar upload sends _data (RSA) instead of i and gets its reply in its own AES key.
            boolean upload = fields.containsKey("_data");
            JsonObject in = upload ? AccountNewApi.readData(fields.get("_data")) : decode(fields.get("i"));
            Call call = new Call(api, in, ex.getRequestHeaders().getFirst("Authorization"), state, base(), files);
            synchronized (state) {
                reply = in == null ? call.fail(ARG_ERROR) : handler.handle(call);
            }
            String json = reply.toString();
            if (json.contains("null")) {
                throw new IllegalStateException("reply of " + api + " holds \"null\": " + json);
            }
            byte[] plain = json.getBytes(StandardCharsets.UTF_8);
            send(ex, 200, Base64.getEncoder().encode(upload ? AccountNewApi.seal(plain) : SubmitHelper.encryptMode(plain)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0]);
        }
    }

    /** A page computed by its "GET <path>" handler ({"t": title, "p": body}) for the caller its query's "i" names. */
    private byte[] page(Handler page, String query) {
        JsonObject in = null;
        for (String pair : query.split("&")) if (pair.startsWith("i=")) in = decode(pair.substring(2));
        JsonObject r;
        synchronized (state) {
            r = page.handle(new Call("", in == null ? new JsonObject() : in, null, state, base(), new HashMap<>()));
        }
        return State.page(r.get("t").getAsString(), r.get("p").getAsString());
    }

    /** The text fields of a url-encoded or multipart body; multipart file parts go to files. */
    private static Map<String, String> form(HttpExchange ex, Map<String, byte[]> files) throws IOException {
        Map<String, String> out = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            // Each part: CRLF, headers, CRLF CRLF, value, CRLF; Latin-1 keeps the bytes as they are.
            String sep = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.toString(StandardCharsets.ISO_8859_1).split(Pattern.quote(sep))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
                if (!name.find() || part.length() < head + 6) continue;
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (name.group(2) != null) {
                    files.put(name.group(1), value);
                } else {
                    out.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
            return out;
        }
        for (String pair : body.toString(StandardCharsets.ISO_8859_1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=)?");

    /** The "i" field back to JSON, or null when it is not of the wire format. */
    static JsonObject decode(String i) {
        try {
            byte[] plain = SubmitHelper.decryptMode(Base64.getMimeDecoder().decode(i));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean get = "GET".equals(ex.getRequestMethod());
        ex.getResponseHeaders().set("Content-Type", code == 200 && path.contains("/V2/") && !get ? "text/plain; charset=UTF-8"
                : path.endsWith(".html") || path.contains("/V2/") ? "text/html; charset=UTF-8" : "application/octet-stream");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its path, decoded params and token, with reply builders. */
    public static final class Call {
        public final String path;
        public final JsonObject in;
        public final String token;
        public final State state;
        public final String base;
        /** File parts of a multipart body by field name. */
        public final Map<String, byte[]> files;

        Call(String path, JsonObject in, String token, State state, String base, Map<String, byte[]> files) {
            this.path = path;
            this.in = in;
            this.token = token == null ? "" : token;
            this.state = state;
            this.base = base;
            this.files = files;
        }

        public boolean has(String key) {
            return in.has(key) && !in.get(key).isJsonNull();
        }

        /** The param as text; "" when absent. */
        public String str(String key) {
            return has(key) ? in.get(key).getAsString().trim() : "";
        }

        /** The param as a number; 0 when absent or not a number. */
        public int num(String key) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The caller: by the uid in "i", else by the Authorization token; null when neither. */
        public State.User user() {
            State.User u = num("i") > 0 ? state.userById(num("i")) : null;
            return u != null ? u : state.userByToken(token);
        }

        public JsonObject ok(Object r) {
            return reply(OK, "", r);
        }

        public JsonObject fail(int s) {
            return reply(s, "", null);
        }

        /** The envelope; m "" takes the default text of s; r null is left out. */
        public JsonObject reply(int s, String m, Object r) {
            JsonObject o = obj("s", s, "m", m.isEmpty() ? message(s) : m);
            if (r != null) {
                o.add("r", json(r));
            }
            return o;
        }

        /** The second envelope (lowercase paths): {"code": "<s>", "msg", "data"}. */
        public JsonObject okNew(Object data) {
            return replyNew(OK, "", data);
        }

        public JsonObject failNew(int code) {
            return replyNew(code, "", null);
        }

        public JsonObject replyNew(int code, String msg, Object data) {
            JsonObject o = obj("code", String.valueOf(code), "msg", msg.isEmpty() ? message(code) : msg);
            if (data != null) {
                o.add("data", json(data));
            }
            return o;
        }
    }

    static String message(int s) {
        switch (s) {
            case OK: return "成功";
            case FAIL: return "失败";
            case 2000: return "账号已在其他设备登录";
            case NO_USER: return "用户不存在";
            case 2005: return "已实名认证";
            case 2007: return "账号或密码错误";
            case 2008: return "类型错误";
            case 2301: return "手机号未注册";
            case 2302: return "手机号已注册";
            case 2305: return "用户名已存在";
            case 2401: return "验证码错误";
            case ARG_ERROR: return "参数错误";
            case 4001: return "手机号格式错误";
            default: return "操作失败";
        }
    }

    /** A JSON object from key, value pairs; a null value becomes "". */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** Value to JSON: JsonElement, Number, Boolean, Iterable (array), anything else as text; null as "". */
    public static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object e : (Iterable<?>) v) a.add(json(e));
            return a;
        }
        return new JsonPrimitive(v == null ? "" : v.toString());
    }

    /** Money text as the app shows it, e.g. "1,234.50". */
    public static String money(BigDecimal v) {
        return String.format(Locale.US, "%,.2f", v);
    }
}
