/*
 * The stand-in shop server's state (see StubServer): the catalogue read from catalogue.json, and in memory the
 * members, issued SMS codes, tokens and everything a member changes (cart, addresses, favourites, history,
 * orders, vouchers, prizes, notices, chat, balance, withdrawals).
 */
package com.valmeren.zyqp.stubserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Shop {
    static final String DATA = "stubs/server/com/valmeren/zyqp/stubserver/catalogue.json";

    public static class Member {
        public final int id;
        public final String mobile;
        public final String myInviteCode;
        public String token;
        public String openid;
        public int pid;
        public int isShopper;
        public String name, avatar, birthday, truename = "", contact = "", shopName = "", shopAddress = "", property = "";
        public int sex;
        public long balanceCents;
        public boolean newcomer = true;
        public final List<Map<String, Object>> cart = new ArrayList<>();
        public final List<Map<String, Object>> addresses = new ArrayList<>();
        public final List<Integer> favourites = new ArrayList<>();
        public final List<Integer> history = new ArrayList<>();
        public final List<Map<String, Object>> orders = new ArrayList<>();
        public final List<Map<String, Object>> vouchers = new ArrayList<>();
        public final List<Map<String, Object>> prizes = new ArrayList<>();
        public final List<Map<String, Object>> notices = new ArrayList<>();
        public final List<Map<String, Object>> chat = new ArrayList<>();
        public final List<Map<String, Object>> withdrawals = new ArrayList<>();
        public final Set<Integer> closed = new HashSet<>();

        Member(int id, String mobile, String myInviteCode) {
            this.id = id;
            this.mobile = mobile;
            this.myInviteCode = myInviteCode;
            this.name = "user" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
    }

    public final String host;
    public final Map<String, Object> cat;
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final long started = now();
    private final Map<String, Member> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    @SuppressWarnings("unchecked")
    Shop(String host) {
        this.host = host;
        try (InputStream in = open()) {
            cat = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (Exception e) {
            throw new IllegalStateException("catalogue " + DATA, e);
        }
        for (Map<String, Object> l : list("lotteries")) l.put("start_time", started);
    }

    private static InputStream open() throws Exception {
        InputStream in = Shop.class.getResourceAsStream("catalogue.json");
        return in != null ? in : Files.newInputStream(Paths.get(System.getProperty("zyqp.stub.catalogue", DATA)));
    }

    int next() {
        return ++seq;
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    Member byToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    Member member(String mobile) {
        Member m = members.get(mobile);
        if (m == null) {
            m = new Member(next(), mobile, "Q" + randomDigits(5));
            m.avatar = img("avatar/" + m.id + ".png");
            // the newcomer gift, as api/member/spree gives it: the catalogue's vouchers, once, when registered
            TradeRoutes.giveNewcomerVouchers(this, m);
            members.put(mobile, m);
        }
        return m;
    }

    /** Issues a new token; the member's old one goes stale. */
    String login(Member m) {
        if (m.token != null) tokens.remove(m.token);
        m.token = md5Token(m);
        tokens.put(m.token, m);
        return m.token;
    }

    void logout(Member m) {
        tokens.remove(m.token);
        m.token = null;
    }

    private String md5Token(Member m) {
        return StubServer.md5(m.id + ":" + randomDigits(16) + ":" + System.nanoTime());
    }

    /** Takes the code issued to the number; any other code fails. */
    void useCode(String mobile, String code) throws StubServer.Fail {
        String issued = codes.get(mobile);
        if (issued == null || !issued.equals(code)) throw new StubServer.Fail(400, "验证码错误");
        codes.remove(mobile);
    }

    /** The announced version's package if the path is the download get_version announces (else null): a small archive naming the version. */
    @SuppressWarnings("unchecked")
    synchronized byte[] apk(String path) throws IOException {
        Map<String, Object> app = (Map<String, Object>) cat.get("app");
        if (!path.equals(app.get("download"))) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry manifest = new ZipEntry("META-INF/MANIFEST.MF");
            manifest.setTime(started * 1000);
            zip.putNextEntry(manifest);
            zip.write(("Manifest-Version: 1.0\r\nVersion-Name: " + app.get("new_version") + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    String img(String name) {
        return host + "img/" + name;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) cat.get(key);
    }

    Map<String, Object> goods(int id) throws StubServer.Fail {
        for (Map<String, Object> g : list("goods")) if (i(g, "goods_id") == id) return g;
        throw new StubServer.Fail(400, "no such goods: " + id);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> spec(Map<String, Object> g, int specId) {
        List<Map<String, Object>> specs = (List<Map<String, Object>>) g.get("specs");
        for (Map<String, Object> s : specs) if (i(s, "spec_id") == specId) return s;
        return specs.get(0);
    }

    String goodsImage(Map<String, Object> g) {
        return img("goods/" + i(g, "goods_id") + ".png");
    }

    static int i(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).intValue() : v == null ? 0 : Integer.parseInt(v.toString());
    }

    static long cents(Object price) {
        return Math.round(Double.parseDouble(String.valueOf(price)) * 100);
    }

    static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** One page of a list: the page (from 1) of the given size. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
