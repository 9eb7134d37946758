/*
 * The stand-in shop server's (StubServer) shopkeeper paths: shop centre and team, shared goods, applying to
 * be a shopkeeper, buying the shopkeeper card (unpaid except by the free path), voucher write-off, balance
 * and withdrawals. Binding WeChat for a withdrawal answers as on a device without WeChat.
 */
package com.valmeren.zyqp.stubserver;

import static com.valmeren.zyqp.stubserver.Shop.cents;
import static com.valmeren.zyqp.stubserver.Shop.i;
import static com.valmeren.zyqp.stubserver.Shop.map;
import static com.valmeren.zyqp.stubserver.Shop.money;
import static com.valmeren.zyqp.stubserver.Shop.page;
import static com.valmeren.zyqp.stubserver.Shop.pages;

import com.valmeren.zyqp.stubserver.Shop.Member;
import com.valmeren.zyqp.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class ShopRoutes {
    static final long CARD_CENTS = 9900;

    private ShopRoutes() {
    }

    static void add(StubServer s) {
        Shop shop = s.shop;
        s.on("api/distribution/center", r -> map("invite_code", r.m.myInviteCode, "name", r.m.name, "level", r.m.isShopper,
                "total_income", money(r.m.balanceCents + withdrawn(r.m)), "yesterday_income", "0.00", "today_estimate_income", "0.00",
                "month_estimate_income", "0.00", "balance", money(r.m.balanceCents),
                "next_level_msg", r.m.isShopper == 1 ? "" : "Buy the shopkeeper card to earn commission", "share_goods_list", GoodsRoutes.bySales(shop)));
        s.on("api/wd/wdmember/my_shop_center", r -> centre(r.m));
        s.on("api/shop/my_shop_center", r -> centre(r.m));
        s.on("api/distribution/my_team", r -> {
            List<Map<String, Object>> team = new ArrayList<>();
            for (Member o : shop.members.values()) if (o.pid == r.m.id) team.add(map("member_name", o.name, "avatar", o.avatar, "member_id", o.id));
            return map("invite_code", r.m.myInviteCode, "count", team.size(), "list", team, "is_bind", r.m.pid == 0 ? 0 : 1, "pid", r.m.pid);
        });
        s.open("api/shop/filter", r -> {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Map<String, Object> c : shop.list("classes")) classes.add(map("id", c.get("gc_id"), "title", c.get("gc_name"), "name", c.get("gc_name")));
            return Arrays.asList(map("type", 1, "title", "Class", "detail", classes),
                    map("type", 2, "title", "Price", "detail", Arrays.asList(map("id", 1, "title", "0-50", "min_price", "0", "max_price", "50"),
                            map("id", 2, "title", "50+", "min_price", "50", "max_price", ""))));
        });
        s.on("api/shop/share_rows", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : GoodsRoutes.bySales(shop)) {
                double price = Double.parseDouble((String) g.get("goods_price"));
                if (r.num("gc_id", 0) > 0 && i(g, "gc_id") != r.num("gc_id", 0)) continue;
                if (!r.str("min_price").isEmpty() && price < Double.parseDouble(r.str("min_price"))) continue;
                if (!r.str("max_price").isEmpty() && price > Double.parseDouble(r.str("max_price"))) continue;
                Map<String, Object> row = map("type", 0, "share_activity_id", 0, "share_desc", "Share " + g.get("goods_name"),
                        "share_desc_richtxt", "<b>" + g.get("goods_name") + "</b>", "desc_richtxt", "<b>" + g.get("goods_name") + "</b>",
                        "imgs", Arrays.asList(g.get("goods_image")));
                row.putAll(g);
                rows.add(row);
            }
            if ("price".equals(r.str("sort"))) rows.sort((a, b) -> Long.compare(cents(a.get("goods_price")), cents(b.get("goods_price"))));
            int size = r.num("size", 10);
            return map("pages", pages(rows.size(), size), "list", page(rows, r.num("page", 1), size));
        });
        s.on("api/shop/share_goods", r -> GoodsRoutes.card(shop, shop.goods(r.num("goods_id", 0))));
        s.on("api/shop/share_invite", r -> map("invite_code", r.m.myInviteCode, "url", shop.host + "wd_app/share.html?pid=" + r.m.id,
                "image", r.m.avatar, "title", r.m.name + " invites you"));
        s.on("api/shop/shop_share", r -> map("invite_code", r.m.myInviteCode, "share_url", shop.host + "wd_app/share.html?pid=" + r.m.id));
        // applying to be a shopkeeper
        s.on("api/shop/apply_shop_info", r -> map("apply_enabled", r.m.shopName.isEmpty() ? 1 : 0, "contact", r.m.contact,
                "member_truename", r.m.truename, "member_name", r.m.name, "shop_name", r.m.shopName, "shop_address", r.m.shopAddress));
        s.on("api/shop/apply_shop_submit", r -> {
            if (!r.m.shopName.isEmpty()) throw new Fail(400, "already applied");
            r.m.truename = r.need("member_truename");
            r.m.name = r.p.getOrDefault("member_name", r.m.name);
            r.m.contact = r.need("contact");
            r.m.shopName = r.need("shop_name");
            r.m.shopAddress = r.need("shop_address");
            return map();
        });
        // the shopkeeper card
        s.on("api/wd/shop/buy_shopper", r -> map("goods_name", "Shopkeeper card", "price", money(CARD_CENTS), "pay_amount", money(CARD_CENTS),
                "is_shopper", r.m.isShopper, "balance", money(r.m.balanceCents)));
        s.on("api/wd/shop/pay", r -> buyCard(r.m, r.str("pay_way")));
        s.on("api/wd/shop/buy_shopper_goods", r -> buyCard(r.m, r.str("pay_way")));
        s.on("zy/buy/shopper", r -> {
            r.need("pay_pwd");
            if (r.m.balanceCents < CARD_CENTS) throw new Fail(400, "余额不足");
            r.m.balanceCents -= CARD_CENTS;
            r.m.isShopper = 1;
            return map("is_pay", 0, "balance", money(r.m.balanceCents));
        });
        // vouchers shown at a shop counter
        s.on("api/voucher/voucher_verification", r -> {
            Map<String, Object> v = byCode(shop, r.need("voucher_code"));
            return map("id", v.get("voucher_id"));
        });
        s.on("api/voucher/write_off", r -> {
            Map<String, Object> v = byCode(shop, r.need("voucher_code"));
            v.put("is_use", 1);
            r.m.balanceCents += cents(v.get("voucher_price"));
            return map("id", v.get("voucher_id"));
        });
        // balance and withdrawals
        s.on("api/cash/cash_index", r -> map("balance", money(r.m.balanceCents), "withdrawn", money(withdrawn(r.m)),
                "is_bind_wechat", r.m.openid == null ? 0 : 1, "min_money", "1.00", "list", r.m.withdrawals));
        s.on("api/cash/bind_wechat", r -> {
            r.need("code");
            throw new Fail(400, "微信不可用：设备上没有微信");
        });
        s.on("api/cash/cash_withdraw", r -> {
            long want = cents(r.need("withdraw_money"));
            if (r.m.openid == null) throw new Fail(400, "请先绑定微信");
            if (want < 100 || want > r.m.balanceCents) throw new Fail(400, "提现金额不正确");
            r.m.balanceCents -= want;
            r.m.withdrawals.add(0, map("money", money(want), "time", MemberRoutes.format(Shop.now())));
            return map("result", true);
        });
        s.on("api/cash/withdraw_success_goods", r -> {
            List<Map<String, Object>> all = GoodsRoutes.bySales(shop);
            int size = r.num("size", 10);
            return map("pages", pages(all.size(), size), "list", page(all, r.num("page", 1), size));
        });
        s.on("api/cash/withdraw_success_banner", r -> map("list", r.m.withdrawals));
    }

    private static Map<String, Object> centre(Member m) {
        return map("identity", m.isShopper, "name", m.name, "avatar", m.avatar, "invite_code", m.myInviteCode, "level_ratio", m.isShopper * 100,
                "unread_message", m.notices.stream().filter(n -> i(n, "message_p_state") == 0).count(), "member_level", m.isShopper,
                "balance", money(m.balanceCents), "amount", money(m.balanceCents), "total_income", money(m.balanceCents + withdrawn(m)),
                "today_income", "0.00", "new_today_income", "0.00", "month_income", "0.00", "amount_team", "0.00", "today_team", "0",
                "today_sale", "0", "month_sale", "0", "total_sale", "0", "new_amount_income", "0.00");
    }

    private static Map<String, Object> buyCard(Member m, String way) throws Fail {
        if (m.isShopper == 1) throw new Fail(400, "already a shopkeeper");
        if (TradeRoutes.FREE.equals(way)) {
            m.isShopper = 1;
            return map("is_pay", 0, "pay_sn", "", "order_id", 0);
        }
        if (!"wdpay".equals(way) && !"alipay".equals(way)) throw new Fail(400, "unknown pay way: " + way);
        return map("is_pay", 1, "pay_sn", "CARD" + m.id, "order_id", 0, "ali_pay_data", "alipay".equals(way) ? "out_trade_no=CARD" + m.id : null);
    }

    private static long withdrawn(Member m) {
        long sum = 0;
        for (Map<String, Object> w : m.withdrawals) sum += cents(w.get("money"));
        return sum;
    }

    private static Map<String, Object> byCode(Shop shop, String code) throws Fail {
        for (Member m : shop.members.values()) {
            for (Map<String, Object> v : m.vouchers) if (code.equals(v.get("voucher_code")) && MemberRoutes.state(v) == 1) return v;
        }
        throw new Fail(400, "no usable voucher with that code");
    }
}
