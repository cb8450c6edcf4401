/*
 * Registers the release-tab and order routes in its constructor, each working on the shared Store.
 * The designer and worker searches filter rows by optional request parameters, including the
 * region through HomeApi.sameCity and the token user's reservations, then cut one page with
 * Store.page and report the unpaged total. create validates the wizard's fields and inserts a
 * trade whose tid and oid are numbered from the table's size. submitDesign fills the trade's
 * picture arrays and sets its status. effectPicture and complete both fail until structure_chart
 * is nonempty.
 */
package com.example.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend: the release tab and the order wizard. Regions (three
 * levels), designer styles/levels/house types, worker types, the designer and worker searches
 * (paged; word, level, style, type, region and "reserved by me" filters), decoration orders
 * (create; info for the token's user; the 400 answer when more than two workers are picked),
 * their materials (list, cancel a binding), and the designer's side of an order (submitDesign,
 * complete, and the submitted pictures through effectPicture).
 */
final class ReleaseApi {
    ReleaseApi(Router r) {
        r.on("/api/index/areaList", this::areaList);
        r.on("/api/Designer/designerType", this::designerType);
        r.on("/api/Worker/workerType", this::workerType);
        r.on("/api/Designer/findDesignerList", this::designers);
        r.on("/api/Worker/findWorkerList", this::workers);
        r.on("/api/decorationTrade/create", this::create);
        r.on("/api/decorationTrade/info", this::info);
        r.on("/api/decorationTrade/workerToManyChecked", this::workerToManyChecked);
        r.on("/api/decorationTrade/materialsList", this::materials);
        r.on("/api/decorationTrade/cancelBindMaterials", this::cancelBindMaterials);
        r.on("/api/decorationTrade/effectPicture", this::effectPicture);
        r.on("/api/MyTakeOrder/submitDesign", this::submitDesign);
        r.on("/api/MyTakeOrder/complete", this::complete);
    }

