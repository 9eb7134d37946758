/*
 * The stand-in shop server's (StubServer) catalogue paths: goods classes, goods detail (which also records the
 * member's browsing history), recommendations and hot searches, all read from catalogue.json.
 */
package com.valmeren.zyqp.stubserver;

import static com.valmeren.zyqp.stubserver.Shop.i;
import static com.valmeren.zyqp.stubserver.Shop.map;
import static com.valmeren.zyqp.stubserver.Shop.page;
import static com.valmeren.zyqp.stubserver.Shop.pages;

import com.valmeren.zyqp.stubserver.Shop.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void add(StubServer s) {
        Shop shop = s.shop;
        s.open("api/goods/detail", r -> {
            int id = r.num("goods_id", 0);
            shop.goods(id);
            if (r.m != null) {
                r.m.history.remove((Integer) id);
                r.m.history.add(0, id);
            }
            return detail(shop, r.m, id);
        });
        s.open("api/goods_class/get_class_detail", r -> {
            // CategoryEntity3: the first-level menu, and per first-level id its banner and second-level classes
            List<Map<String, Object>> first = new ArrayList<>(), rows = new ArrayList<>();
            for (Map<String, Object> c : shop.list("classes")) {
                first.add(map("gc_id", c.get("gc_id"), "gc_name", c.get("gc_name")));
                List<Map<String, Object>> second = new ArrayList<>();
                for (Object o : (List<?>) c.get("sub")) {
                    Map<?, ?> sc = (Map<?, ?>) o;
                    second.add(map("gc_id", sc.get("gc_id"), "gc_name", sc.get("gc_name"), "gc_thumb", shop.img("class/" + sc.get("gc_id") + ".png")));
                }
                rows.add(map("id", c.get("gc_id"), "banner", Collections.singletonList(map("url", shop.img("class/" + i(c, "gc_id") + ".png"))), "list", second));
            }
            return map("first_class", first, "list", rows);
        });
        s.open("api/index/get_first_class", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : shop.list("classes")) rows.add(map("gc_name", c.get("gc_name"), "url", shop.host + "wd_app/app.html?type=2&gid=" + i(c, "gc_id")));
            return map("list", rows);
        });
        s.open("api/goods/recommend", r -> {
            List<Map<String, Object>> all = bySales(shop);
            int size = r.num("size", 10);
            return map("pages", pages(all.size(), size), "list", page(all, r.num("page", 1), size));
        });
        s.open("api/goods/shop_recommend", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : shop.list("classes")) {
                List<Map<String, Object>> list = inClass(shop, i(c, "gc_id"), false);
                // a recommendation row's rich text and stock flag (0 = sold out)
                for (Map<String, Object> g : list) {
                    g.put("info", "<b>" + g.get("goods_name") + "</b>");
                    g.put("has_stock", i(g, "goods_storage") > 0 ? 1 : 0);
                }
                rows.add(map("title", c.get("gc_name"), "jump_url", "newpage://" + shop.host + "wd_app/app.html?type=2&gid=" + i(c, "gc_id"), "list", list));
            }
            return rows;
        });
        s.open("api/wd/qpshop/half_class", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            // a half-price class is one holding half-price goods: the screen pages through a class's goods
            for (Map<String, Object> c : shop.list("classes")) if (!inClass(shop, i(c, "gc_id"), true).isEmpty())
                rows.add(map("id", c.get("gc_id"), "class_name", c.get("gc_name"), "bg_img", shop.img("class/" + i(c, "gc_id") + ".png")));
            return rows;
        });
        s.open("api/wd/qpshop/class_detail", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : shop.list("classes")) {
                if (i(c, "gc_id") != r.num("class_id", 0)) continue;
                for (Map<String, Object> g : inClass(shop, i(c, "gc_id"), true)) {
                    rows.add(map("class_id", c.get("gc_id"), "class_name", c.get("gc_name"), "good_info", Collections.singletonList(g.get("goods_name")),
                            "info", map("h_id", g.get("h_id"), "goods_id", g.get("goods_id"), "title", g.get("goods_name"), "price", g.get("goods_price"),
                                    "goods_price", g.get("goods_marketprice"), "goods_desc", g.get("goods_name"), "sales_volume", g.get("goods_salenum"),
                                    "goods_image", g.get("goods_image"))));
                }
            }
            return rows;
        });
        s.open("api/wd/search/get_hot_query", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object k : (List<?>) shop.cat.get("hot_search")) rows.add(map("keywords", k, "color", rows.isEmpty() ? "#ff4444" : "#666666"));
            return map("list", rows);
        });
        s.on("api/wd/wdmember/today_recommend", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : bySales(shop)) rows.add(map("goods_id", g.get("goods_id"), "price", g.get("goods_price"), "goods_salenum", g.get("goods_salenum"),
                    "commission", g.get("goods_commis"), "goods_image", g.get("goods_image"), "goods_name", g.get("goods_name"), "t_id", g.get("goods_id")));
            return map("list", page(rows, 1, 4));
        });
    }

    /** GoodsEntity: goods_info as the detail page reads it. */
    static Map<String, Object> detail(Shop shop, Member m, int id) throws StubServer.Fail {
        Map<String, Object> g = shop.goods(id);
        Map<String, Object> info = card(shop, g);
        info.put("goods_image", Collections.singletonList(shop.goodsImage(g)));
        info.put("is_fav", m != null && m.favourites.contains(id));
        info.put("specs", g.get("specs"));
        return map("goods_info", info);
    }

    /** A goods as the list screens read it (ShareGoodsEntity, the history and favourite rows). */
    static Map<String, Object> card(Shop shop, Map<String, Object> g) {
        return map("goods_id", i(g, "goods_id"), "goods_name", g.get("goods_name"), "goods_price", g.get("goods_price"),
                "goods_marketprice", g.get("goods_marketprice"), "goods_image", shop.goodsImage(g), "goods_image_url", shop.goodsImage(g),
                "title_img", shop.goodsImage(g), "goods_salenum", i(g, "goods_salenum"), "goods_storage", i(g, "goods_storage"),
                "goods_type", i(g, "goods_type"), "h_id", i(g, "h_id"), "goods_commis", g.get("commis"), "shopping_currency", 0, "gc_id", i(g, "gc_id"));
    }

    static List<Map<String, Object>> inClass(Shop shop, int gcId, boolean halfOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : shop.list("goods")) if (i(g, "gc_id") == gcId && (!halfOnly || i(g, "h_id") > 0)) out.add(card(shop, g));
        return out;
    }

    static List<Map<String, Object>> bySales(Shop shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : shop.list("goods")) out.add(card(shop, g));
        out.sort((a, b) -> i(b, "goods_salenum") - i(a, "goods_salenum"));
        return out;
    }
}
