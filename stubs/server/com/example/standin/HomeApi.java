package com.example.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: the home tab. Config (loans_url), banners, the
 * decoration case list (paged, filtered by city, style, house type, word and publisher, sorted by
 * likes for "recommend" and by time for "new", with is_like for the token's user), likes and
 * shares, the decoration classroom (searched by title) and the city list (groups by letter plus
 * the history and hot groups, searched by name).
 */
final class HomeApi {
    HomeApi(Router r) {
        r.on("/api/index/config", q -> Json.ok(q.store.section("config")));
        r.on("/api/Index/banner", this::banner);
        r.on("/api/decorationCase/list", this::caseList);
        r.on("/api/like/operate", this::like);
        r.on("/api/share/add", this::share);
        r.on("/api/decoration/classroomDecoration", this::classroom);
        r.on("/api/decoration/cityList", this::cityList);
    }

    /** City names compare without a trailing 市 ("上海" = "上海市"). */
    static boolean sameCity(String a, String b) {
        return strip(a).equals(strip(b));
    }

    private static String strip(String s) {
        s = s == null ? "" : s.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    private Object banner(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : r.store.rows("banners")) out.add(Json.pick(b, "id", "url", "link"));
        return Json.ok(Json.arr(out));
    }

    private Object caseList(Req r) {
        String area = r.p("area", "");
        String style = r.p("style_id", "");
        String houseType = r.p("house_type_id", "");
        String word = r.p("query_word", "");
        String laborer = r.p("laborer_id", "");
        List<JsonObject> all = r.store.where("cases", c ->
                (area.isEmpty() || sameCity(area, Json.str(c, "city")))
                        && (style.isEmpty() || style.equals("0") || style.equals(Json.str(c, "style_id")))
                        && (houseType.isEmpty() || houseType.equals("0") || houseType.equals(Json.str(c, "house_type_id")))
                        && (word.isEmpty() || Json.str(c, "title").contains(word) || Json.str(c, "publisher").contains(word))
                        && (laborer.isEmpty() || laborer.equals(Json.str(c, "laborer_id"))));
        if ("new".equals(r.p("show_type", ""))) {
            all.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "create_time")).reversed());
        } else {
            all.sort(Comparator.comparingInt((JsonObject c) -> Json.num(c, "like_num")).reversed());
        }
        JsonObject user = r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.page(all, r.i("page_no", 1), r.i("page_size", 15))) {
            JsonObject o = Json.pick(c, "id", "logo", "publisher", "owner_img", "like_num", "title", "create_time");
            o.addProperty("is_like", user != null && liked(r.store, user, "case", Json.str(c, "id")) != null ? 1 : 0);
            list.add(o);
        }
        return Json.ok(Json.obj("list", Json.arr(list), "total", all.size()));
    }

    private static JsonObject liked(Store s, JsonObject user, String type, String forumId) {
        String uid = Json.str(user, "id");
        return s.first("likes", l -> Json.str(l, "user_id").equals(uid)
                && Json.str(l, "type").equals(type) && Json.str(l, "forum_id").equals(forumId));
    }

    /** operate_type add likes the case once, minus takes the like back; like_num follows. */
    private Object like(Req r) {
        JsonObject user = r.user();
        if (user == null) return Json.fail("请先登录");
        String type = r.p("type", "case");
        String forumId = r.p("forum_id", "");
        JsonObject target = "case".equals(type) ? r.store.byId("cases", forumId) : null;
        if (target == null) return Json.fail("内容不存在");
        JsonObject like = liked(r.store, user, type, forumId);
        if ("minus".equals(r.p("operate_type", ""))) {
            if (like == null) return Json.fail("还没有点赞");
            r.store.delete("likes", like);
            target.addProperty("like_num", Math.max(0, Json.num(target, "like_num") - 1));
            return Json.ok("已取消点赞", Json.obj("like_num", Json.num(target, "like_num")));
        }
        if (like != null) return Json.fail("已经点过赞了");
        r.store.insert("likes", Json.obj("user_id", Json.num(user, "id"), "type", type, "forum_id", Json.num(target, "id")));
        target.addProperty("like_num", Json.num(target, "like_num") + 1);
        return Json.ok("点赞成功", Json.obj("like_num", Json.num(target, "like_num")));
    }

    private Object share(Req r) {
        String type = r.p("type", "");
        String forumId = r.p("forum_id", "");
        if (type.isEmpty() || forumId.isEmpty()) return Json.fail("参数错误");
        JsonObject user = r.user();
        JsonObject row = r.store.insert("shares", Json.obj("type", type, "forum_id", forumId,
                "sharer_id", r.p("sharer_id", ""), "user_id", user == null ? "" : Json.str(user, "id"),
                "create_time", Store.time(0)));
        return Json.ok("分享成功", Json.obj("id", Json.num(row, "id")));
    }

    private Object classroom(Req r) {
        String title = r.p("title", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : r.store.rows("classroom")) {
            if (title.isEmpty() || Json.str(v, "title").contains(title)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "video_img", "play_cont", "comment_num", "video_time", "title"}) {
                    o.addProperty(k, Json.str(v, k));
                }
                out.add(o);
            }
        }
        return Json.ok(Json.arr(out));
    }

    /** Groups of city names; a search keeps the names that contain it and drops empty groups. */
    private Object cityList(Req r) {
        String search = r.p("search", "");
        JsonArray out = new JsonArray();
        for (JsonObject g : r.store.rows("city_groups")) {
            JsonArray names = new JsonArray();
            for (JsonElement n : g.getAsJsonArray("array")) {
                if (search.isEmpty() || n.getAsString().contains(search)) names.add(n.getAsString());
            }
            if (names.size() > 0) out.add(Json.obj("name", Json.str(g, "name"), "array", names));
        }
        return Json.ok(out);
    }
}
