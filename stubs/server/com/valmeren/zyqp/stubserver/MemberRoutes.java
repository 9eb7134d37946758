/*
 * The stand-in shop server's (StubServer) member paths: profile and avatar, addresses and areas, favourites
 * and browsing history, vouchers, lotteries (prizes: a draw's first entrant wins it once it ends, see end()),
 * notices and the service chat, personal tags and the real-name verification (its fee is paid from the
 * balance; WeChat and Alipay answer unpaid).
 */
package com.valmeren.zyqp.stubserver;

import static com.valmeren.zyqp.stubserver.Shop.i;
import static com.valmeren.zyqp.stubserver.Shop.map;
import static com.valmeren.zyqp.stubserver.Shop.money;
import static com.valmeren.zyqp.stubserver.Shop.now;
import static com.valmeren.zyqp.stubserver.Shop.page;
import static com.valmeren.zyqp.stubserver.Shop.pages;

import com.valmeren.zyqp.stubserver.Shop.Member;
import com.valmeren.zyqp.stubserver.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MemberRoutes {
    private static final String[] TAGS = {"Cooking", "Home", "Gadgets", "Beauty", "Baby", "Sports", "Travel", "Reading", "Pets"};
    private static final long VERIFY_CENTS = 100;

    private MemberRoutes() {
    }

    static void add(StubServer s) {
        Shop shop = s.shop;
        s.on("api/member/member_info", r -> {
            Member m = r.m;
            m.name = r.p.getOrDefault("nickname", m.name);
            m.sex = r.num("sex", m.sex);
            m.birthday = r.p.getOrDefault("birthday", m.birthday);
            m.truename = r.p.getOrDefault("member_truename", m.truename);
            m.contact = r.p.getOrDefault("contact", m.contact);
            m.shopName = r.p.getOrDefault("shop_name", m.shopName);
            m.shopAddress = r.p.getOrDefault("shop_address", m.shopAddress);
            return map();
        });
        s.on("api/member/upload_avatar", r -> {
            byte[] pic = r.str("_file").getBytes(StandardCharsets.ISO_8859_1);
            if (pic.length == 0) throw new Fail(400, "missing pic");
            String name = "avatar/" + r.m.id + "-" + shop.next() + ".jpg";
            shop.uploads.put("img/" + name, pic);
            r.m.avatar = shop.img(name);
            return map("member_avatar", r.m.avatar);
        });
        // addresses
        s.on("api/address/rows", r -> map("list", r.m.addresses));
        s.on("api/address/add", r -> {
            Map<String, Object> a = address(r, map("address_id", shop.next(), "is_default", r.m.addresses.isEmpty() ? 1 : 0));
            r.m.addresses.add(a);
            return map("address_id", a.get("address_id"));
        });
        s.on("api/address/update", r -> {
            address(r, findAddress(r.m, r.num("address_id", 0)));
            return map();
        });
        s.on("api/address/del", r -> {
            Map<String, Object> a = findAddress(r.m, r.num("address_id", 0));
            r.m.addresses.remove(a);
            if (i(a, "is_default") == 1 && !r.m.addresses.isEmpty()) r.m.addresses.get(0).put("is_default", 1);
            return map();
        });
        s.on("api/address/default_address", r -> {
            Map<String, Object> a = findAddress(r.m, r.num("address_id", 0));
            for (Map<String, Object> o : r.m.addresses) o.put("is_default", o == a ? 1 : 0);
            return map();
        });
        s.on("api/address/edit_info", r -> map("address_info", findAddress(r.m, r.num("address_id", 0))));
        s.open("api/address/area_rows", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : shop.list("areas")) {
                if (i(a, "parent") == r.num("area_id", 0)) rows.add(map("area_id", i(a, "area_id"), "area_name", a.get("area_name")));
            }
            return map("list", rows);
        });
        // favourites and history
        s.on("api/member/goods_collect", r -> {
            int id = r.num("goods_id", 0);
            shop.goods(id);
            if (!r.m.favourites.remove((Integer) id)) r.m.favourites.add(0, id);
            return GoodsRoutes.detail(shop, r.m, id);
        });
        s.on("api/member/collect_rows", r -> goodsPage(shop, r.m.favourites, r.num("page", 1)));
        s.on("api/member/browsing_history", r -> goodsPage(shop, r.m.history, r.num("page", 1)));
        // vouchers
        s.on("api/member/voucher_rows", r -> {
            int size = r.num("size", 10);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : r.m.vouchers) if (r.num("type", 0) == 0 || state(v) == r.num("type", 0)) rows.add(voucher(v));
            return map("total", pages(rows.size(), size), "pages", pages(rows.size(), size), "list", page(rows, r.num("page", 1), size));
        });
        s.on("api/member/spree", r -> {
            // the newcomer gift: the catalogue's vouchers, once per member
            if (r.m.vouchers.isEmpty()) TradeRoutes.giveNewcomerVouchers(shop, r.m);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : r.m.vouchers) rows.add(voucher(v));
            return map("total", rows.size(), "pages", 1, "list", rows);
        });
        // lotteries
        s.on("api/lottery/my", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : r.m.prizes) {
                Map<String, Object> l = lottery(shop, i(p, "lottery_id"));
                // lottery_status: 1 open, 2 drawn; type 1 lists every entry, type 2 the won ones
                int status = open(l) ? 1 : 2;
                if (r.num("type", 0) == 2 && !won(shop, r.m, l)) continue;
                rows.add(map("lottery_member_id", p.get("lottery_member_id"), "lottery_id", p.get("lottery_id"), "title", l.get("title"),
                        "cover_image", shop.img("lottery/" + i(l, "lottery_id") + ".png"), "end_time", end(l), "lottery_status", status,
                        "is_win", won(shop, r.m, l) ? 1 : 0, "is_receive", p.get("is_receive"), "status_mes", status == 1 ? "进行中" : won(shop, r.m, l) ? "已中奖" : "未中奖"));
            }
            return map("total", pages(rows.size(), 10), "list", page(rows, r.num("page", 1), 10));
        });
        s.on("api/lottery/detail", r -> {
            Map<String, Object> l = lottery(shop, r.num("lottery_id", 0));
            Map<String, Object> mine = entry(r.m, i(l, "lottery_id"));
            List<Map<String, Object>> who = new ArrayList<>();
            for (Member o : entrants(shop, l)) {
                who.add(map("is_my", o == r.m ? 1 : 0, "member_avatar", o.avatar, "member_name", o.name, "is_win", won(shop, o, l) ? 1 : 0,
                        "redemption_status", i(entry(o, i(l, "lottery_id")), "is_receive")));
            }
            String cover = shop.img("lottery/" + i(l, "lottery_id") + ".png");
            return map("gift", map("title", l.get("gift_title"), "cover_image", shop.goodsImage(shop.goods(i(l, "goods_id")))),
                    "lottery_info", map("title", l.get("title"), "is_win", won(shop, r.m, l) ? 1 : 0, "is_receive", mine == null ? 0 : mine.get("is_receive"),
                            "join_lottery_num", who.size(), "image", java.util.Collections.singletonList(cover), "start_time", shop.started,
                            "end_time", end(l), "lottery_member_num", who.size(), "lottery_status", open(l) ? 1 : 2,
                            "status_mes", open(l) ? "进行中" : "已开奖", "member_join_status", mine == null ? 0 : 1,
                            "desc_info", "Buy " + l.get("gift_title") + " to join", "lottery_rule", "The first member to join wins once the draw ends."),
                    "lottery_member", who);
        });
        s.on("api/lottery/lottery_status", r -> {
            for (Map<String, Object> p : r.m.prizes) {
                Map<String, Object> l = lottery(shop, i(p, "lottery_id"));
                if (won(shop, r.m, l) && i(p, "marked") == 0) {
                    Map<String, Object> g = shop.goods(i(l, "goods_id"));
                    return map("lottery_member_id", p.get("lottery_member_id"), "lottery_id", l.get("lottery_id"), "title", l.get("title"),
                            "cover_image", shop.img("lottery/" + i(l, "lottery_id") + ".png"), "gift_title", l.get("gift_title"),
                            "gift_cover_image", shop.goodsImage(g), "is_win", 1);
                }
            }
            return map("is_win", 0);
        });
        s.on("api/lottery/mark", r -> {
            for (Map<String, Object> p : r.m.prizes) if (i(p, "lottery_member_id") == r.num("lottery_member_id", -1)) p.put("marked", 1);
            return map();
        });
        s.on("api/lottery/winning_status", r -> {
            // the open draws the member hasn't joined (id: the draw's), and the draws they won and haven't
            // redeemed (id: their entry's), until the popup closes that id
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : shop.list("lotteries")) {
                int id = i(l, "lottery_id");
                Map<String, Object> mine = entry(r.m, id);
                if (open(l) && mine == null && !r.m.closed.contains(id)) {
                    rows.add(map("id", id, "type", 1, "lottery_id", id, "bg_image", shop.img("lottery/" + id + ".png"),
                            "tg_url", shop.host + "wd_app/product.html?goods_id=" + i(l, "goods_id")));
                } else if (won(shop, r.m, l) && i(mine, "is_receive") == 0 && !r.m.closed.contains(i(mine, "lottery_member_id"))) {
                    rows.add(map("id", mine.get("lottery_member_id"), "type", 1, "lottery_id", id, "bg_image", shop.img("lottery/won-" + id + ".png"),
                            "tg_url", shop.host + "wd_app/product.html?goods_id=" + i(l, "goods_id")));
                }
            }
            return map("list", rows);
        });
        s.on("api/lottery/close_status", r -> {
            // the popup sends every id it showed, joined by commas ("4,7,9")
            for (String id : r.str("id").split(",")) if (id.trim().matches("\\d+")) r.m.closed.add(Integer.parseInt(id.trim()));
            return map();
        });
        s.on("api/lottery/redemption", r -> {
            Map<String, Object> l = lottery(shop, r.num("lottery_id", 0));
            Map<String, Object> p = entry(r.m, i(l, "lottery_id"));
            if (p == null || !won(shop, r.m, l)) throw new Fail(400, "未中奖");
            if (i(p, "is_receive") == 1) throw new Fail(400, "已领取");
            Map<String, Object> a = findAddress(r.m, r.num("address_id", 0));
            p.put("is_receive", 1);
            TradeRoutes.order(shop, r.m, shop.goods(i(l, "goods_id")), 0, 1, a, 0, 20, "prize");
            return map();
        });
        s.on("api/qpt/my", r -> map("amount_qpt", 0f, "amount_eth", 0f, "qpt_percent", "0", "eth_price", "0"));
        // notices and the service chat
        s.on("api/message/member_message_rows", r -> {
            int size = r.num("size", 10);
            return map("pages", pages(r.m.notices.size(), size), "list", page(r.m.notices, r.num("page", 1), size));
        });
        s.on("api/message/member_message_detail", r -> {
            for (Map<String, Object> n : r.m.notices) {
                if (i(n, "message_id") == r.num("message_id", -1)) {
                    n.put("message_p_state", 1);
                    return map("message_content", n.get("message_content"), "message_url", n.get("message_url"));
                }
            }
            throw new Fail(400, "no such message");
        });
        // the chat by pages of ten, oldest first: the newest page (min_id 0) or the page before min_id
        s.on("api/message/service_message_rows", r -> {
            int before = r.num("min_id", 0), max = 0;
            List<Map<String, Object>> older = new ArrayList<>();
            for (Map<String, Object> c : r.m.chat) {
                if (before == 0 || i(c, "message_id") < before) older.add(c);
                max = Math.max(max, i(c, "message_id"));
            }
            List<Map<String, Object>> rows = new ArrayList<>(older.subList(Math.max(0, older.size() - 10), older.size()));
            for (Map<String, Object> c : rows) {
                c.put("read", 1);
                c.put("max_id", max);
            }
            return map("list", rows, "interval", 5, "min_id", rows.isEmpty() ? before : i(rows.get(0), "message_id"));
        });
        s.on("api/message/add_service_message", r -> {
            String text = r.need("content");
            Map<String, Object> mine = chat(shop, r.m, 0, text);
            chat(shop, r.m, 1, "Service has your message (" + text.length() + " characters); call " + shop.cat.get("service_phone") + " for urgent matters.");
            return map("message_id", mine.get("message_id"));
        });
        // personal tags: the member's choice is kept as the ids joined by commas
        s.on("api/wd/wdmember/select_property", r -> {
            List<String> chosen = java.util.Arrays.asList(r.m.property.split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int k = 0; k < TAGS.length; k++) rows.add(map("id", k + 1, "name", TAGS[k], "is_select", chosen.contains(String.valueOf(k + 1)) ? 1 : 0));
            return map("property", rows, "sex", r.m.sex);
        });
        s.on("api/wd/wdmember/save_property", r -> {
            String property = r.str("property");
            for (String id : property.split(",")) {
                if (!id.isEmpty() && (!id.matches("[1-9][0-9]?") || Integer.parseInt(id) > TAGS.length)) throw new Fail(400, "no such tag: " + id);
            }
            r.m.property = property;
            return map();
        });
        // real-name verification: a fee, taken from the balance first; the rest is paid through WeChat or Alipay
        Map<Member, Map<String, Object>> verified = new java.util.HashMap<>();
        s.on("api/wd/wdmember/get_verification_info", r -> {
            Map<String, Object> v = verified.get(r.m);
            return v != null ? v : map("real_status", 0, "real_name", "", "identity_number", "", "msg", "");
        });
        s.on("api/wd/wdmember/confirm_verification", r -> {
            long offer = Math.min(r.m.balanceCents, VERIFY_CENTS);
            return map("order_amount", money(VERIFY_CENTS), "balance_offer", money(offer), "pay_amount", money(VERIFY_CENTS - offer), "is_shopper", r.m.isShopper);
        });
        s.on("api/wd/wdmember/submit_verification", r -> {
            String name = r.need("real_name");
            String number = r.need("identity_number");
            if (verified.containsKey(r.m)) throw new Fail(400, "已认证");
            if (!number.matches("[0-9]{17}[0-9Xx]")) throw new Fail(400, "身份证号码不正确");
            String way = r.str("pay_name");
            if (r.m.balanceCents >= VERIFY_CENTS) {
                r.m.balanceCents -= VERIFY_CENTS;
                verified.put(r.m, map("real_status", 1, "real_name", name, "identity_number", number, "msg", ""));
                return map("is_pay", 0, "pay_sn", "", "order_id", 0, "p_id", 0);
            }
            if (!"wdpay".equals(way) && !"alipay".equals(way)) throw new Fail(400, "unknown pay way: " + way);
            // no payment service here: the app gets the data it would hand to the SDK, and the member stays unverified
            String paySn = "RN" + r.m.id + "-" + shop.next();
            return map("is_pay", 1, "pay_sn", paySn, "order_id", 0, "p_id", 0,
                    "wx_pay_data", "wdpay".equals(way) ? TradeRoutes.wx(shop, paySn) : null, "ali_pay_data", "alipay".equals(way) ? "out_trade_no=" + paySn : null);
        });
        // the service's contacts as type/value pairs: the phone, then the catalogue's others
        s.on("api/wd/message/get_custom_service", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(map("type", "tel", "title", "Phone", "value", shop.cat.get("service_phone")));
            rows.addAll(shop.list("service_contacts"));
            return map("list", rows);
        });
    }

    private static Map<String, Object> address(StubServer.Req r, Map<String, Object> a) throws Fail {
        a.put("true_name", r.need("true_name"));
        a.put("mob_phone", r.need("mob_phone"));
        a.put("area_info", r.str("area_info"));
        a.put("area_id", r.num("area_id", 0));
        a.put("province_id", r.num("province_id", 0));
        a.put("city_id", r.num("city_id", 0));
        a.put("address", r.need("address"));
        return a;
    }

    static Map<String, Object> findAddress(Member m, int id) throws Fail {
        for (Map<String, Object> a : m.addresses) if (i(a, "address_id") == id) return a;
        throw new Fail(400, "no such address: " + id);
    }

    private static Map<String, Object> goodsPage(Shop shop, List<Integer> ids, int page) throws Fail {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : page(ids, page, 10)) rows.add(GoodsRoutes.card(shop, shop.goods(id)));
        return map("total", pages(ids.size(), 10), "list", rows);
    }

    /** Voucher state: 1 usable, 2 used, 3 expired. */
    static int state(Map<String, Object> v) {
        return i(v, "is_use") == 1 ? 2 : ((Number) v.get("end")).longValue() < now() ? 3 : 1;
    }

    private static Map<String, Object> voucher(Map<String, Object> v) {
        Map<String, Object> out = map("voucher_state", state(v), "voucher_state_msg", new String[]{"", "可使用", "已使用", "已过期"}[state(v)]);
        out.putAll(v);
        return out;
    }

    static Map<String, Object> lottery(Shop shop, int id) throws Fail {
        for (Map<String, Object> l : shop.list("lotteries")) {
            if (i(l, "lottery_id") == id) return l;
        }
        throw new Fail(400, "no such lottery: " + id);
    }

    /** A draw ends the catalogue's days after it starts, or sooner: after the seconds the setting zyqp.stub.draw_length names. */
    private static long end(Map<String, Object> l) {
        long days = ((Number) l.get("days")).longValue() * 86400;
        return ((Number) l.get("start_time")).longValue() + Math.min(days, Long.getLong("zyqp.stub.draw_length", days));
    }

    private static boolean open(Map<String, Object> l) {
        return end(l) > now();
    }

    static Map<String, Object> entry(Member m, int lotteryId) {
        for (Map<String, Object> p : m.prizes) if (i(p, "lottery_id") == lotteryId) return p;
        return null;
    }

    private static List<Member> entrants(Shop shop, Map<String, Object> l) {
        List<Member> out = new ArrayList<>();
        for (Member o : shop.members.values()) if (entry(o, i(l, "lottery_id")) != null) out.add(o);
        out.sort((a, b) -> Integer.compare(i(entry(a, i(l, "lottery_id")), "lottery_member_id"), i(entry(b, i(l, "lottery_id")), "lottery_member_id")));
        return out;
    }

    /** A draw that has ended is won by the member who joined first. */
    private static boolean won(Shop shop, Member m, Map<String, Object> l) {
        List<Member> e = entrants(shop, l);
        return !open(l) && !e.isEmpty() && e.get(0) == m;
    }

    static Map<String, Object> notice(Shop shop, Member m, int type, String title, String content, Object oid) {
        Map<String, Object> n = map("message_id", shop.next(), "message_title", title, "message_content", content, "message_type", type,
                "message_oid", String.valueOf(oid), "message_create_time", format(now()), "message_p_state", 0,
                "message_url", shop.host + "wd_app/orderDetail.html?order_id=" + oid);
        m.notices.add(0, n);
        return n;
    }

    private static Map<String, Object> chat(Shop shop, Member m, int type, String text) {
        Map<String, Object> c = map("message_id", shop.next(), "message_content", text, "message_type", type,
                "message_create_time", String.valueOf(now()), "message_create_time_format", format(now()), "read", type == 0 ? 1 : 0);
        m.chat.add(c);
        return c;
    }

    static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
