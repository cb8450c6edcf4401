package com.example.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: the mall (NearbyGood / NearbyOrder on
 * service.example). Categories in three levels, brands, shops (distance from the latitude and
 * longitude sent, filters by category, brand and word, sorted by score or distance, paged),
 * a shop's goods by its own groups, goods search and detail, following shops, the cart (count and
 * rows), the default address and the user's orders (placing one, list by status, detail).
 */
final class MallApi {
    private static final int SHOP_PAGE = 10;

    MallApi(Router r) {
        r.on("/Api/NearbyGood/shopindexApp", this::index);
        r.on("/Api/NearbyGood/hotRandIndex", this::hotBrands);
        r.on("/Api/NearbyGood/goodIndex", this::goodIndex);
        r.on("/Api/NearbyGood/nearbyshopindexapp", this::shops);
        r.on("/Api/NearbyGood/fastTypeList", this::fastTypeList);
        r.on("/Api/NearbyGood/typelist", this::typeList);
        r.on("/Api/NearbyGood/brandTypeList", this::brandTypeList);
        r.on("/Api/NearbyGood/lastBrandTypeList", this::lastBrandTypeList);
        r.on("/Api/NearbyGood/goodslist", this::goodsList);
        r.on("/Api/NearbyGood/gooddetail", this::goodDetail);
        r.on("/Api/NearbyGood/goodsListSearch", this::search);
        r.on("/Api/NearbyGood/ConcernShop", this::concern);
        r.on("/Api/NearbyGood/shangjiadetail", this::shopDetail);
        r.on("/Api/NearbyGood/shangjiaIndex", this::shopHome);
        r.on("/Api/NearbyOrder/cartNum", this::cartNum);
        r.on("/Api/NearbyOrder/cartlist", this::cartList);
        r.on("/Api/NearbyOrder/addressdefault", this::addressDefault);
        r.on("/Api/NearbyOrder/orderadd", this::orderAdd);
        r.on("/Api/NearbyOrder/orderlist", this::orderList);
        r.on("/Api/NearbyOrder/orderdetail", this::orderDetail);
    }

    // ---- categories and brands

    private static List<JsonObject> children(JsonObject c) {
        JsonElement e = c.get("children");
        return e == null ? new ArrayList<>() : Json.objects(e.getAsJsonArray());
    }

    /** The ids of a category and everything under it (any level); empty when there is none. */
    private static Set<String> under(Store s, String id) {
        Set<String> out = new HashSet<>();
        for (JsonObject c : s.rows("categories")) collect(c, id, false, out);
        return out;
    }

    private static void collect(JsonObject c, String id, boolean inside, Set<String> out) {
        boolean in = inside || Json.str(c, "id").equals(id);
        if (in) out.add(Json.str(c, "id"));
        for (JsonObject k : children(c)) collect(k, id, in, out);
    }

    private static String categoryName(Store s, String id) {
        for (JsonObject a : s.rows("categories")) {
            if (Json.str(a, "id").equals(id)) return Json.str(a, "name");
            for (JsonObject b : children(a)) {
                if (Json.str(b, "id").equals(id)) return Json.str(b, "name");
                for (JsonObject c : children(b)) if (Json.str(c, "id").equals(id)) return Json.str(c, "name");
            }
        }
        return "";
    }

