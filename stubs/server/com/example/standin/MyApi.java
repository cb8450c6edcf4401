/*
 * Registers the my-tab routes on the Router in its constructor and answers each from the shared
 * in-memory Store, replying through Json.ok or Json.fail. Most handlers first resolve the token's
 * user with r.user() or r.who() and fail when there is none. Addresses are rows filtered by
 * user_id: fill checks the request's fields, and save clears the other defaults when a default is
 * set and makes a first address the default. Reservations, wallet logs, coupons and feedback are
 * read from or written to their own tables. transfer lowers user_money on the user object itself
 * and inserts a type 2 wallet log.
 */
package com.example.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend: the my tab. Shipping addresses (create, view,
 * delete; the Api/Order addressadd/addresslist pair, on either host; one default per user), the
 * region picker's Api/Order/cityList, reservations of designers and workers (list, cancel, make),
 * the wallet (month list with income and transfer sums, transfer config, transfer with the
 * password check, the minimum and the balance), the user's coupons and feedback.
 */
final class MyApi {
    MyApi(Router r) {
        r.on("/api/User/createAddress", this::createAddress);
        r.on("/api/User/viewAddress", this::viewAddress);
        r.on("/api/User/delAddress", this::delAddress);
        r.on("/Api/Order/addressadd", this::addressAdd);
        r.on("/Api/Order/addresslist", this::addressList);
        r.on("/Api/Order/cityList", this::regions);
        r.on("/api/user/reservationList", this::reservations);
        r.on("/api/Designer/designerCollect", q -> collect(q, "designer", "designer_id", "designers"));
        r.on("/api/Worker/workerCollect", q -> collect(q, "worker", "worker_id", "workers"));
        r.on("/api/Wallet/list", this::walletList);
        r.on("/api/Wallet/transferConfig", this::transferConfig);
        r.on("/api/Wallet/transfer", this::transfer);
        r.on("/api/decoration/couponList", this::coupons);
        r.on("/Api/vip/feedback", this::feedback);
    }

    static List<JsonObject> addresses(Store s, JsonObject user) {
        String uid = Json.str(user, "id");
        List<JsonObject> out = s.where("addresses", a -> Json.str(a, "user_id").equals(uid));
        out.sort((a, b) -> Json.str(a, "is_default").equals("1") ? -1 : Json.str(b, "is_default").equals("1") ? 1 : 0);
        return out;
    }

    private static JsonObject ownAddress(Req r, JsonObject user) {
        JsonObject a = r.store.byId("addresses", r.p("id", ""));
        return a != null && Json.str(a, "user_id").equals(Json.str(user, "id")) ? a : null;
    }

    /** Fills an address from the request; null when a field is missing, else the error text in "bad". */
    private static String fill(Req r, JsonObject a) {
        String[] keys = {"username", "phone", "sheng", "shi", "qu", "detail"};
        String[] names = {"收货人", "手机号", "省份", "城市", "区县", "详细地址"};
        for (int i = 0; i < keys.length; i++) {
            if (r.p(keys[i], "").isEmpty()) return "请填写" + names[i];
        }
        if (!AccountApi.isMobile(r.p("phone"))) return "手机号格式不正确";
        for (String k : keys) a.addProperty(k, r.p(k));
        a.addProperty("is_default", "1".equals(r.p("is_default", "2")) ? "1" : "2");
        return null;
    }

    /** Saves a filled address; a new default takes the mark from the others, a first address is the default. */
    private static void save(Req r, JsonObject user, JsonObject a, boolean isNew) {
        List<JsonObject> mine = addresses(r.store, user);
        if (isNew && mine.isEmpty()) a.addProperty("is_default", "1");
        if ("1".equals(Json.str(a, "is_default"))) {
            for (JsonObject o : mine) if (o != a) o.addProperty("is_default", "2");
        }
        if (isNew) {
            a.addProperty("user_id", Json.num(user, "id"));
            r.store.insert("addresses", a);
        }
    }

    private Object createAddress(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        JsonObject a = new JsonObject();
        String bad = fill(r, a);
        if (bad != null) return Json.fail(bad);
        save(r, user, a, true);
        return Json.ok("添加成功", Json.obj("id", Json.num(a, "id")));
    }

