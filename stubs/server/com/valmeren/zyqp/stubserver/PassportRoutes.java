/*
 * The stand-in shop server's (StubServer) paths for the start and sign-in: version and channel, SMS code and
 * login (the code is made up here and logged instead of sent), invite binding, logout, member info and the
 * member index, the public board. WeChat login answers as on a device without WeChat.
 */
package com.valmeren.zyqp.stubserver;

import static com.valmeren.zyqp.stubserver.Shop.i;
import static com.valmeren.zyqp.stubserver.Shop.map;
import static com.valmeren.zyqp.stubserver.Shop.money;

import com.valmeren.zyqp.stubserver.Shop.Member;
import com.valmeren.zyqp.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PassportRoutes {
    private PassportRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void add(StubServer s) {
        Shop shop = s.shop;
        s.open("api/wd/public/get_version", r -> {
            Map<String, Object> app = (Map<String, Object>) shop.cat.get("app");
            return map("msg", app.get("msg"), "new_version", app.get("new_version"), "min_version", app.get("min_version"),
                    "download_url", shop.host + app.get("download"), "web_host_url", shop.host + "wd_app/",
                    "channel_chain_status", channel(shop, r.p.getOrDefault("channel_id", String.valueOf(r.channel))));
        });
        s.open("api/stat/channel_detail", r -> map("channel_id", r.str("channel_id"), "channel_chain_status", channel(shop, r.str("channel_id"))));
        s.onData("api/passport/code", false, r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
            String code = shop.randomDigits(6);
            shop.codes.put(mobile, code);
            System.out.println("stub server: SMS code for " + mobile + " is " + code);
            return map();
        });
        s.open("api/passport/login", r -> {
            String mobile = r.need("mobile");
            shop.useCode(mobile, r.need("code"));
            boolean isNew = !shop.members.containsKey(mobile);
            Member m = shop.member(mobile);
            shop.login(m);
            return loginInfo(shop, m, isNew);
        });
        s.on("api/passport/bind_invite", r -> bindInvite(shop, r.m, r.need("invite_code")));
        s.on("api/distribution/bind_invite", r -> {
            // the store's binding takes the 6-character codes (and 8-character ones), refused otherwise with 301
            int length = r.need("invite_code").length();
            if (length != 6 && length != 8) throw new Fail(301, "邀请码长度不正确");
            return bindInvite(shop, r.m, r.need("invite_code"));
        });
        s.onData("api/passport/logout", true, r -> {
            shop.logout(r.m);
            return map();
        });
        s.open("api/wd/passport/wechat_login", r -> {
            r.need("code");
            throw new Fail(400, "微信登录不可用：设备上没有微信");
        });
        s.open("api/wd/passport/wechat_registered", r -> {
            String mobile = r.need("mobile");
            shop.useCode(mobile, r.need("code"));
            boolean isNew = !shop.members.containsKey(mobile);
            Member m = shop.member(mobile);
            m.openid = r.need("openid");
            shop.login(m);
            return loginInfo(shop, m, isNew);
        });
        s.on("api/member/get_member_info", r -> {
            Member m = r.m;
            return map("member_id", String.valueOf(m.id), "member_name", m.name, "pid", m.pid, "avator", m.avatar,
                    "member_mobile", m.mobile, "member_truename", m.truename, "member_birthday", m.birthday, "member_sex", m.sex,
                    "contact", m.contact, "shop_name", m.shopName, "shop_address", m.shopAddress, "is_shopper", m.isShopper,
                    "invite_code", m.myInviteCode, "property", m.property);
        });
        s.on("api/member/member_index", r -> memberIndex(shop, r.m));
        s.open("api/board/rows", r -> {
            long after = r.num("last_time", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            long last = after;
            for (Map<String, Object> b : board(shop)) {
                long t = ((Number) b.get("add_time")).longValue();
                if (t > after) rows.add(b);
                last = Math.max(last, t);
            }
            return map("list", rows, "last_time", last);
        });
    }

    private static int channel(Shop shop, String id) {
        Object v = ((Map<String, Object>) shop.cat.get("channels")).get(id);
        return v == null ? 0 : ((Number) v).intValue();
    }

    private static Map<String, Object> loginInfo(Shop shop, Member m, boolean isNew) {
        Map<String, Object> newcomer = map("is_newcomer", m.newcomer ? 1 : 0, "image", shop.img("newcomer.png"), "url", shop.host + "wd_app/app.html?type=9");
        m.newcomer = false;
        Map<String, Object> info = map("member_id", m.id, "mobile", m.mobile, "key", m.token, "isRegister", isNew ? 1 : 0,
                "invite_code", m.pid, "my_invitecode", m.myInviteCode, "is_shopper", m.isShopper, "newcomer", newcomer);
        info.put("member_info", map("member_id", m.id, "mobile", m.mobile, "key", m.token, "invite_code", m.pid,
                "isRegister", isNew ? 1 : 0, "my_invitecode", m.myInviteCode));
        info.put("bind_mobile", 1);
        info.put("openid", m.openid);
        return info;
    }

    private static Object bindInvite(Shop shop, Member m, String code) throws Fail {
        if (m.pid != 0) throw new Fail(400, "已绑定邀请码");
        for (Member o : shop.members.values()) {
            if (o != m && o.myInviteCode.equalsIgnoreCase(code)) {
                m.pid = o.id;
                return map("pid", String.valueOf(o.id));
            }
        }
        throw new Fail(400, "邀请码不存在");
    }

    /** The public board: the catalogue's rows, then a row for each paid order. */
    static List<Map<String, Object>> board(Shop shop) {
        List<Map<String, Object>> rows = new ArrayList<>();
        long t = 1;
        for (Map<String, Object> b : shop.list("board")) {
            rows.add(map("content", b.get("content"), "member_name", b.get("member_name"), "member_image", shop.img("member/" + b.get("member_name") + ".png"),
                    "board_type", i(b, "board_type"), "url", b.get("url") == null ? "" : shop.host + b.get("url"), "add_time", t++,
                    "spec_data", map("goods", i(b, "goods"), "pid", 0, "h_id", i(b, "h_id"), "goods_type", i(b, "h_id") > 0 ? 1 : 0)));
        }
        for (Member m : shop.members.values()) {
            for (Map<String, Object> o : m.orders) {
                if (o.get("payment_time") == null) continue;
                rows.add(map("content", "bought " + o.get("goods_name"), "member_name", m.name, "member_image", m.avatar, "board_type", 2, "url", "",
                        "add_time", o.get("payment_time"), "spec_data", map("goods", o.get("goods_id"), "pid", o.get("p_id"), "h_id", 0, "goods_type", 0)));
            }
        }
        return rows;
    }

    static Map<String, Object> memberIndex(Shop shop, Member m) {
        int[] by = new int[100];
        List<Map<String, Object>> recent = new ArrayList<>();
        for (Map<String, Object> o : m.orders) {
            by[i(o, "order_state")]++;
            if (recent.size() < 5) recent.add(map("order_id", o.get("order_id"), "order_state", o.get("order_state"), "goods_image", o.get("goods_image"),
                    "state_msg", o.get("order_status_desc"), "format_edit_time", o.get("format_time"), "edit_time", o.get("add_time"), "is_group", 0, "group_id", 0));
        }
        int unread = 0, friends = 0, waitLottery = 0;
        for (Map<String, Object> n : m.notices) if (i(n, "message_p_state") == 0) unread++;
        for (Member o : shop.members.values()) if (o.pid == m.id) friends++;
        for (Map<String, Object> p : m.prizes) if (i(p, "lottery_status") == 0) waitLottery++;
        int unreadChat = 0;
        for (Map<String, Object> c : m.chat) if (i(c, "message_type") == 1 && i(c, "read") == 0) unreadChat++;
        return map("username", m.name, "avator", m.avatar, "level", m.isShopper, "member_level", m.isShopper, "cart_num", m.cart.size(),
                "balance", money(m.balanceCents), "recent_income", money(m.balanceCents), "my_friend", String.valueOf(friends),
                "unread_message", unread, "unread_service_message", unreadChat, "wait_pay", by[50], "wait_shipping", by[20],
                "wait_receive", by[30], "wait_evaluate", by[40], "wait_share", 0, "wait_lottery", waitLottery,
                "favorite_count", m.favourites.size(), "coupon_count", TradeRoutes.usableVouchers(m).size(), "interest_star", "0", "interest_drill", "0",
                "sign_mes", "", "is_sign", 0, "share_name", m.name, "share_url", shop.host + "wd_app/share.html?pid=" + m.id,
                "share_img", m.avatar, "member_birthday", m.birthday, "sex", m.sex, "invite_code", m.myInviteCode, "is_shopper", m.isShopper,
                "shop_name", m.shopName, "shop_address", m.shopAddress, "contact", m.contact, "real_status", m.property.isEmpty() ? 0 : 1,
                "member_account", map("amount_qpt", 0, "qpt_percent", "0", "amount_eth", "0", "eth_price", "0"), "order_list", recent);
    }
}