    private Object areaList(Req r) {
        String level = r.p("level", "1");
        String parent = r.p("area_id", "0");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.where("areas", a -> Json.str(a, "level").equals(level)
                && ("1".equals(level) || Json.str(a, "parent_id").equals(parent)))) {
            out.add(Json.pick(a, "id", "name"));
        }
        return Json.ok(Json.arr(out));
    }

    private Object designerType(Req r) {
        return Json.ok(Json.obj("style", r.store.table("styles"), "level", r.store.table("levels"),
                "house_type", r.store.table("house_types")));
    }

    /** All types with is_show_steward=1, else the worker types without the steward. */
    private Object workerType(Req r) {
        boolean steward = "1".equals(r.p("is_show_steward", "0"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.store.rows("worker_types")) {
            if (steward || Json.num(t, "is_steward") == 0) out.add(Json.pick(t, "id", "type_name"));
        }
        return Json.ok(Json.arr(out));
    }

    static String name(Store s, String table, String id, String field) {
        JsonObject o = s.byId(table, id);
        return o == null ? "" : Json.str(o, field);
    }

    /** Ids of the designers ("designer") or workers ("worker") the user has reserved. */
    static Set<String> reserved(Store s, JsonObject user, String type) {
        Set<String> ids = new HashSet<>();
        if (user == null) return ids;
        String uid = Json.str(user, "id");
        for (JsonObject v : s.where("reservations", v -> Json.str(v, "user_id").equals(uid)
                && Json.str(v, "laborer_type").equals(type))) {
            ids.add(Json.str(v, "laborer_id"));
        }
        return ids;
    }

    private static boolean inRegion(Req r, JsonObject o) {
        String province = r.p("province", "");
        String city = r.p("city", "");
        String district = r.p("district", "");
        return (province.isEmpty() || HomeApi.sameCity(province, Json.str(o, "province")))
                && (city.isEmpty() || HomeApi.sameCity(city, Json.str(o, "city")))
                && (district.isEmpty() || district.equals(Json.str(o, "district")));
    }

    private Object designers(Req r) {
        String word = r.p("key_word", "");
        String level = r.p("level_id", "");
        String style = r.p("style_id", "");
        boolean mine = "1".equals(r.p("is_reservation", ""));
        Set<String> reserved = reserved(r.store, r.user(), "designer");
        List<JsonObject> all = r.store.where("designers", d ->
                (word.isEmpty() || Json.str(d, "designer_name").contains(word))
                        && (level.isEmpty() || level.equals("0") || level.equals(Json.str(d, "level_id")))
                        && (style.isEmpty() || style.equals("0") || hasStyle(d, style))
                        && inRegion(r, d)
                        && (!mine || reserved.contains(Json.str(d, "id"))));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : Store.page(all, r.i("page", 1), r.i("limit", 15))) {
            JsonObject o = Json.pick(d, "id", "selfie", "designer_name", "job_year", "mobile");
            o.addProperty("level_name", name(r.store, "levels", Json.str(d, "level_id"), "type_name"));
            JsonArray styles = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("style_ids")) styles.add(name(r.store, "styles", id.getAsString(), "style_name"));
            o.add("style_names", styles);
            list.add(o);
        }
        return Json.ok(Json.obj("list", Json.arr(list), "total", all.size()));
    }

    private static boolean hasStyle(JsonObject d, String style) {
        for (JsonElement id : d.getAsJsonArray("style_ids")) if (id.getAsString().equals(style)) return true;
        return false;
    }

    private Object workers(Req r) {
        String word = r.p("key_word", "");
        String type = r.p("type_id", "0");
        String workerType = r.p("worker_type", "");
        boolean mine = "1".equals(r.p("is_reservation", ""));
        Set<String> reserved = reserved(r.store, r.user(), "worker");
        List<JsonObject> all = r.store.where("workers", w ->
                (word.isEmpty() || Json.str(w, "worker_name").contains(word))
                        && (type.equals("0") || type.equals(Json.str(w, "type_id")))
                        && (workerType.isEmpty() || workerType.equals(Json.str(w, "worker_type")))
                        && inRegion(r, w)
                        && (!mine || reserved.contains(Json.str(w, "id"))));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : Store.page(all, r.i("page", 1), r.i("limit", 15))) {
            JsonObject o = Json.pick(w, "id", "selfie", "worker_name", "job_year", "mobile");
            o.addProperty("type_name", name(r.store, "worker_types", Json.str(w, "type_id"), "type_name"));
            list.add(o);
        }
        return Json.ok(Json.obj("list", Json.arr(list), "total", all.size()));
    }

    private static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private Object create(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        String owner = r.p("owner_name", "");
        String mobile = r.p("mobile", "");
        if (owner.isEmpty()) return Json.fail("请填写户主姓名");
        if (!AccountApi.isMobile(mobile)) return Json.fail("请填写正确的联系电话");
        if (r.p("house_address", "").isEmpty()) return Json.fail("请填写楼盘地址");
        if (r.p("deed_acreage", "").isEmpty()) return Json.fail("请填写房产证面积");
        if (r.store.byId("house_types", r.p("house_type_id", "")) == null) return Json.fail("请选择户型");
        JsonObject steward = r.store.byId("workers", r.p("steward_id", ""));
        if (steward == null || Json.num(steward, "worker_type") != 1) return Json.fail("请选择管家");
        if (r.store.byId("designers", r.p("designer_id", "")) == null) return Json.fail("请选择设计师");
        List<String> workers = ids(r.p("worker_ids", ""));
        if (workers.isEmpty()) return Json.fail("请选择工人");
        for (String w : workers) if (r.store.byId("workers", w) == null) return Json.fail("工人不存在: " + w);
        int next = r.store.table("trades").size() + 1;
        String tid = String.format("DT%06d", 100 + next);
        JsonObject t = Json.obj(
                "tid", tid, "oid", String.format("TO%06d", 100 + next), "user_id", Json.num(user, "id"), "status", "待设计",
                "house_area_province", r.p("house_area_province", ""), "house_area_city", r.p("house_area_city", ""),
                "house_area_district", r.p("house_area_district", ""), "house_address", r.p("house_address", ""),
                "deed_acreage", r.p("deed_acreage", ""), "reality_acreage", "", "house_type_id", r.i("house_type_id", 0),
                "owner_name", owner, "owner_img", Json.str(user, "headimgurl"), "mobile", mobile,
                "steward_type", r.i("steward_type", 1), "steward_id", r.i("steward_id", 0), "designer_id", r.i("designer_id", 0),
                "worker_ids", String.join(",", workers), "style_id", "", "design_des", "", "ar_url", "",
                "create_time", Store.time(0),
                "structure_chart", new JsonArray(), "design_diagram", new JsonArray(), "effect_picture", new JsonArray());
        r.store.insert("trades", t);
        return Json.ok("订单提交成功", Json.obj("tid", tid));
    }

    static JsonObject trade(Store s, String tid) {
        return tid == null || tid.isEmpty() ? null : s.first("trades", t -> Json.str(t, "tid").equals(tid));
    }

    private static String styleNames(Store s, String csv) {
        List<String> names = new ArrayList<>();
        for (String id : ids(csv)) names.add(name(s, "styles", id, "style_name"));
        return String.join(",", names);
    }

    /** has_decorate_order 1 with the order when tid is one of the token user's orders, else 0. */
    private Object info(Req r) {
        JsonObject user = r.user();
        JsonObject t = trade(r.store, r.p("tid", ""));
        if (t == null || user == null || !Json.str(t, "user_id").equals(Json.str(user, "id"))) {
            return Json.ok(Json.obj("has_decorate_order", 0));
        }
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "tid", "user_id", "status", "house_area_province", "house_area_city",
                "house_area_district", "house_address", "deed_acreage", "reality_acreage", "house_type_id", "style_id",
                "owner_name", "owner_img", "mobile", "steward_type", "steward_id", "designer_id", "worker_ids", "ar_url",
                "design_des", "create_time"}) {
            info.add(k, t.get(k) == null ? Json.tree("") : t.get(k));
        }
        info.addProperty("house_area", Json.str(t, "deed_acreage"));
        info.addProperty("update_time", Json.str(t, t.has("update_time") ? "update_time" : "create_time"));
        info.addProperty("house_type_name", name(r.store, "house_types", Json.str(t, "house_type_id"), "house_type_name"));
        info.addProperty("house_style_name", styleNames(r.store, Json.str(t, "style_id")));
        return Json.ok(Json.obj("has_decorate_order", 1, "info", info));
    }

    private Object workerToManyChecked(Req r) {
        List<String> workers = ids(r.p("worker_ids", ""));
        if (workers.size() > 2) return Json.reply(400, "最多只能选择两名工人，请重新选择", null);
        return Json.ok("可以选择", Json.obj("count", workers.size()));
    }

    private Object materials(Req r) {
        JsonObject t = trade(r.store, r.p("tid", ""));
        if (t == null) return Json.ok(new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.where("materials", m -> Json.str(m, "tid").equals(Json.str(t, "tid")))) {
            JsonObject o = Json.pick(m, "id", "goods_name", "logo", "price", "num");
            o.addProperty("case_id", Json.num(t, "id"));
            o.addProperty("total_price", money(Json.dbl(m, "price") * Json.num(m, "num")));
            out.add(o);
        }
        return Json.ok(Json.arr(out));
    }

    static String money(double v) {
        String s = String.format(java.util.Locale.ROOT, "%.2f", v);
        return s.endsWith(".00") ? s.substring(0, s.length() - 3) : s.endsWith("0") && s.contains(".") ? s.substring(0, s.length() - 1) : s;
    }

    /** Unbinds the material the request's id names, when it is bound to one of the token user's orders. */
    private Object cancelBindMaterials(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        String uid = Json.str(user, "id");
        String id = r.p("id", "");
        JsonObject m = r.store.first("materials", x -> Json.str(x, "id").equals(id));
        JsonObject t = m == null ? null : trade(r.store, Json.str(m, "tid"));
        if (t == null || !Json.str(t, "user_id").equals(uid)) return Json.fail("没有关联的材料");
        r.store.delete("materials", m);
        return Json.ok("已取消关联", null);
    }

    private Object effectPicture(Req r) {
        JsonObject t = trade(r.store, r.p("tid", ""));
        if (t == null) return Json.fail("订单不存在");
        if (t.getAsJsonArray("structure_chart").size() == 0) return Json.fail("设计方案还未提交");
        JsonObject design = Json.obj("design_des", Json.str(t, "design_des"), "reality_acreage", Json.str(t, "reality_acreage"),
                "style_id", Json.str(t, "style_id"), "house_style_name", styleNames(r.store, Json.str(t, "style_id")));
        return Json.ok(Json.obj("design_info", design,
                "structure_chart", pictures(t, "structure_chart", 1),
                "design_diagram", pictures(t, "design_diagram", 2),
                "effect_picture", pictures(t, "effect_picture", 3)));
    }

    private static JsonArray pictures(JsonObject t, String field, int type) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement url : t.getAsJsonArray(field)) {
            out.add(Json.obj("id", Json.num(t, "id") * 100 + type * 10 + (++n), "tid", Json.str(t, "tid"), "oid", Json.str(t, "oid"),
                    "img_type", type, "img_url", url.getAsString(), "create_time", Json.str(t, t.has("update_time") ? "update_time" : "create_time")));
        }
        return out;
    }

    private static JsonArray urls(String csv) {
        JsonArray out = new JsonArray();
        for (String u : ids(csv)) out.add(u);
        return out;
    }

    private Object submitDesign(Req r) {
        if (r.user() == null) return Json.fail("请先登录");
        JsonObject t = trade(r.store, r.p("tid", ""));
        if (t == null || !Json.str(t, "oid").equals(r.p("oid", ""))) return Json.fail("订单不存在");
        if ("已完成".equals(Json.str(t, "status"))) return Json.fail("订单已完成");
        JsonArray structure = urls(r.p("structure_chart", ""));
        JsonArray drawings = urls(r.p("design_drawing", ""));
        JsonArray effects = urls(r.p("effect_picture", ""));
        if (structure.size() == 0) return Json.fail("请上传结构图");
        if (drawings.size() == 0) return Json.fail("请上传设计图");
        if (effects.size() == 0) return Json.fail("请上传效果图");
        t.add("structure_chart", structure);
        t.add("design_diagram", drawings);
        t.add("effect_picture", effects);
        t.addProperty("design_des", r.p("design_des", ""));
        t.addProperty("style_id", r.p("style_id", ""));
        t.addProperty("status", "待确认");
        t.addProperty("update_time", Store.time(0));
        return Json.ok("提交成功", null);
    }

    private Object complete(Req r) {
        if (r.user() == null) return Json.fail("请先登录");
        String oid = r.p("oid", "");
        JsonObject t = oid.isEmpty() ? null : r.store.first("trades", x -> Json.str(x, "oid").equals(oid));
        if (t == null) return Json.fail("订单不存在");
        if ("已完成".equals(Json.str(t, "status"))) return Json.fail("订单已完成");
        if (t.getAsJsonArray("structure_chart").size() == 0) return Json.fail("请先提交设计方案");
        t.addProperty("status", "已完成");
        t.addProperty("update_time", Store.time(0));
        return Json.ok("订单已完成", null);
    }
}