    private Object viewAddress(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        JsonObject a = ownAddress(r, user);
        if (a == null) return Json.fail("地址不存在");
        JsonObject o = Json.pick(a, "id", "username", "phone", "sheng", "shi", "qu", "detail");
        o.addProperty("is_default", Json.num(a, "is_default"));
        return Json.ok(o);
    }

    private Object delAddress(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        JsonObject a = ownAddress(r, user);
        if (a == null) return Json.fail("地址不存在");
        r.store.delete("addresses", a);
        List<JsonObject> rest = addresses(r.store, user);
        if ("1".equals(Json.str(a, "is_default")) && !rest.isEmpty()) rest.get(0).addProperty("is_default", "1");
        return Json.ok("删除成功", null);
    }

    /** Adds an address, or with an id edits that one of the user's. */
    private Object addressAdd(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        boolean isNew = r.p("id", "").isEmpty();
        JsonObject a = isNew ? new JsonObject() : ownAddress(r, user);
        if (a == null) return Json.fail("地址不存在");
        String bad = fill(r, a);
        if (bad != null) return Json.fail(bad);
        save(r, user, a, isNew);
        return Json.ok(isNew ? "添加成功" : "修改成功", Json.obj("id", Json.num(a, "id")));
    }

    private Object addressList(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses(r.store, user)) out.add(Json.pick(a, "id", "username", "phone", "sheng", "shi", "qu", "detail", "is_default"));
        return Json.ok(Json.arr(out));
    }

    /** level 1: provinces; 2 and 3: the children of "city"; deeper levels have none. */
    private Object regions(Req r) {
        String level = r.p("level", "1");
        String parent = r.p("city", "0");
        JsonArray out = new JsonArray();
        for (JsonObject a : r.store.where("areas", a -> Json.str(a, "level").equals(level)
                && ("1".equals(level) || Json.str(a, "parent_id").equals(parent)))) {
            out.add(Json.obj("id", Json.str(a, "id"), "name", Json.str(a, "name")));
        }
        return Json.ok(out);
    }

    private Object reservations(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        String uid = Json.str(user, "id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : r.store.where("reservations", v -> Json.str(v, "user_id").equals(uid))) {
            boolean designer = "designer".equals(Json.str(v, "laborer_type"));
            JsonObject p = r.store.byId(designer ? "designers" : "workers", Json.str(v, "laborer_id"));
            if (p == null) continue;
            all.add(Json.obj("id", Json.num(p, "id"),
                    "name", Json.str(p, designer ? "designer_name" : "worker_name"),
                    "mobile", Json.str(p, "mobile"), "selfie", Json.str(p, "selfie"),
                    "type_name", designer ? ReleaseApi.name(r.store, "levels", Json.str(p, "level_id"), "type_name")
                            : ReleaseApi.name(r.store, "worker_types", Json.str(p, "type_id"), "type_name"),
                    "job_year", Json.num(p, "job_year"), "laborer_type", Json.str(v, "laborer_type")));
        }
        List<JsonObject> page = Store.page(all, r.i("page_no", 1), r.i("page_size", 15));
        return Json.ok(Json.obj("list", Json.arr(page), "total", all.size()));
    }

    /** status 1 reserves, status 2 cancels the reservation. */
    private Object collect(Req r, String type, String idParam, String table) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        String id = r.p(idParam, "");
        if (r.store.byId(table, id) == null) return Json.fail("designer".equals(type) ? "设计师不存在" : "工人不存在");
        String uid = Json.str(user, "id");
        JsonObject v = r.store.first("reservations", x -> Json.str(x, "user_id").equals(uid)
                && Json.str(x, "laborer_type").equals(type) && Json.str(x, "laborer_id").equals(id));
        if ("2".equals(r.p("status", ""))) {
            if (v == null) return Json.fail("还没有预约");
            r.store.delete("reservations", v);
            return Json.ok("已取消预约", null);
        }
        if (v != null) return Json.fail("已经预约过了");
        r.store.insert("reservations", Json.obj("user_id", Json.num(user, "id"), "laborer_type", type, "laborer_id", Integer.parseInt(id)));
        return Json.ok("预约成功", null);
    }

    /** "2024-3" or "2024-03" as "2024-03"; "" stays "". */
    private static String month(String time) {
        String[] p = time.trim().split("-");
        if (p.length < 2) return time.trim();
        try {
            return String.format(Locale.ROOT, "%s-%02d", p[0], Integer.parseInt(p[1]));
        } catch (NumberFormatException e) {
            return time.trim();
        }
    }

    private Object walletList(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        String uid = Json.str(user, "id");
        String month = month(r.p("time", ""));
        double earning = 0, transfer = 0;
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> logs = r.store.where("wallet_logs", l -> Json.str(l, "user_id").equals(uid)
                && Json.str(l, "create_time").startsWith(month));
        logs.sort((a, b) -> Json.str(b, "create_time").compareTo(Json.str(a, "create_time")));
        for (JsonObject l : logs) {
            if (Json.num(l, "type") == 2) transfer += Json.dbl(l, "amount");
            else earning += Json.dbl(l, "amount");
            list.add(Json.pick(l, "id", "type", "describe", "create_time", "state", "remake", "record"));
        }
        return Json.ok(Json.obj("user_money", Json.str(user, "user_money"),
                "earning_amount", String.format(Locale.ROOT, "%.2f", earning),
                "transfer_amount", String.format(Locale.ROOT, "%.2f", transfer),
                "list", Json.arr(list)));
    }

    private Object transferConfig(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        JsonObject c = r.store.section("wallet_config");
        return Json.ok(Json.obj("is_transfer_rate", Json.num(c, "is_transfer_rate"), "transfer_rate", Json.str(c, "transfer_rate"),
                "min", Json.dbl(c, "min"), "zfb_num", Json.str(user, "zfb_num"), "user_money", Json.str(user, "user_money")));
    }

    private Object transfer(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        JsonObject c = r.store.section("wallet_config");
        if (!Json.str(user, "password").equals(r.p("password", ""))) return Json.fail("密码错误");
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount", ""));
        } catch (NumberFormatException e) {
            return Json.fail("请输入正确的金额");
        }
        double money = Json.dbl(user, "user_money");
        if (Json.str(user, "zfb_num").isEmpty()) return Json.fail("请先绑定支付宝账号");
        if (amount < Json.dbl(c, "min")) return Json.fail("提现金额不能低于￥" + ReleaseApi.money(Json.dbl(c, "min")));
        if (amount > money) return Json.fail("可提现余额不足");
        double fee = Json.num(c, "is_transfer_rate") == 1 ? Math.round(amount * Json.dbl(c, "rate") * 100) / 100.0 : 0;
        user.addProperty("user_money", String.format(Locale.ROOT, "%.2f", money - amount));
        r.store.insert("wallet_logs", Json.obj("user_id", Json.num(user, "id"), "type", 2, "describe", "提现",
                "amount", amount, "record", String.format(Locale.ROOT, "-%.2f", amount), "state", 0,
                "remake", String.format(Locale.ROOT, "提现到支付宝%s，手续费￥%.2f", Json.str(user, "zfb_num"), fee),
                "create_time", Store.time(0)));
        return Json.ok("提现申请已提交", Json.obj("user_money", Json.str(user, "user_money"), "fee", fee));
    }

    /** The user's coupons, the soonest to end first. */
    private Object coupons(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        String uid = Json.str(user, "id");
        List<JsonObject> mine = r.store.where("coupons", c -> Json.str(c, "user_id").equals(uid));
        mine.sort((a, b) -> Json.str(a, "end_time").compareTo(Json.str(b, "end_time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mine) out.add(Json.pick(c, "id", "title", "money", "full", "end_time"));
        return Json.ok(Json.arr(out));
    }

    private Object feedback(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        String content = r.p("content", "").trim();
        if (content.isEmpty()) return Json.fail("请填写反馈内容");
        r.store.insert("feedbacks", Json.obj("user_id", Json.num(user, "id"), "content", content, "create_time", Store.time(0)));
        return Json.ok("感谢您的反馈", null);
    }
}
