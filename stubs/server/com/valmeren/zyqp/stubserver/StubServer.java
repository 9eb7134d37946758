/*
 * Stand-in for the shop's own API server (the host HttpConst.API_BASE_URL_NEW names) and its H5 and image
 * host (HttpConst.WEB_HOST), which can't be had here. An HTTP server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1 and a free port, holding its state in memory (Shop) and its catalogue in catalogue.json beside
 * this file. It checks the signature headers the app sends and the member's token (303 for a stale one) and
 * answers in both envelopes the app parses: code/message/datas (BaseResult) and resultCode/resultMsg/datas
 * (ApiResponseEntity); a path it doesn't know gets HTTP 404. It serves the announced version's package at the
 * download URL get_version announces. Started in-process by the tests and by the start through startForApp(),
 * which sets the setting zyqp.api.base that HttpConst reads.
 */
package com.valmeren.zyqp.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    /** The one setting: the API base URL; HttpConst derives WEB_HOST from it. */
    public static final String SETTING = "zyqp.api.base";
    private static StubServer running;

    public interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** An answer with a code other than 200. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path, its form fields (decoded) and the member its token names. */
    public static class Req {
        public final String path;
        public final Map<String, String> p;
        public Shop.Member m;
        public String channel;

        Req(String path, Map<String, String> p) {
            this.path = path;
            this.p = p;
        }

        public String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        public int num(String k, int def) {
            try {
                return Integer.parseInt(p.get(k).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public String need(String k) throws Fail {
            String v = p.get(k);
            if (v == null || v.isEmpty()) throw new Fail(400, "missing " + k);
            return v;
        }
    }

    private static class Route {
        final boolean login;
        final boolean dataKey;
        final Handler h;

        Route(boolean login, boolean dataKey, Handler h) {
            this.login = login;
            this.dataKey = dataKey;
            this.h = h;
        }
    }

    public final String base;
    public final Shop shop;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        shop = new Shop(base + "/");
        PassportRoutes.add(this);
        MemberRoutes.add(this);
        GoodsRoutes.add(this);
        TradeRoutes.add(this);
        ShopRoutes.add(this);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on a free port. */
    public static StubServer start() {
        return start(0);
    }

    private static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the one server of this JVM and points the app at it: on the port the setting names when it
     * names this machine (the build reserves one for the tests), else on a free port, written to the
     * setting. Call it before the app's net classes load. Under Robolectric every sandbox has its own
     * copy of this class, so the copy of the system class loader holds the server. Returns its base URL.
     */
    public static synchronized String startForApp() {
        Class<?> home = home();
        if (home != StubServer.class) return (String) call(home, "startForApp");
        if (running == null) {
            String set = System.getProperty(SETTING, "");
            running = start(set.matches("http://127\\.0\\.0\\.1:\\d+") ? Integer.parseInt(set.substring(set.lastIndexOf(':') + 1)) : 0);
            System.setProperty(SETTING, running.base);
        }
        return running.base;
    }

    /** The SMS code the running server issued to the number and logged (null if none). */
    public static synchronized String issuedCode(String mobile) {
        Class<?> home = home();
        if (home != StubServer.class) return (String) call(home, "issuedCode", mobile);
        synchronized (running.shop) {
            return running.shop.codes.get(mobile);
        }
    }

    /** Sets the app versions the running server announces (get_version): the newest and the lowest still allowed. */
    @SuppressWarnings("unchecked")
    public static synchronized void setVersion(String newVersion, String minVersion) {
        Class<?> home = home();
        if (home != StubServer.class) {
            call(home, "setVersion", newVersion, minVersion);
            return;
        }
        synchronized (running.shop) {
            Map<String, Object> app = (Map<String, Object>) running.shop.cat.get("app");
            app.put("new_version", newVersion);
            app.put("min_version", minVersion);
        }
    }

    private static Class<?> home() {
        try {
            return Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return StubServer.class;
        }
    }

    private static Object call(Class<?> home, String name, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return home.getMethod(name, types).invoke(null, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** A path answered only with a member's valid token. */
    void on(String path, Handler h) {
        routes.put(path, new Route(true, false, h));
    }

    /** A path answered without login (the token is still read if sent). */
    void open(String path, Handler h) {
        routes.put(path, new Route(false, false, h));
    }

    /** A path whose result class reads its payload from "data" rather than "datas". */
    void onData(String path, boolean login, Handler h) {
        routes.put(path, new Route(login, true, h));
    }

    /** The signature util.AesApp computes: MD5 hex of the params sorted by key as k=v joined by '&', then the timestamp and the token. */
    static String sign(Map<String, String> params, String ts, String token) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(b.append(b.length() > 0 ? "&" : "").append("timestamp=").append(ts).append("&token=").append(token).toString());
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", image(path));
                return;
            }
            if (path.startsWith("wd_app/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path, ex.getRequestURI().getQuery()));
                return;
            }
            byte[] apk = shop.apk(path);
            if (apk != null) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            // a path no route knows: HTTP 404, with the envelope saying so
            send(ex, routes.containsKey(path) ? 200 : 404, "application/json; charset=utf-8", gson.toJson(answer(ex, path, body)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(HttpExchange ex, String path, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        if (type.startsWith("multipart/")) {
            // the app signs an upload over no params; the file part is kept for the handler
            form.put("_file", new String(Multipart.part(body, type, "pic"), StandardCharsets.ISO_8859_1));
        } else {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        Req r = new Req(path, form);
        Route route = routes.get(path);
        int code = 200;
        String msg = "ok";
        Object datas = null;
        boolean dataKey = false;
        synchronized (shop) {
            try {
                if (route == null) throw new Fail(404, "no such path: " + path);
                dataKey = route.dataKey;
                String ts = ex.getRequestHeaders().getFirst("timestamp");
                String sig = ex.getRequestHeaders().getFirst("signature");
                Map<String, String> signed = new HashMap<>(form);
                signed.remove("_file");
                String token = String.valueOf(ex.getRequestHeaders().getFirst("token"));
                if (ts == null || sig == null || !sig.equals(sign(signed, ts, token))) throw new Fail(400, "signature mismatch");
                r.channel = ex.getRequestHeaders().getFirst("channel-id");
                r.m = shop.byToken(token);
                if (route.login && r.m == null) throw new Fail(303, "登录信息失效，请重新登录");
                datas = route.h.handle(r);
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("resultCode", code);
        out.put("message", msg);
        out.put("resultMsg", msg);
        out.put(dataKey ? "data" : "datas", datas);
        return out;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    /** A solid square whose colour comes from the image's name; an uploaded avatar is sent back as it came. */
    private byte[] image(String path) throws IOException {
        byte[] up = shop.uploads.get(path);
        if (up != null) return up;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The H5 pages: a plain page naming the page asked for and its query. */
    private byte[] page(String path, String query) {
        String q = query == null ? "" : query.replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>"
                + path.substring("wd_app/".length()) + "</h3><p>" + q + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Enough of multipart/form-data to take one part's bytes. */
    static class Multipart {
        static byte[] part(byte[] body, String type, String name) {
            String b = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
            String s = new String(body, StandardCharsets.ISO_8859_1);
            int at = s.indexOf("name=\"" + name + "\"");
            if (at < 0) return new byte[0];
            int start = s.indexOf("\r\n\r\n", at) + 4;
            int end = s.indexOf("\r\n" + b, start);
            return s.substring(start, end < 0 ? s.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        }
    }
}
