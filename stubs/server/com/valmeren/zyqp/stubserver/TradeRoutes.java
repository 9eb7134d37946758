/*
 * The stand-in shop server's (StubServer) trade paths: cart, confirm and submit (single goods, cart, group
 * buy), payment and orders. Payment answers as on a device without WeChat or Alipay: wdpay (or wxpay) and alipay leave
 * the order unpaid (is_pay 1); only the free path (pay_name/pay_way free_shopper) pays it (is_pay 0).
 * Freight is 8.00 under 99.00 of goods; a voucher applies when the goods reach its limit. The shop ships a paid
 * order (a carrier, a tracking number and a trace) when the member's orders are next looked at, once the seconds
 * the setting zyqp.stub.ship_after names (60 if unset) have passed since payment.
 */
package com.valmeren.zyqp.stubserver;

import static com.valmeren.zyqp.stubserver.Shop.cents;
import static com.valmeren.zyqp.stubserver.Shop.i;
import static com.valmeren.zyqp.stubserver.Shop.map;
import static com.valmeren.zyqp.stubserver.Shop.money;
import static com.valmeren.zyqp.stubserver.Shop.now;
import static com.valmeren.zyqp.stubserver.Shop.page;

import com.valmeren.zyqp.stubserver.Shop.Member;
import com.valmeren.zyqp.stubserver.StubServer.Fail;
import com.valmeren.zyqp.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class TradeRoutes {
    static final String FREE = "free_shopper";

    private TradeRoutes() {
    }

    static void add(StubServer s) {
        Shop shop = s.shop;
        // a group's size and duration, per p_id: 3 members and 24 hours until they are changed
        Map<Integer, int[]> groups = new java.util.HashMap<>();
        // cart
        s.on("api/cart/rows", r -> {
            List<Map<String, Object>> valid = new ArrayList<>(), invalid = new ArrayList<>();
            for (Map<String, Object> c : r.m.cart) (inStock(shop, c) ? valid : invalid).add(cartItem(shop, c));
            List<Map<String, Object>> stores = new ArrayList<>();
            if (!valid.isEmpty()) stores.add(map("store_id", 1, "store_name", "Stand-in store", "store_label", "self", "list", valid));
            return map("valid", stores, "invalid", invalid);
        });
        s.on("api/cart/check", r -> {
            for (Map<String, Object> c : cartLines(r.m, r.need("cart_id"))) c.put("goods_check", r.num("check", 1));
            return map();
        });
        s.on("api/cart/calc", r -> {
            long total = 0;
            for (Map<String, Object> c : r.m.cart) if (i(c, "goods_check") == 1 && inStock(shop, c)) total += line(shop, c);
            return map("total_price", money(total), "total_promotion", "0.00");
        });
        s.on("api/cart/clear", r -> {
            r.m.cart.removeIf(c -> !inStock(shop, c));
            return map();
        });
        s.on("api/cart/update", r -> {
            int n = r.num("quantity", 0);
            if (n < 1) throw new Fail(400, "quantity must be at least 1");
            for (Map<String, Object> c : cartLines(r.m, r.need("cart_id"))) c.put("goods_num", n);
            return map();
        });
        s.on("api/cart/delete", r -> {
            r.m.cart.removeAll(cartLines(r.m, r.need("cart_id")));
            return map();
        });
        s.on("api/cart/add", r -> {
            Map<String, Object> g = shop.goods(r.num("goods_id", 0));
            int spec = i(shop.spec(g, r.num("spec_id", 0)), "spec_id");
            for (Map<String, Object> c : r.m.cart) {
                if (i(c, "goods_id") == i(g, "goods_id") && i(c, "spec_id") == spec) {
                    c.put("goods_num", i(c, "goods_num") + r.num("goods_num", 1));
                    return map("cart_id", c.get("cart_id"));
                }
            }
            Map<String, Object> c = map("cart_id", shop.next(), "goods_id", i(g, "goods_id"), "spec_id", spec, "goods_num", r.num("goods_num", 1), "goods_check", 1);
            r.m.cart.add(c);
            return map("cart_id", c.get("cart_id"));
        });
        // confirm and submit
        s.on("api/buy/single_confirm", r -> confirm(shop, r, lines(shop, r), true));
        s.on("api/buy/cart_confirm", r -> confirm(shop, r, lines(shop, r), true));
        s.on("api/buy/re_confirm", r -> reConfirm(shop, r, lines(shop, r)));
        s.on("api/pintuan/re_confirm", r -> reConfirm(shop, r, lines(shop, r)));
        s.on("api/buy/submit", r -> {
            List<Map<String, Object>> lines = lines(shop, r);
            long[] q = quote(shop, r.m, lines, r.num("voucher_id", 0));
            String paySn = submit(shop, r.m, lines, MemberRoutes.findAddress(r.m, r.num("address_id", 0)), r.num("voucher_id", 0), q[2]);
            if (r.num("is_cart", 0) == 1) r.m.cart.removeIf(c -> i(c, "goods_check") == 1 && inStock(shop, c));
            return map("is_pay", q[3] == 0 ? 0 : 1, "pay_sn", paySn, "goods_amount", money(q[0]), "freight_amount", money(q[1]),
                    "promotion_amount", money(q[2]), "pay_amount", money(q[3]));
        });
        s.on("api/pintuan/confirm_pintuan", r -> {
            List<Map<String, Object>> lines = lines(shop, r);
            Map<String, Object> c = confirm(shop, r, lines, false);
            Map<String, Object> g = lines.get(0);
            c.put("type", r.num("type", 0));
            c.put("goods_info", map("goods_name", g.get("goods_name"), "goods_spec", g.get("spec_name"), "goods_price", g.get("price"),
                    "goods_num", g.get("num"), "goods_image_url", g.get("image"), "info", Arrays.asList("group buy")));
            c.put("store_goods_total", c.get("goods_amount"));
            c.put("is_need_address", 1);
            return c;
        });
        s.on("api/pintuan/submit_pintuan", r -> {
            List<Map<String, Object>> lines = lines(shop, r);
            long[] q = quote(shop, r.m, lines, r.num("voucher_id", 0));
            String paySn = submit(shop, r.m, lines, MemberRoutes.findAddress(r.m, r.num("address_id", 0)), r.num("voucher_id", 0), q[2]);
            return pay(shop, r.m, paySn, r.str("pay_name"));
        });
        s.on("api/pintuan/pay_pintuan_succ_show", r -> {
            // a group counts the paid orders of its members: the order's own, or those that joined its p_id
            Map<String, Object> o = find(r.m, r.num("order_id", 0));
            Map<String, Object> g = shop.goods(i(o, "goods_id"));
            List<String> heads = new ArrayList<>();
            for (Member m : shop.members.values()) for (Map<String, Object> x : m.orders) {
                if (x.get("payment_time") != null && (x == o || i(o, "p_id") > 0 && i(x, "p_id") == i(o, "p_id"))) heads.add(m.avatar);
            }
            boolean paid = o.get("payment_time") != null;
            int[] gp = groups.getOrDefault(i(o, "p_id"), new int[]{3, 24});
            return map("league_status", paid ? 1 : 0, "league_info", paid ? "" : "the order is not paid", "tuan_success", heads.size() >= gp[0] ? 1 : 0,
                    "goods_detail", new ArrayList<>(), "goods_info", map("goods_id", String.valueOf(g.get("goods_id")), "goods_name", g.get("goods_name"),
                            "goods_price", o.get("goods_price"), "goods_marketprice", g.get("goods_marketprice"), "goods_image", shop.goodsImage(g),
                            "goods_salenum", g.get("goods_salenum"), "order_amount", o.get("order_amount"), "coin", 0, "newcomer_price", 0,
                            "share_title", g.get("goods_name"), "service", Arrays.asList("Free returns")),
                    "pintuan_info", map("status", paid ? 1 : 0, "p_suc_term", 0, "need_num", Math.max(0, gp[0] - heads.size()), "total_number", gp[0],
                            "suc_number", heads.size(), "over_time", Math.max(0, i(o, "add_time") + gp[1] * 3600L - now()), "type", 0, "h_id", i(g, "h_id"), "can_modify", 0,
                            "p_id", o.get("p_id"), "rule", "3 members make a group", "headimgs", heads));
        });
        s.on("api/prizepirce/get_tuan_time", r -> {
            int[] g = groups.computeIfAbsent(r.num("p_id", 0), k -> new int[]{3, 24});
            boolean time = r.num("type", 1) == 1;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int v : time ? new int[]{12, 24, 48} : new int[]{2, 3, 5, 10}) {
                list.add(map("key", v + (time ? "小时" : "人"), "value", v, "select", v == (time ? g[1] : g[0]) ? 1 : 0));
            }
            return map("list", list);
        });
        s.on("api/prizepirce/modify_tuan", r -> {
            int pid = r.num("p_id", 0);
            int number = r.num("number", 0);
            int type = r.num("type", 0);
            int[] g = groups.computeIfAbsent(pid, k -> new int[]{3, 24});
            int members = 0;
            long start = Long.MAX_VALUE;
            for (Member m : shop.members.values()) for (Map<String, Object> x : m.orders) {
                if (i(x, "p_id") == pid && x.get("payment_time") != null) {
                    members++;
                    start = Math.min(start, i(x, "add_time"));
                }
            }
            if (type == 0 && (number < Math.max(2, members) || number > 99)) throw new StubServer.Fail(400, "成团人数不正确");
            if (type == 1 && number <= 0) throw new StubServer.Fail(400, "拼团时间不正确");
            if (type == 0) g[0] = number;
            if (type == 1) g[1] = number;
            long left = members == 0 ? 0 : Math.max(0, start + g[1] * 3600L - Shop.now());
            int size = type == 2 ? number : g[0];
            return map("need_num", Math.max(0, g[0] - members), "total_number", g[0], "suc_number", members, "over_time", left,
                    "prize_msg", "成团后" + size + "人中1人得奖");
        });
        // the native order list and detail know only the order id and send it as pay_sn
        s.on("api/pay/pay_now", r -> pay(shop, r.m, paySn(r.m, r.need("pay_sn")), r.p.containsKey("pay_way") ? r.str("pay_way") : r.str("pay_type")));
        // group buy (wd)
        s.on("api/wd/wdpintuan/confirm_pintuan", r -> {
            Map<String, Object> g = half(shop, r.num("h_id", 0));
            // the goods' price, and what the order submit_pintuan makes will charge (freight included)
            long[] q = quote(shop, r.m, Arrays.asList(line(shop, i(g, "goods_id"), 0, 1)), 0);
            // p_id 0 (echoed) is a new group the member starts; submit_pintuan makes the member its head
            return map("h_id", r.num("h_id", 0), "p_id", r.num("p_id", 0), "is_shopper", r.m.isShopper,
                    "order_amount", money(q[0]), "balance_offer", "0.00", "pay_amount", money(q[3]));
        });
        s.on("api/wd/wdpintuan/submit_pintuan", r -> {
            Map<String, Object> g = half(shop, r.num("h_id", 0));
            Map<String, Object> a = r.m.addresses.isEmpty() ? null : r.m.addresses.get(0);
            Map<String, Object> o = order(shop, r.m, g, 0, 1, a, 0, 50, "");
            o.put("p_id", r.num("p_id", 0) == 0 ? r.m.id : r.num("p_id", 0));
            return pay(shop, r.m, (String) o.get("pay_sn"), r.str("pay_name"));
        });
        // the web page's pick-a-goods pay (topay with a half_type): a quote for the goods and spec, then one order paid by pay_name
        s.on("api/wd/selectgoods/comfirm_select", r -> {
            long[] q = quote(shop, r.m, Arrays.asList(line(shop, r.num("goods_id", 0), r.num("spec_id", 0), 1)), 0);
            return map("order_amount", money(q[0] + q[1]), "balance_offer", "0.00", "pay_amount", money(q[3]), "is_shopper", r.m.isShopper);
        });
        s.on("api/wd/selectgoods/submit_select", r -> {
            Map<String, Object> o = order(shop, r.m, shop.goods(r.num("goods_id", 0)), r.num("spec_id", 0), 1,
                    MemberRoutes.findAddress(r.m, r.num("address_id", 0)), 0, 50, "");
            return pay(shop, r.m, (String) o.get("pay_sn"), r.str("pay_name"));
        });
        s.on("api/wd/wdpintuan/pintuan_succ_show", r -> {
            Map<String, Object> o = find(r.m, r.num("order_id", 0));
            Map<String, Object> g = shop.goods(i(o, "goods_id"));
            List<Map<String, Object>> joined = new ArrayList<>();
            for (Member m : shop.members.values()) for (Map<String, Object> x : m.orders) {
                if (i(x, "p_id") == i(o, "p_id") && x.get("payment_time") != null) joined.add(map("member_avatar", m.avatar, "avatar", m.avatar, "member_name", m.name));
            }
            return map("goods_info", map("goods_id", g.get("goods_id"), "goods_image", shop.goodsImage(g), "goods_name", g.get("goods_name"),
                            "goods_price", (int) (cents(g.get("goods_price")) / 100), "h_id", i(g, "h_id"), "p_id", o.get("p_id"), "price", g.get("goods_price"),
                            "sales_volume", g.get("goods_salenum"), "title", g.get("goods_name"), "invite_code", r.m.myInviteCode,
                            "share_title", g.get("goods_name"), "share_desc", "Join my group buy"),
                    "b_info", map("goods_name", o.get("goods_name"), "goods_price", (int) (cents(o.get("goods_price")) / 100),
                            "imgs", Arrays.asList(map("goods_id", String.valueOf(o.get("goods_id")), "goods_image", o.get("goods_image")))),
                    "tuan_info", map("last_member", Math.max(0, 3 - joined.size()), "over_time", Math.max(0, i(o, "add_time") + 86400L - now())),
                    "member_list", joined, "rule", Arrays.asList("3 members make a group", "A group not full in 24 hours is refunded"));
        });
        s.on("api/wd/order/sec_pay_calc", r -> {
            long total = 0;
            for (Map<String, Object> o : byPaySn(r.m, r.need("pay_sn"))) total += cents(o.get("pay_amount"));
            // pay_now charges the whole amount, so no balance is taken off it
            return map("pay_sn", r.str("pay_sn"), "pay_amount", money(total), "order_amount", money(total), "balance_discount", "0.00",
                    "balance", money(r.m.balanceCents));
        });
        s.on("api/wd/pay/pay_after", r -> {
            List<Map<String, Object>> os = byPaySn(r.m, r.need("pay_sn"));
            Map<String, Object> o = os.get(0);
            Map<String, Object> a = (Map<String, Object>) o.get("address");
            List<Map<String, Object>> goods = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> x : os) {
                total += cents(x.get("pay_amount"));
                goods.add(map("goods_id", x.get("goods_id"), "goods_name", x.get("goods_name"), "goods_price", x.get("goods_price"),
                        "goods_salenum", i(shop.goods(i(x, "goods_id")), "goods_salenum"), "goods_image", x.get("goods_image")));
            }
            return map("order_state_title", o.get("order_status_desc"), "order_state_subtitle", o.get("payment_time") == null ? "Not paid" : "Paid",
                    "order_state_image", shop.img("state/" + o.get("order_state") + ".png"), "reciver_name", a == null ? "" : a.get("true_name"),
                    "reciver_phone", a == null ? "" : a.get("mob_phone"), "reciver_address", a == null ? "" : a.get("area_info") + " " + a.get("address"),
                    "order_id", o.get("order_id"), "order_amount", money(total), "goods_list", goods);
        });
        // orders
        s.on("api/order/order_lists", r -> {
            ship(r.m);
            int type = r.num("order_type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : r.m.orders) if (type == 0 || i(o, "order_state") == type) rows.add(o);
            return map("total", Shop.pages(rows.size(), 10), "list", page(rows, r.num("page", 1), 10));
        });
        s.on("api/order/order_detail", r -> {
            ship(r.m);
            Map<String, Object> o = find(r.m, r.num("order_id", 0));
            Map<String, Object> a = (Map<String, Object>) o.get("address");
            Map<String, Object> out = map("order", o, "tuan", map("need_num", 0, "headimgs", new ArrayList<>(), "state", 0));
            if (a != null) out.put("deliver", map("address", a.get("area_info") + " " + a.get("address"), "receive_name", a.get("true_name"),
                    "receive_phone", a.get("mob_phone"), "e_name", o.get("e_name"), "e_code", o.get("e_code"), "deliver_info", track(o).get(track(o).size() - 1)));
            return out;
        });
        s.on("api/order/search_deliver", r -> {
            ship(r.m);
            Map<String, Object> o = find(r.m, r.num("order_id", 0));
            List<Map<String, Object>> info = new ArrayList<>();
            for (Map<String, Object> t : track(o)) info.add(map("status", t.get("content"), "time", t.get("time")));
            return map("name", o.get("e_name"), "express_code", o.get("e_code"), "phone", shop.cat.get("service_phone"),
                    "thumb", shop.img("express.png"), "info", info);
        });
        s.on("api/order/cancel_order", r -> {
            Map<String, Object> o = find(r.m, r.num("order_id", 0));
            if (i(o, "order_state") != 50) throw new Fail(400, "only an unpaid order can be cancelled");
            state(o, 0);
            for (Map<String, Object> v : r.m.vouchers) if (i(v, "voucher_id") == i(o, "voucher_id")) v.put("is_use", 0);
            return map();
        });
        s.on("api/order/confirm_receipt", r -> {
            ship(r.m);
            Map<String, Object> o = find(r.m, r.num("order_id", 0));
            if (i(o, "order_state") != 30) throw new Fail(400, "the order is not on its way");
            state(o, 40);
            o.put("receive_time", now());
            return map();
        });
        s.on("api/order/order_comment", r -> {
            Map<String, Object> o = find(r.m, r.num("order_id", 0));
            if (i(o, "order_state") != 40) throw new Fail(400, "the order awaits no comment");
            // the ratings come as floats ("4.0"), one to five stars
            o.put("comment", map("quality", stars(r, "comment_quality"), "service", stars(r, "comment_service"), "logistics", stars(r, "comment_logistics")));
            state(o, 80);
            return map();
        });
    }

    // ---- lines, quotes, orders

    /** The goods a request names (goods_id/spec_id/goods_num, the optional second goods) or the checked cart lines. */
    private static List<Map<String, Object>> lines(Shop shop, Req r) throws Fail {
        List<Map<String, Object>> out = new ArrayList<>();
        if (r.num("goods_id", 0) > 0 && r.num("is_cart", 0) == 0) {
            out.add(line(shop, r.num("goods_id", 0), r.num("spec_id", 0), r.num("goods_num", 1)));
            if (r.num("goods_id_2", 0) > 0) out.add(line(shop, r.num("goods_id_2", 0), r.num("spec_id_2", 0), r.num("goods_num_2", 1)));
        } else if (r.num("h_id", 0) > 0) {
            out.add(line(shop, i(half(shop, r.num("h_id", 0)), "goods_id"), 0, 1));
        } else {
            for (Map<String, Object> c : r.m.cart) if (i(c, "goods_check") == 1 && inStock(shop, c)) out.add(line(shop, i(c, "goods_id"), i(c, "spec_id"), i(c, "goods_num")));
        }
        if (out.isEmpty()) throw new Fail(400, "nothing to buy");
        return out;
    }

    private static Map<String, Object> line(Shop shop, int goodsId, int specId, int num) throws Fail {
        Map<String, Object> g = shop.goods(goodsId);
        Map<String, Object> sp = shop.spec(g, specId);
        if (num > i(g, "goods_storage")) throw new Fail(400, g.get("goods_name") + " is out of stock");
        return map("goods", g, "spec_id", sp.get("spec_id"), "spec_name", sp.get("spec_name"), "price", sp.get("price"), "num", num,
                "goods_name", g.get("goods_name"), "image", shop.goodsImage(g));
    }

    /** goods, freight, voucher, pay (cents). */
    private static long[] quote(Shop shop, Member m, List<Map<String, Object>> lines, int voucherId) throws Fail {
        long goods = 0;
        for (Map<String, Object> l : lines) goods += cents(l.get("price")) * i(l, "num");
        long freight = goods >= 9900 ? 0 : 800;
        long off = 0;
        if (voucherId > 0) {
            Map<String, Object> v = null;
            for (Map<String, Object> x : usableVouchers(m)) if (i(x, "voucher_id") == voucherId) v = x;
            if (v == null || cents(v.get("voucher_limit")) > goods) throw new Fail(400, "the voucher can't be used");
            off = cents(v.get("voucher_price"));
        }
        return new long[]{goods, freight, off, Math.max(0, goods + freight - off)};
    }

    /** pick: the screen takes the first usable voucher without asking again, so the quote counts it. */
    private static Map<String, Object> confirm(Shop shop, Req r, List<Map<String, Object>> lines, boolean pick) throws Fail {
        long[] q = quote(shop, r.m, lines, r.num("voucher_id", 0));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> g = (Map<String, Object>) l.get("goods");
            items.add(map("cart_id", 0, "goods_id", g.get("goods_id"), "goods_check", 1, "goods_spec", l.get("spec_name"), "goods_num", l.get("num"),
                    "goods_image", l.get("image"), "goods_name", g.get("goods_name"), "goods_price", l.get("price")));
        }
        List<Map<String, Object>> usable = new ArrayList<>(), unusable = new ArrayList<>();
        for (Map<String, Object> v : usableVouchers(r.m)) (cents(v.get("voucher_limit")) <= q[0] ? usable : unusable).add(v);
        if (pick && !usable.isEmpty()) q = quote(shop, r.m, lines, i(usable.get(0), "voucher_id"));
        Map<String, Object> address = r.m.addresses.isEmpty() ? null : r.m.addresses.get(0);
        for (Map<String, Object> a : r.m.addresses) if (i(a, "is_default") == 1) address = a;
        Map<String, Object> out = reConfirm(q);
        out.putAll(map("store_cart_list", Arrays.asList(map("store_id", 1, "store_name", "Stand-in store", "store_label", "self", "list", items)),
                "store_name", "Stand-in store", "is_diamonds", 0, "diamonds_msg", "", "is_use", 0, "goods_amount", money(q[0]),
                "freight_amount", money(q[1]), "goods_original_amount", money(q[0]), "single_common_amount", money(q[0]), "balance_discount", "0.00",
                "address_info", address, "voucher_list_usable", usable, "voucher_list_unusable", unusable, "is_shopper", r.m.isShopper,
                "shop_profit", "0.00", "balance", money(r.m.balanceCents)));
        return out;
    }

    private static Map<String, Object> reConfirm(Shop shop, Req r, List<Map<String, Object>> lines) throws Fail {
        return reConfirm(quote(shop, r.m, lines, r.num("voucher_id", 0)));
    }

    private static Map<String, Object> reConfirm(long[] q) {
        Map<String, Object> off = map("enable", 0, "state", 0, "msg", "");
        return map("pay_amount", money(q[3]), "switchs", map("diamonds", off, "star", off),
                "amount_array", Arrays.asList(map("title", "Total", "value", money(q[0])), map("title", "Freight", "value", money(q[1])),
                        map("title", "Voucher", "value", "-" + money(q[2])), map("title", "Coins", "value", "0.00"), map("title", "Balance", "value", "0.00")));
    }

    /** Creates one unpaid order per line under one pay_sn; the voucher goes to the first. */
    private static String submit(Shop shop, Member m, List<Map<String, Object>> lines, Map<String, Object> a, int voucherId, long off) {
        String paySn = null;
        for (Map<String, Object> l : lines) {
            Map<String, Object> o = order(shop, m, (Map<String, Object>) l.get("goods"), i(l, "spec_id"), i(l, "num"), a, paySn == null ? off : 0, 50, "");
            if (paySn == null) {
                paySn = (String) o.get("pay_sn");
                o.put("voucher_id", voucherId);
                for (Map<String, Object> v : m.vouchers) if (i(v, "voucher_id") == voucherId) v.put("is_use", 1);
            } else {
                o.put("pay_sn", paySn);
            }
        }
        return paySn;
    }

    static Map<String, Object> order(Shop shop, Member m, Map<String, Object> g, int specId, int num, Map<String, Object> a, long off, int state, String payWay) {
        Map<String, Object> sp = shop.spec(g, specId);
        long goods = cents(sp.get("price")) * num, freight = goods >= 9900 || payWay.equals("prize") ? 0 : 800;
        if (payWay.equals("prize")) goods = 0;
        int id = shop.next();
        Map<String, Object> o = map("order_id", id, "order_sn", "SN" + Shop.now() + id, "pay_sn", "PAY" + id, "store_name", "Stand-in store",
                "goods_id", i(g, "goods_id"), "goods_name", g.get("goods_name"), "goods_image", shop.goodsImage(g), "goods_spec", sp.get("spec_name"),
                "goods_price", sp.get("price"), "goods_marketprice", g.get("goods_marketprice"), "marketprice", g.get("goods_marketprice"),
                "goods_num", num, "total", money(goods), "order_amount", money(goods + freight), "shipping_fee", money(freight),
                "voucher_price", (int) (off / 100), "pay_amount", money(Math.max(0, goods + freight - off)), "newcomer_price", 0,
                "add_time", now(), "format_time", MemberRoutes.format(now()), "pay_way", payWay, "p_id", 0, "shipping_time", 0, "tuan_time", 0, "address", a);
        state(o, state);
        if (state == 20) o.put("payment_time", now());
        m.orders.add(0, o);
        return o;
    }

    private static final int[] STATES = {0, 20, 30, 40, 50, 80};
    private static final String[] STATE_TEXT = {"已取消", "待发货", "待收货", "待评价", "待付款", "已完成"};

    private static void state(Map<String, Object> o, int state) {
        o.put("order_state", state);
        o.put("order_status_desc", STATE_TEXT[Arrays.binarySearch(STATES, state)]);
    }

    private static Map<String, Object> pay(Shop shop, Member m, String paySn, String way) throws Fail {
        List<Map<String, Object>> os = byPaySn(m, paySn);
        Map<String, Object> first = os.get(0);
        if (i(first, "order_state") != 50) throw new Fail(400, "the order is not awaiting payment");
        if (FREE.equals(way)) {
            for (Map<String, Object> o : os) {
                state(o, 20);
                o.put("payment_time", now());
                o.put("pay_way", way);
                MemberRoutes.notice(shop, m, 1, "Order paid", "Your order " + o.get("order_sn") + " is paid and awaits shipping.", o.get("order_id"));
                joinLottery(shop, m, i(o, "goods_id"));
            }
            return map("is_pay", 0, "pay_sn", paySn, "order_id", first.get("order_id"), "group_id", first.get("order_id"), "p_id", first.get("p_id"));
        }
        boolean wechat = "wdpay".equals(way) || "wxpay".equals(way);
        if (!wechat && !"alipay".equals(way)) throw new Fail(400, "unknown pay way: " + way);
        // no payment service here: the app gets the data it would hand to the SDK, and the order stays unpaid
        return map("is_pay", 1, "pay_sn", paySn, "order_id", first.get("order_id"), "group_id", first.get("order_id"), "p_id", first.get("p_id"),
                "wx_pay_data", wechat ? wx(shop, paySn) : null, "ali_pay_data", "alipay".equals(way) ? "out_trade_no=" + paySn : null);
    }

    /** The data the app hands to the WeChat SDK for a payment. */
    static Map<String, Object> wx(Shop shop, String paySn) {
        // Unlike a real WeChat Pay request, the prepayid here is the pay_sn itself rather than an
        // id obtained from WeChat's order API, and the sign is an MD5 of the pay_sn alone rather
        // than a signature computed over all the fields with the merchant key.
        return map("appid", "", "partnerid", "", "prepayid", paySn, "noncestr", shop.randomDigits(8), "timestamp", now(),
                "packagevalue", "Sign=WXPay", "package", "Sign=WXPay", "sign", StubServer.md5(paySn));
    }

    private static void joinLottery(Shop shop, Member m, int goodsId) {
        for (Map<String, Object> l : shop.list("lotteries")) {
            if (i(l, "goods_id") == goodsId && MemberRoutes.entry(m, i(l, "lottery_id")) == null) {
                m.prizes.add(map("lottery_member_id", shop.next(), "lottery_id", i(l, "lottery_id"), "is_receive", 0, "marked", 0));
            }
        }
    }

    /** The order's trace, oldest first. */
    private static List<Map<String, Object>> track(Map<String, Object> o) {
        List<Map<String, Object>> t = new ArrayList<>();
        t.add(map("content", "Order placed", "time", MemberRoutes.format(((Number) o.get("add_time")).longValue())));
        if (o.get("payment_time") != null) t.add(map("content", "Paid, awaiting shipping", "time", MemberRoutes.format(((Number) o.get("payment_time")).longValue())));
        if (i(o, "shipping_time") > 0) {
            long at = i(o, "shipping_time");
            t.add(map("content", "Shipped by " + o.get("e_name") + ", tracking number " + o.get("e_code"), "time", MemberRoutes.format(at)));
            t.add(map("content", "In transit, at the local depot", "time", MemberRoutes.format(at + 1)));
        }
        if (o.get("receive_time") != null) t.add(map("content", "Received by the buyer", "time", MemberRoutes.format(((Number) o.get("receive_time")).longValue())));
        return t;
    }

    /** Ships the member's paid orders whose payment is old enough (see the class comment). */
    private static void ship(Member m) {
        long after = Long.getLong("zyqp.stub.ship_after", 60);
        for (Map<String, Object> o : m.orders) {
            if (i(o, "order_state") != 20 || o.get("payment_time") == null || now() - ((Number) o.get("payment_time")).longValue() < after) continue;
            state(o, 30);
            o.put("shipping_time", (int) now());
            o.put("e_name", "Stand-in Express");
            o.put("e_code", "SE" + o.get("order_id") + String.format("%06d", Math.abs(String.valueOf(o.get("order_sn")).hashCode()) % 1000000));
        }
    }

    /** A rating of one to five stars from a number sent as "4" or "4.0"; 5 when missing. */
    private static int stars(Req r, String k) throws Fail {
        try {
            int n = Math.round(Float.parseFloat(r.p.containsKey(k) ? r.p.get(k) : "5"));
            if (n >= 1 && n <= 5) return n;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail(400, k + " must be one to five stars");
    }

    /** A pay_sn as sent, or the pay_sn of the order whose id was sent in its place. */
    private static String paySn(Member m, String sent) {
        for (Map<String, Object> o : m.orders) if (sent.equals(String.valueOf(o.get("order_id")))) return (String) o.get("pay_sn");
        return sent;
    }

    static Map<String, Object> find(Member m, int orderId) throws Fail {
        for (Map<String, Object> o : m.orders) if (i(o, "order_id") == orderId) return o;
        throw new Fail(400, "no such order: " + orderId);
    }

    private static List<Map<String, Object>> byPaySn(Member m, String paySn) throws Fail {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : m.orders) if (paySn.equals(o.get("pay_sn"))) out.add(o);
        if (out.isEmpty()) throw new Fail(400, "no such pay_sn: " + paySn);
        return out;
    }

    private static Map<String, Object> half(Shop shop, int hId) throws Fail {
        for (Map<String, Object> g : shop.list("goods")) if (i(g, "h_id") == hId && hId > 0) return g;
        throw new Fail(400, "no such group buy: " + hId);
    }

    private static List<Map<String, Object>> cartLines(Member m, String ids) {
        List<String> want = Arrays.asList(ids.split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : m.cart) if (want.contains(String.valueOf(c.get("cart_id")))) out.add(c);
        return out;
    }

    /** A cart line is valid (buyable) while its goods are in stock; the others are the invalid goods. */
    private static boolean inStock(Shop shop, Map<String, Object> c) {
        try {
            return i(shop.goods(i(c, "goods_id")), "goods_storage") > 0;
        } catch (Fail e) {
            return false;
        }
    }

    private static long line(Shop shop, Map<String, Object> c) throws Fail {
        return cents(shop.spec(shop.goods(i(c, "goods_id")), i(c, "spec_id")).get("price")) * i(c, "goods_num");
    }

    private static Map<String, Object> cartItem(Shop shop, Map<String, Object> c) throws Fail {
        Map<String, Object> g = shop.goods(i(c, "goods_id"));
        Map<String, Object> sp = shop.spec(g, i(c, "spec_id"));
        return map("cart_id", c.get("cart_id"), "goods_id", c.get("goods_id"), "goods_check", c.get("goods_check"), "goods_spec", sp.get("spec_name"),
                "goods_num", c.get("goods_num"), "goods_image", shop.goodsImage(g), "goods_name", g.get("goods_name"), "goods_price", sp.get("price"));
    }

    // ---- vouchers

    /** The newcomer gift: one of each of the catalogue's vouchers. */
    static void giveNewcomerVouchers(Shop shop, Member m) {
        for (Map<String, Object> v : shop.list("vouchers")) giveVoucher(shop, m, v);
    }

    private static void giveVoucher(Shop shop, Member m, Map<String, Object> v) {
        int id = shop.next();
        long end = now() + ((Number) v.get("days")).longValue() * 86400;
        m.vouchers.add(map("voucher_id", id, "voucher_price", i(v, "voucher_price"), "voucher_limit", v.get("voucher_limit"),
                "voucher_title", v.get("voucher_desc"), "voucher_desc", v.get("voucher_desc"), "voucher_custom_desc", v.get("voucher_desc"),
                "voucher_type", 1, "type", 1, "voucher_face", String.valueOf(v.get("voucher_price")), "voucher_code", "V" + id,
                "voucher_start_date", MemberRoutes.format(now()).substring(0, 10), "voucher_end_date", MemberRoutes.format(end).substring(0, 10),
                "end", end, "is_use", 0, "bg_img", shop.img("voucher.png"), "store_name", "Stand-in store", "target_url", ""));
    }

    static List<Map<String, Object>> usableVouchers(Member m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : m.vouchers) if (MemberRoutes.state(v) == 1) out.add(v);
        return out;
    }
}