    /** Brands that sell in any of the given categories (or below them); all brands for none or "0". */
    private static List<JsonObject> brandsUnder(Store s, List<String> typeIds) {
        if (typeIds.isEmpty() || typeIds.contains("0")) return s.rows("brands");
        Set<String> ids = new HashSet<>();
        for (String t : typeIds) ids.addAll(under(s, t));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.rows("brands")) {
            for (JsonElement t : b.getAsJsonArray("type_ids")) {
                if (ids.contains(t.getAsString())) {
                    out.add(b);
                    break;
                }
            }
        }
        return out;
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    /** The chip row starts with "全部分类", which the app sends as no filter. */
    private Object index(Req r) {
        List<JsonObject> types = new ArrayList<>();
        types.add(Json.obj("id", "0", "name", "全部分类", "logo", "http://portal.example/static/cat0.png"));
        for (JsonObject c : r.store.rows("categories")) types.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "logo", Json.str(c, "logo")));
        JsonArray banners = new JsonArray();
        for (JsonElement u : r.store.data("mall_banners").getAsJsonArray()) banners.add(Json.obj("url", u.getAsString()));
        return Json.ok(Json.obj("typelist", Json.arr(types), "lunBeans", banners));
    }

    private Object hotBrands(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.store.rows("brands")) {
            String id = Json.str(b, "id");
            int goods = r.store.where("goods", g -> Json.str(g, "brand_id").equals(id)).size();
            int shops = r.store.where("shops", s -> Json.str(s, "brand_id").equals(id)).size();
            out.add(Json.obj("id", id, "name", Json.str(b, "name"), "logo", Json.str(b, "logo"),
                    "good_count", String.valueOf(goods), "mall_count", String.valueOf(shops)));
        }
        out.sort(Comparator.comparingInt((JsonObject o) -> Json.num(o, "good_count")).reversed());
        return Json.ok(Json.arr(out));
    }

    private Object fastTypeList(Req r) {
        String parent = r.p("type_id", "");
        List<JsonObject> level = r.store.rows("categories");
        if (!parent.isEmpty()) {
            level = new ArrayList<>();
            for (JsonObject a : r.store.rows("categories")) {
                if (Json.str(a, "id").equals(parent)) level = children(a);
                for (JsonObject b : children(a)) if (Json.str(b, "id").equals(parent)) level = children(b);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : level) out.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name")));
        return Json.ok(Json.arr(out));
    }

    /**
     * One group per first-level category, named as fastTypeList names it (the category screen
     * matches the two lists by name), with the third-level types under it (of one first-level
     * category when type_id is sent).
     */
    private Object typeList(Req r) {
        String top = r.p("type_id", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.rows("categories")) {
            if (!top.isEmpty() && !top.equals("0") && !Json.str(a, "id").equals(top)) continue;
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject b : children(a)) {
                for (JsonObject c : children(b)) types.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "logo", Json.str(c, "logo")));
            }
            out.add(Json.obj("id", Json.str(a, "id"), "name", Json.str(a, "name"), "type", Json.arr(types)));
        }
        return Json.ok(Json.arr(out));
    }

    private Object brandTypeList(Req r) {
        String type = r.p("type_id", "0");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : brandsUnder(r.store, csv(type))) out.add(Json.obj("id", Json.str(b, "id"), "name", Json.str(b, "name"), "logo", Json.str(b, "logo")));
        JsonObject reply = Json.ok(Json.arr(out));
        String banner = "";
        JsonObject banners = r.store.section("type_banners");
        for (JsonObject a : r.store.rows("categories")) {
            if (under(r.store, Json.str(a, "id")).contains(type)) banner = Json.str(banners, Json.str(a, "id"));
        }
        if (banner.isEmpty()) banner = r.store.data("mall_banners").getAsJsonArray().get(0).getAsString();
        reply.addProperty("banner", banner);
        return reply;
    }

    private Object lastBrandTypeList(Req r) {
        List<String> types = csv(r.p("type_id", ""));
        if (types.isEmpty()) return Json.fail("请先选择经营类目");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : brandsUnder(r.store, types)) out.add(Json.obj("id", Json.str(b, "id"), "name", Json.str(b, "name")));
        return Json.ok(Json.arr(out));
    }

    // ---- shops and goods

    /** Distance in km between the point sent and a shop, or -1 when no point was sent. */
    private static double km(Req r, JsonObject shop) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.p("latitude", ""));
            lng = Double.parseDouble(r.p("longitude", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
        double dLat = Math.toRadians(Json.dbl(shop, "latitude") - lat);
        double dLng = Math.toRadians(Json.dbl(shop, "longitude") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(Json.dbl(shop, "latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String distance(double km) {
        if (km < 0) return "";
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    private static int sales(Store s, String shopId) {
        int n = 0;
        for (JsonObject g : s.where("goods", g -> Json.str(g, "shangjia_id").equals(shopId))) n += Json.num(g, "buy_count");
        return n;
    }

    private static boolean follows(Store s, JsonObject user, String shopId) {
        if (user == null) return false;
        String uid = Json.str(user, "id");
        return s.first("concerns", c -> Json.str(c, "user_id").equals(uid) && Json.str(c, "shangjia_id").equals(shopId)) != null;
    }

    private Object shops(Req r) {
        String type = r.p("type_id", "");
        String brand = r.p("brand_id", "");
        String word = r.p("keyword", "");
        Set<String> types = type.isEmpty() || type.equals("0") ? null : under(r.store, type);
        List<JsonObject> all = r.store.where("shops", s ->
                (types == null || types.contains(Json.str(s, "type_id")))
                        && (brand.isEmpty() || brand.equals("0") || brand.equals(Json.str(s, "brand_id")))
                        && (word.isEmpty() || Json.str(s, "shangjianame").contains(word)));
        if ("距离优先".equals(r.p("ordertype", ""))) {
            all.sort(Comparator.comparingDouble(s -> km(r, s)));
        } else {
            all.sort(Comparator.comparingDouble((JsonObject s) -> Json.dbl(s, "shangjia_fen")).reversed());
        }
        // No shop at all: no data (the ranking then says "暂无数据").
        if (all.isEmpty()) return Json.fail("暂无数据");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Store.page(all, r.i("page", 1), SHOP_PAGE)) {
            String id = Json.str(s, "id");
            out.add(Json.obj("id", id, "shangjianame", Json.str(s, "shangjianame"), "logo", Json.str(s, "logo"),
                    "distance", distance(km(r, s)), "shangjia_fen", Json.str(s, "shangjia_fen"),
                    "xiao_num", String.valueOf(sales(r.store, id)),
                    "brand_name", ReleaseApi.name(r.store, "brands", Json.str(s, "brand_id"), "name"),
                    "type_name", categoryName(r.store, Json.str(s, "type_id"))));
        }
        return Json.ok(Json.arr(out));
    }

    private static JsonObject goodBrief(JsonObject g) {
        return Json.obj("id", Json.str(g, "id"), "shangjia_id", Json.str(g, "shangjia_id"), "name", Json.str(g, "name"),
                "logo", Json.str(g, "logo"), "price", Json.str(g, "price"), "buy_count", Json.str(g, "buy_count"));
    }

    /** Goods of the nearest shops first (best sellers first without a position). */
    private Object goodIndex(Req r) {
        List<JsonObject> goods = r.store.rows("goods");
        goods.sort(Comparator.comparingDouble((JsonObject g) -> km(r, r.store.byId("shops", Json.str(g, "shangjia_id"))))
                .thenComparing(Comparator.comparingInt((JsonObject g) -> Json.num(g, "buy_count")).reversed()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(goodBrief(g));
        return Json.ok(Json.arr(out));
    }

    private Object search(Req r) {
        String word = r.p("keyword", "");
        String shop = r.p("shangjia_id", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.where("goods", g -> Json.str(g, "name").contains(word)
                && (shop.isEmpty() || shop.equals(Json.str(g, "shangjia_id"))))) {
            out.add(goodBrief(g));
        }
        return Json.ok(Json.arr(out));
    }

    /** One good as GoodsList.Data.Good: with its specs (newgoodguige) and colour groups (guige). */
    private static JsonObject good(JsonObject g) {
        JsonObject o = Json.obj("id", Json.str(g, "id"), "name", Json.str(g, "name"), "price", Json.str(g, "price"),
                "logo", Json.str(g, "logo"), "stock", Json.str(g, "stock"), "buy_count", Json.str(g, "buy_count"),
                "is_recommend", Json.str(g, "is_recommend"), "goods_type_id", Json.str(g, "group_id"),
                "xiao_num", Json.num(g, "buy_count"));
        JsonArray specs = new JsonArray();
        JsonObject guige = g.has("guige") ? g.getAsJsonObject("guige") : new JsonObject();
        int n = 0;
        for (Map.Entry<String, JsonElement> colour : guige.entrySet()) {
            for (JsonElement size : colour.getValue().getAsJsonArray()) {
                specs.add(Json.obj("id", Json.str(g, "id") + "-" + (++n), "guige", colour.getKey() + " " + size.getAsString(),
                        "kucun", Json.str(g, "stock"), "jiage", Json.str(g, "price"), "good_id", Json.str(g, "id")));
            }
        }
        o.add("newgoodguige", specs);
        o.add("guige", guige.deepCopy());
        return o;
    }

    private static JsonObject shopHead(Req r, JsonObject s) {
        String id = Json.str(s, "id");
        return Json.obj("id", id, "shangjianame", Json.str(s, "shangjianame"), "logo", Json.str(s, "logo"),
                "xiao_num", String.valueOf(sales(r.store, id)), "shangjia_fen", Json.str(s, "shangjia_fen"),
                "type_id", Json.str(s, "type_id"), "uptosend", Json.str(s, "uptosend"),
                "concern_num", Json.str(s, "concern_num"), "is_concern", follows(r.store, r.who(), id) ? 1 : 0);
    }

    private Object goodsList(Req r) {
        JsonObject s = r.store.byId("shops", r.p("shangjia_id", ""));
        if (s == null) return Json.fail("店铺不存在");
        String id = Json.str(s, "id");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject grp : r.store.where("shop_groups", g -> Json.str(g, "shangjia_id").equals(id))) {
            String gid = Json.str(grp, "id");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : r.store.where("goods", g -> Json.str(g, "group_id").equals(gid))) goods.add(good(g));
            groups.add(Json.obj("id", Json.num(grp, "id"), "name", Json.str(grp, "name"), "good", Json.arr(goods)));
        }
        JsonObject reply = Json.ok(Json.arr(groups));
        reply.add("shangjialist", shopHead(r, s));
        return reply;
    }

    private Object goodDetail(Req r) {
        JsonObject g = r.store.byId("goods", r.p("good_id", r.p("id", "")));
        if (g == null) return Json.fail("商品不存在");
        JsonObject s = r.store.byId("shops", Json.str(g, "shangjia_id"));
        JsonObject grp = r.store.byId("shop_groups", Json.str(g, "group_id"));
        JsonArray goods = new JsonArray();
        goods.add(good(g));
        JsonArray data = new JsonArray();
        data.add(Json.obj("id", Json.num(g, "group_id"), "name", grp == null ? "" : Json.str(grp, "name"), "good", goods));
        JsonObject reply = Json.ok(data);
        if (s != null) reply.add("shangjialist", shopHead(r, s));
        return reply;
    }

    /** Follows the shop, or unfollows it when already followed. */
    private Object concern(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        JsonObject s = r.store.byId("shops", r.p("shangjia_id", ""));
        if (s == null) return Json.fail("店铺不存在");
        String uid = Json.str(user, "id");
        String sid = Json.str(s, "id");
        JsonObject c = r.store.first("concerns", x -> Json.str(x, "user_id").equals(uid) && Json.str(x, "shangjia_id").equals(sid));
        if (c != null) {
            r.store.delete("concerns", c);
            s.addProperty("concern_num", Math.max(0, Json.num(s, "concern_num") - 1));
            return Json.ok("已取消关注", Json.obj("is_concern", 0, "concern_num", Json.num(s, "concern_num")));
        }
        r.store.insert("concerns", Json.obj("user_id", Json.num(user, "id"), "shangjia_id", Json.num(s, "id")));
        s.addProperty("concern_num", Json.num(s, "concern_num") + 1);
        return Json.ok("关注成功", Json.obj("is_concern", 1, "concern_num", Json.num(s, "concern_num")));
    }

    private Object shopDetail(Req r) {
        JsonObject s = r.store.byId("shops", r.p("shangjia_id", ""));
        if (s == null) return Json.fail("店铺不存在");
        JsonObject o = Json.obj("id", Json.str(s, "id"), "logo", Json.str(s, "logo"), "shangjianame", Json.str(s, "shangjianame"),
                "guanzhu_num", Json.str(s, "concern_num"), "address", Json.str(s, "address"), "detail", Json.str(s, "detail"),
                "type_name", categoryName(r.store, Json.str(s, "type_id")),
                "brand_name", ReleaseApi.name(r.store, "brands", Json.str(s, "brand_id"), "name"),
                "shangjia_intro", Json.str(s, "shangjia_intro"), "kefuphone", Json.str(s, "kefuphone"),
                "service_phone", Json.str(s, "service_phone"), "is_concern", follows(r.store, r.who(), Json.str(s, "id")) ? 1 : 0,
                "latitude", Json.dbl(s, "latitude"), "longitude", Json.dbl(s, "longitude"));
        return Json.ok(o);
    }

    /** The shop's pictures and its goods, recommended ones first. */
    private Object shopHome(Req r) {
        JsonObject s = r.store.byId("shops", r.p("shangjia_id", ""));
        if (s == null) return Json.fail("店铺不存在");
        String id = Json.str(s, "id");
        List<JsonObject> goods = r.store.where("goods", g -> Json.str(g, "shangjia_id").equals(id));
        goods.sort(Comparator.comparingInt((JsonObject g) -> Json.num(g, "is_recommend")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods) list.add(Json.obj("id", Json.str(g, "id"), "name", Json.str(g, "name"), "logo", Json.str(g, "logo"), "price", Json.str(g, "price")));
        return Json.ok(Json.obj("shangjia_img", s.get("shangjia_img").deepCopy(), "goodlist", Json.arr(list)));
    }

    // ---- cart, addresses, orders

    private Object cartNum(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.ok("0");
        String uid = Json.str(user, "id");
        return Json.ok(String.valueOf(r.store.where("cart", c -> Json.str(c, "user_id").equals(uid)).size()));
    }

    /** The rows cartNum counts, each as an order's goods line (picture, name, price, count). */
    private Object cartList(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        String uid = Json.str(user, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.where("cart", c -> Json.str(c, "user_id").equals(uid))) {
            JsonObject g = r.store.byId("goods", Json.str(c, "good_id"));
            out.add(Json.obj("good_pic", Json.str(g, "logo"), "goods_name", Json.str(g, "name"),
                    "goods_price", Json.str(g, "price"), "goods_num", Json.str(c, "num")));
        }
        return Json.ok(Json.arr(out));
    }

    private Object addressDefault(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : MyApi.addresses(r.store, user)) {
            out.add(Json.obj("id", Json.str(a, "id"), "is_default", Json.str(a, "is_default"), "username", Json.str(a, "username"),
                    "phone", Json.str(a, "phone"), "sheng", Json.str(a, "sheng"), "shi", Json.str(a, "shi"),
                    "qu", Json.str(a, "qu"), "detail", Json.str(a, "detail")));
        }
        return Json.ok(Json.arr(out));
    }

    private static String state(Store s, JsonObject order) {
        JsonArray names = s.data("order_states").getAsJsonArray();
        int st = Json.num(order, "status");
        return st >= 0 && st < names.size() ? names.get(st).getAsString() : "";
    }

    private static double goodsPrice(Store s, JsonObject order) {
        double sum = 0;
        for (JsonObject item : Json.objects(order.getAsJsonArray("items"))) {
            JsonObject g = s.byId("goods", Json.str(item, "good_id"));
            if (g != null) sum += Json.dbl(g, "price") * Json.num(item, "goods_num");
        }
        return sum;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /**
     * A new unpaid order of the goods sent (a JSON array of good_id, goods_num, spec_key_name, all
     * of one shop) to the receiver and address sent.
     */
    private Object orderAdd(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        if (r.p("user_name", "").isEmpty() || r.p("mobile", "").isEmpty() || r.p("address", "").isEmpty()) return Json.fail("请选择收货地址");
        JsonArray items = new JsonArray();
        String shop = null;
        for (JsonObject row : Json.objects(Json.parse(r.p("goods", "[]")).getAsJsonArray())) {
            JsonObject g = r.store.byId("goods", Json.str(row, "good_id"));
            if (g == null || Json.num(row, "goods_num") < 1) return Json.fail("商品不存在");
            if (shop != null && !shop.equals(Json.str(g, "shangjia_id"))) return Json.fail("请按店铺分别下单");
            shop = Json.str(g, "shangjia_id");
            items.add(Json.obj("good_id", Json.num(g, "id"), "goods_num", Json.num(row, "goods_num"), "spec_key_name", Json.str(row, "spec_key_name")));
        }
        if (shop == null) return Json.fail("请选择商品");
        JsonObject o = r.store.insert("mall_orders", Json.obj("user_id", Json.num(user, "id"), "status", 1, "shangjia_id", Integer.parseInt(shop),
                "create_time", Store.time(0), "pay_time", "", "user_name", r.p("user_name"), "mobile", r.p("mobile"),
                "address", r.p("address"), "cause", "", "shipping_fee", "0.00", "remark", "", "items", items));
        o.addProperty("order_no", String.format(Locale.ROOT, "MO%06d", Json.num(o, "id")));
        return Json.ok("下单成功", Json.obj("order_id", Json.str(o, "id"), "order_no", Json.str(o, "order_no")));
    }

    private Object orderList(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        String uid = Json.str(user, "id");
        int status = r.i("status", 0);
        List<JsonObject> orders = r.store.where("mall_orders", o -> Json.str(o, "user_id").equals(uid)
                && (status == 0 || Json.num(o, "status") == status));
        orders.sort((a, b) -> Json.str(b, "create_time").compareTo(Json.str(a, "create_time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            out.add(Json.obj("id", Json.str(o, "id"), "order_no", Json.str(o, "order_no"), "state", state(r.store, o),
                    "shangjia_name", ReleaseApi.name(r.store, "shops", Json.str(o, "shangjia_id"), "shangjianame"),
                    "totle_price", money(goodsPrice(r.store, o) + Json.dbl(o, "shipping_fee")),
                    "start_time", Json.str(o, "create_time")));
        }
        return Json.ok(Json.arr(out));
    }

    private Object orderDetail(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        JsonObject o = r.store.byId("mall_orders", r.p("order_id", ""));
        if (o == null || !Json.str(o, "user_id").equals(Json.str(user, "id"))) return Json.fail("订单不存在");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Json.objects(o.getAsJsonArray("items"))) {
            JsonObject g = r.store.byId("goods", Json.str(item, "good_id"));
            if (g == null) continue;
            items.add(Json.obj("good_pic", Json.str(g, "logo"), "goods_name", Json.str(g, "name"),
                    "spec_key_name", Json.str(item, "spec_key_name"), "goods_price", Json.str(g, "price"),
                    "goods_num", Json.str(item, "goods_num")));
        }
        double goods = goodsPrice(r.store, o);
        return Json.ok(Json.obj("id", Json.str(o, "id"), "state", state(r.store, o), "order_no", Json.str(o, "order_no"),
                "start_time", Json.str(o, "create_time"), "pay_time", Json.str(o, "pay_time"),
                "user_name", Json.str(o, "user_name"), "mobile", Json.str(o, "mobile"), "address", Json.str(o, "address"),
                "shangjia_name", ReleaseApi.name(r.store, "shops", Json.str(o, "shangjia_id"), "shangjianame"),
                "cause", Json.str(o, "cause"), "totle_price", money(goods + Json.dbl(o, "shipping_fee")),
                "shipping_fee", Json.str(o, "shipping_fee"), "remark", Json.str(o, "remark"),
                "goods_price", money(goods), "list", Json.arr(items)));
    }
}
