/*
 * The stand-in shop server's (StubServer) shopkeeper paths: shop centre and team, shared goods, applying to
 * be a shopkeeper, buying the shopkeeper card (unpaid except by the free path), voucher write-off, balance
 * and withdrawals (to the WeChat account bound with the code WeChat gave the app), share-to-earn rows and cards.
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
    /** share-goods cards on the shop centre (fragment_shop holds as many) */
    static final int SHARE_CARDS = 3;
    static final int SORT_SALES = 1, SORT_PRICE = 2, SORT_COMMIS = 3;

    private ShopRoutes() {
    }

    static void add(StubServer s) {
        Shop shop = s.shop;
        // In this stub the yesterday, today and month income figures are always "0.00", whatever
        // the member earned; total_income is worked out here as the balance plus every withdrawal
        // on record, so a balance of 12.00 and one withdrawal of 3.00 show 15.00.
        s.on("api/distribution/center", r -> map("invite_code", r.m.myInviteCode, "name", r.m.name, "level", r.m.isShopper,
                "total_income", money(r.m.balanceCents + withdrawn(r.m)), "yesterday_income", "0.00", "today_estimate_income", "0.00",
                "month_estimate_income", "0.00", "balance", money(r.m.balanceCents),
                "next_level_msg", r.m.isShopper == 1 ? "" : "Buy the shopkeeper card to earn commission",
                "share_goods_list", page(GoodsRoutes.bySales(shop), 1, SHARE_CARDS)));
        s.on("api/wd/wdmember/my_shop_center", r -> centre(r.m));
        s.on("api/shop/my_shop_center", r -> centre(r.m));
        s.on("api/distribution/my_team", r -> {
            List<Map<String, Object>> team = new ArrayList<>();
            for (Member o : shop.members.values()) if (o.pid == r.m.id) team.add(map("member_name", o.name, "avatar", o.avatar, "member_id", o.id));
            Member inviter = null;
            for (Member o : shop.members.values()) if (o.id == r.m.pid) inviter = o;
            return map("invite_code", r.m.myInviteCode, "count", team.size(), "team_total", team.size(), "list", team, "is_bind", r.m.pid == 0 ? 0 : 1,
                    "is_invite", r.m.pid == 0 ? 0 : 1, "invite_name", inviter == null ? "" : inviter.name, "pid", r.m.pid,
                    "banner_img", shop.img("team_banner.png"), "target_url", shop.host + "wd_app/shopteam.html");
        });
        // share to earn: the filter drawer (type 1 price presets, type 2 the sort share_rows takes), the rows
        // (the catalogue's draws as activity rows, then the goods), and what a share card needs
        s.open("api/shop/filter", r -> Arrays.asList(
                map("type", 1, "title", "价格", "detail", Arrays.asList(map("id", 1, "title", "0-50", "min_price", "0", "max_price", "50"),
                        map("id", 2, "title", "50-100", "min_price", "50", "max_price", "100"), map("id", 3, "title", "100以上", "min_price", "100", "max_price", ""))),
                map("type", 2, "title", "排序", "detail", Arrays.asList(map("id", SORT_SALES, "title", "销量"), map("id", SORT_PRICE, "title", "价格从低到高"),
                        map("id", SORT_COMMIS, "title", "佣金从高到低")))));
        s.on("api/shop/share_rows", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            boolean filtered = r.num("gc_id", 0) > 0 || !r.str("min_price").isEmpty() || !r.str("max_price").isEmpty();
            if (!filtered) for (Map<String, Object> l : shop.list("lotteries")) rows.add(activity(shop, l));
            for (Map<String, Object> g : GoodsRoutes.bySales(shop)) {
                double price = Double.parseDouble((String) g.get("goods_price"));
                if (r.num("gc_id", 0) > 0 && i(g, "gc_id") != r.num("gc_id", 0)) continue;
                if (!r.str("min_price").isEmpty() && price < Double.parseDouble(r.str("min_price"))) continue;
                if (!r.str("max_price").isEmpty() && price > Double.parseDouble(r.str("max_price"))) continue;
                Map<String, Object> row = map("type", 0, "share_activity_id", 0, "share_desc", "分享 " + g.get("goods_name") + " 赚 ¥" + g.get("goods_commis"),
                        "share_desc_richtxt", "<b>" + g.get("goods_name") + "</b>", "desc_richtxt", "<b>" + g.get("goods_name") + "</b>",
                        "imgs", Arrays.asList(g.get("goods_image")));
                row.putAll(g);
                rows.add(row);
            }
            int sort = r.num("sort", 0);
            if (sort == SORT_PRICE) rows.sort((a, b) -> i(b, "type") == 1 || i(a, "type") == 1 ? i(b, "type") - i(a, "type") : Long.compare(cents(a.get("goods_price")), cents(b.get("goods_price"))));
            if (sort == SORT_COMMIS) rows.sort((a, b) -> i(b, "type") == 1 || i(a, "type") == 1 ? i(b, "type") - i(a, "type") : Long.compare(cents(b.get("goods_commis")), cents(a.get("goods_commis"))));
            int size = r.num("size", 10);
            return map("pages", pages(rows.size(), size), "list", page(rows, r.num("page", 1), size));
        });
        s.on("api/shop/share_goods", r -> {
            Map<String, Object> g = GoodsRoutes.card(shop, shop.goods(r.num("goods_id", 0)));
            g.put("goods_desc", g.get("goods_name"));
            g.put("path", shop.host + "wd_app/product.html?goods_id=" + g.get("goods_id") + "&goods_type=" + g.get("goods_type") + "&h_id=" + g.get("h_id")
                    + "&ivtid=" + r.m.myInviteCode);
            return g;
        });
        s.on("api/shop/share_detail", r -> {
            for (Map<String, Object> l : shop.list("lotteries")) {
                if (i(l, "lottery_id") != r.num("share_activity_id", 0)) continue;
                Map<String, Object> g = GoodsRoutes.card(shop, shop.goods(i(l, "goods_id")));
                return map("desc_richtxt", "<b>" + l.get("title") + "</b> " + l.get("gift_title"), "header_img", g.get("goods_image"), "detail_img", g.get("goods_image"),
                        "url", shop.host + "wd_app/app.html?type=2&gid=0&ivtid=" + r.m.myInviteCode + "&pid=" + r.m.id);
            }
            throw new Fail(400, "no such activity");
        });
        s.on("api/share/share_detail", r -> map("type", r.num("type", 0), "invite_code", r.m.myInviteCode, "member_name", r.m.name, "member_avatar", r.m.avatar,
                "url", shop.host + "wd_app/director.html?invite_code=" + r.m.myInviteCode, "qrcode", shop.host + "wd_app/director.html?invite_code=" + r.m.myInviteCode,
                "goods_name", "Shopkeeper card", "goods_price", money(CARD_CENTS), "goods_image", shop.img("card.png"), "service", Arrays.asList("Commission", "Team")));
        s.on("api/shop/share_invite", r -> map("invite_code", r.m.myInviteCode, "invite_url", shop.host + "wd_app/share.html?pid=" + r.m.id,
                "bg_img", shop.img("invite_bg.png"), "bubble", r.m.avatar));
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
        // api/wd/shop/pay charges the whole price, so no balance is taken off it
        s.on("api/wd/shop/buy_shopper", r -> map("goods_name", "Shopkeeper card", "order_amount", money(CARD_CENTS), "pay_amount", money(CARD_CENTS),
                "is_shopper", r.m.isShopper, "balance_discount", "0.00"));
        s.on("api/wd/shop/pay", r -> buyCard(shop, r.m, r.str("pay_way")));
        s.on("api/wd/shop/buy_shopper_goods", r -> buyCard(shop, r.m, r.str("pay_way")));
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
        s.on("api/cash/cash_index", r -> map("balance", money(r.m.balanceCents), "withdraw_balance", money(r.m.balanceCents), "freeze", "0.00",
                "withdrawn", money(withdrawn(r.m)), "bind_wx", r.m.openid == null ? 0 : 1, "min_money", "1.00", "list", r.m.withdrawals,
                "withdraw_rule", "每笔提现不少于1元、不超过3000元，提现到已绑定的微信"));
        // the code WeChat gave the app stands for the member's WeChat account
        s.on("api/cash/bind_wechat", r -> {
            // The code is stored with a prefix as the account itself, with no call to WeChat. A
            // code from WeChat's own login flow works only once and is exchanged server-side for
            // the user's openid, so here two codes from the same WeChat user bind as two different
            // accounts.
            r.m.openid = "wx-" + r.need("code");
            return map("result", true);
        });
        s.on("api/cash/cash_withdraw", r -> {
            long want = cents(r.need("withdraw_money"));
            if (r.m.openid == null) throw new Fail(400, "请先绑定微信");
            if (want < 100 || want > r.m.balanceCents) throw new Fail(400, "提现金额不正确");
            // A withdrawal here only lowers the balance and puts a row first in the member's list;
            // no money is sent to the bound WeChat account. A real payout would go through
            // WeChat's payment service.
            r.m.balanceCents -= want;
            r.m.withdrawals.add(0, map("money", money(want), "time", MemberRoutes.format(Shop.now())));
            return map("result", true);
        });
        s.on("api/cash/withdraw_success_goods", r -> {
            List<Map<String, Object>> all = GoodsRoutes.bySales(shop);
            int size = r.num("size", 10);
            for (Map<String, Object> g : all) {
                g.put("info", "<b>" + g.get("goods_name") + "</b>");
                g.put("prize", g.get("goods_commis"));
            }
            return map("pages", pages(all.size(), size), "list", page(all, r.num("page", 1), size));
        });
        s.on("api/cash/withdraw_success_banner", r -> map("msg", r.m.withdrawals.isEmpty() ? "" : "已提现 ¥" + r.m.withdrawals.get(0).get("money") + "，请留意微信到账",
                "banner_img", shop.img("withdraw_banner.png"), "list", r.m.withdrawals));
    }

    private static Map<String, Object> centre(Member m) {
        return map("identity", m.isShopper, "name", m.name, "avatar", m.avatar, "invite_code", m.myInviteCode, "level_ratio", m.isShopper * 100,
                "unread_message", m.notices.stream().filter(n -> i(n, "message_p_state") == 0).count(), "member_level", m.isShopper,
                "level_msg", m.isShopper == 1 ? "" : "Buy the shopkeeper card to earn commission", "yesterday_income", "0.00", "today_eatimate_income", "0.00",
                "share_url", "share.html?pid=" + m.id, "share_img", m.avatar,
                "balance", money(m.balanceCents), "amount", money(m.balanceCents), "total_income", money(m.balanceCents + withdrawn(m)),
                "today_income", "0.00", "new_today_income", "0.00", "month_income", "0.00", "amount_team", "0.00", "today_team", "0",
                "today_sale", "0", "month_sale", "0", "total_sale", "0", "new_amount_income", "0.00");
    }

    private static Map<String, Object> buyCard(Shop shop, Member m, String way) throws Fail {
        if (m.isShopper == 1) throw new Fail(400, "already a shopkeeper");
        if (TradeRoutes.FREE.equals(way)) {
            m.isShopper = 1;
            return map("is_pay", 0, "pay_sn", "", "order_id", 0);
        }
        if (!"wdpay".equals(way) && !"alipay".equals(way)) throw new Fail(400, "unknown pay way: " + way);
        return map("is_pay", 1, "pay_sn", "CARD" + m.id, "order_id", 0, "wx_pay_data", "wdpay".equals(way) ? TradeRoutes.wx(shop, "CARD" + m.id) : null,
                "ali_pay_data", "alipay".equals(way) ? "out_trade_no=CARD" + m.id : null);
    }

    /** A draw of the catalogue as a share-to-earn activity row (type 1). */
    private static Map<String, Object> activity(Shop shop, Map<String, Object> l) throws Fail {
        Map<String, Object> g = GoodsRoutes.card(shop, shop.goods(i(l, "goods_id")));
        return map("type", 1, "share_activity_id", i(l, "lottery_id"), "goods_id", g.get("goods_id"), "goods_type", g.get("goods_type"), "h_id", g.get("h_id"),
                "goods_name", l.get("title"), "goods_image", g.get("goods_image"), "goods_price", g.get("goods_price"), "goods_commis", g.get("goods_commis"),
                "share_desc", l.get("title") + "：" + l.get("gift_title"), "share_desc_richtxt", "<b>" + l.get("title") + "</b>",
                "desc_richtxt", "<b>" + l.get("title") + "</b> " + l.get("gift_title"), "imgs", Arrays.asList(g.get("goods_image"), g.get("goods_image")));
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
