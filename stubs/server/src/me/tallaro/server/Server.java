// Stand-in for the app's server (replacement server, not the real one): HTTP, routing, envelope, session, files.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * POST &lt;package&gt;.&lt;Service&gt;.&lt;method&gt;/&lt;ver&gt;/vN → route key "Service.method/vN" → a group.
 * The session is the cookie "sid" (Set-Cookie: sid=...; Path=/ at login, registration and company switch).
 */
public class Server {
    static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList(
            "EnterpriseAppService.login/v1", "EnterpriseAppService.registered/v1", "EnterpriseAppService.forgetPassWd/v1",
            "IdentifyingCodeService.check/v1", "IdentifyingCodeService.sendZhimeLimit/v1", "SysUserService.existPhone/v1",
            "EnterpriseAppService.verifyInvitationCode/v1", "AdvertisingService.getLoadAd/v1",
            "ChinaAreaService.getAreaFileUrl/v1", "PostClassifyService.getPostClassifyJson/v1", "InterfacesService.getUrl/v1",
            "InterfacesService.getBaiduAccessToken/v1", "MobileApplyService.enterpriseAppVersion/v1",
            "sys.anonymousGetUploadToken", "sys.logout/v1"));

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Group> routes = new HashMap<String, Group>();
    /** Uploaded file bodies by file id. */
    final Map<Long, byte[]> files = new HashMap<Long, byte[]>();

    /** One file per endpoint group; each names the route keys it answers. */
    abstract static class Group {
        Server srv;

        abstract String[] routes();

        abstract Object call(String key, Req r);
    }

    private Server(int port) throws IOException {
        store = Store.load();
        Group[] groups = {new AccountApi(), new ConfigApi(), new NewsApi(), new MissionApi(), new StatsApi(),
                new OrgApi(), new CompanyApi(), new RecruitApi(), new LetterApi()};
        for (Group g : groups) {
            g.srv = this;
            for (String k : g.routes()) {
                routes.put(k, g);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (Throwable t) {
                    t.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8), null);
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
    }

    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Back to the seed data, as a server started anew: stored rows, sessions and files are gone. */
    public void reset() {
        synchronized (store) {
            store.seed();
            files.clear();
        }
    }

    /** The code of the last SMS sent (to the phone, or to any where null) and not yet used: what the phone shows. */
    public String smsCode(String phone) {
        return lastSms(phone, "code");
    }

    /** What the last SMS to the phone was sent for ("register", "resetPW"), as its text tells the phone. */
    public String smsScene(String phone) {
        return lastSms(phone, "scene");
    }

    private String lastSms(String phone, String field) {
        synchronized (store) {
            List<JsonObject> sent = phone == null ? store.all("smsCodes") : store.where("smsCodes", "phone", phone);
            return sent.isEmpty() ? null : Req.str(sent.get(sent.size() - 1), field);
        }
    }

    /** Takes a row out of the store, as when an article is taken down (the app has no call for that). */
    public void remove(String table, long id) {
        synchronized (store) {
            store.delete(table, id);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("server on http://127.0.0.1:" + s.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/mc/post/")) {
            send(ex, 200, "application/json", json(upload(path.substring(9), query(ex), body, base)), null);
        } else if (path.startsWith("/files/") || path.startsWith("/static/") || path.startsWith("/h5")) {
            synchronized (store) {
                Object[] f = ConfigApi.get(this, path);
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                } else {
                    send(ex, 200, (String) f[0], (byte[]) f[1], null);
                }
            }
        } else {
            String[] cookie = new String[1];
            JsonObject env = api(path, new String(body, StandardCharsets.UTF_8), sid(ex), base, cookie);
            send(ex, 200, "application/json;charset=utf-8", json(env), cookie[0]);
        }
    }

    /** Runs one API call and wraps it in the BaseType envelope. */
    private JsonObject api(String path, String body, String sid, String base, String[] cookie) {
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        String[] dot = seg[0].split("\\.");
        String key = dot[dot.length - 2] + "." + dot[dot.length - 1];
        if (seg.length > 2 && seg[2].matches("v\\d+")) {
            key += "/" + seg[2];
        }
        synchronized (store) {
            JsonObject session = sid == null ? null : store.first("sessions", "sid", sid);
            if (session == null && !PUBLIC.contains(key)) {
                return envelope("FAIL_SYS_SESSION_EXPIRED", "请重新登录", null);
            }
            if (session != null && Req.bool(session, "replaced") && !PUBLIC.contains(key)) {
                return envelope("FAIL_SYS_SESSION_EXPIRED_LENGTH", "您的账号已在其他设备登录", null);
            }
            Req r = new Req(form(body), store, session, base);
            Group g = routes.get(key);
            try {
                if (g == null) {
                    throw Req.fail("FAIL_BIZ_NOT_IMPLEMENTED", "接口未实现:" + key);
                }
                Object data = g.call(key, r);
                if (r.session != null && r.session != session) {
                    cookie[0] = "sid=" + Req.str(r.session, "sid") + "; Path=/";
                }
                return envelope("SUCCESS", "调用成功", data);
            } catch (Req.Fail f) {
                System.out.println("[server] " + key + " -> " + f.code + "::" + f.getMessage());
                return envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                System.out.println("[server] " + key + " failed: " + e);
                e.printStackTrace(System.out);
                return envelope("FAIL_SYS_ERROR", "服务器错误", null);
            }
        }
    }

    /** New session for the user in the company; sessions of the same user from before are replaced. */
    static JsonObject bind(Req r, long userId, long companyId) {
        for (JsonObject s : r.store.where("sessions", "userId", userId)) {
            s.addProperty("replaced", true);
        }
        r.session = r.store.insert("sessions", Req.o("sid", UUID.randomUUID().toString().replace("-", ""),
                "userId", userId, "companyId", companyId));
        return r.session;
    }

    static JsonObject envelope(String code, String msg, Object data) {
        JsonArray ret = new JsonArray();
        ret.add(code + "::" + msg);
        JsonObject o = Req.o("ret", ret, "retType", "SUCCESS".equals(code) ? 1 : 0);
        o.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : Req.GSON.toJsonTree(data));
        return o;
    }

    /** Raw upload to a one-use token: stores the body and answers its URL (no envelope). */
    private JsonObject upload(String token, Map<String, String> q, byte[] body, String base) {
        synchronized (store) {
            JsonObject t = store.first("uploadTokens", "token", token);
            if (t == null || Req.bool(t, "used")) {
                return Req.o("success", false, "domain", new JsonArray());
            }
            t.addProperty("used", true);
            String name = q.containsKey("fileName") && !q.get("fileName").isEmpty() ? q.get("fileName") : Req.str(t, "fileName");
            JsonObject f = store.insert("files", Req.o("name", name, "size", body.length));
            files.put(Req.num(f, "id"), body);
            JsonArray domain = new JsonArray();
            domain.add(base + "/files/" + Req.num(f, "id") + "/" + enc(name));
            return Req.o("success", true, "domain", domain);
        }
    }

    static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    private static String sid(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String c : line.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("sid")) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<String, String>();
        for (String p : body.split("&")) {
            if (p.isEmpty()) {
                continue;
            }
            String[] kv = p.split("=", 2);
            try {
                m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (Exception e) {
                m.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return m;
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return form(q == null ? "" : q);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] json(JsonObject o) {
        return Req.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(code, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }
}
