/*
 * Registers merchant-entry routes on the Router and serves them from one shop_entries record per
 * user, matched by comparing the record's user_id with the current user's id as strings. Every
 * route except typeList returns a login failure when r.who() gives null. The personal and company
 * handlers validate the parameters, create the record if it is absent, copy their fields and set
 * shangjia_type. Store and perfect then require that type to be set already. They write prefixed
 * store_ or perfect_ fields and raise is_o2o or shop_examine to 1, which shopStatus,
 * shopSettlement and the list routes read back.
 */
package com.example.standin;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend: merchant entry. One entry record per user (found by
 * the token, else by user_id / user_Id) holds the personal (type 1) or company (type 2)
 * certification, the nearby-mall store information (EnterMarket, its review state is is_o2o) and
 * the furniture-mall shop information (CommitAttestation One/Two, its review state is
 * shop_examine). shopStatus and shopSettlement report them; the *List endpoints give back what was
 * saved; typeList gives the shop categories.
 */
final class MarketApi {
    private static final String[] PERSON = {"name", "shenfenzheng", "business_term", "deadline_time",
            "zhengjian_zheng", "zhengjian_fan", "zhengjian_ren"};
    private static final String[] COMPANY = {"mingcheng", "shxydm", "address", "business_term", "deadline_time",
            "license", "business_license", "name", "shenfenzheng", "zhengjian_zheng", "zhengjian_fan", "zhengjian_ren"};
    private static final String[] STORE = {"shangjianame", "type_id", "shangjia_intro", "address", "detail", "logo",
            "lianxiname", "lianxiphone", "kefuphone", "service_phone", "tuihuo_name", "tuihuo_phone", "tuihuo_address", "tuihuo_detail"};
    private static final String[] PERFECT = {"shangjianame", "type_id", "brand_id", "logo", "notice", "address", "detail",
            "lianxiname", "lianxiphone", "kefuphone", "service_phone"};

    MarketApi(Router r) {
        r.on("/api/PersonalCenter/shopStatus", this::shopStatus);
        r.on("/Api/decoration/shopSettlement", this::shopSettlement);
        r.on("/api/decoration/typeList", q -> Json.ok(q.store.table("shop_types")));
        r.on("/api/decoration/RecruitmentList", q -> saved(q, "1", PERSON));
        r.on("/api/decoration/RecruitmentEnterpriseList", q -> saved(q, "2", COMPANY));
        r.on("/api/decoration/Recruitment", this::person);
        r.on("/api/decoration/RecruitmentEnterprise", q -> company(q, Json.OK_MSG));
        r.on("/api/decorationCompany/saveShopStoreInfo", this::store);
        r.on("/Api/NearbyGood/RecruitmentEnterpriseList", q -> saved(q, "2", COMPANY));
        r.on("/Api/NearbyGood/RecruitmentEnterprise", q -> company(q, Json.OK_MSG));
        r.on("/Api/NearbyGood/RecruitmentPerfectList", this::perfectList);
        r.on("/Api/NearbyGood/RecruitmentPerfect", this::perfect);
    }

    private static JsonObject entry(Store s, JsonObject user) {
        String uid = Json.str(user, "id");
        return s.first("shop_entries", e -> Json.str(e, "user_id").equals(uid));
    }

    private static JsonObject entryOrNew(Store s, JsonObject user) {
        JsonObject e = entry(s, user);
        if (e == null) {
            e = Json.obj("user_id", Json.num(user, "id"), "shangjia_type", "", "shop_examine", 0, "is_o2o", 0,
                    "create_time", Store.time(0));
            s.insert("shop_entries", e);
        }
        return e;
    }

    private Object shopStatus(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        JsonObject e = entry(r.store, user);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "shangjia_type", "lianxiphone", "comment", "business_term", "deadline_time",
                "address", "shxydm", "mingcheng", "service_phone"}) {
            o.addProperty(k, e == null ? "" : Json.str(e, k));
        }
        o.addProperty("is_shenghe", e == null ? "" : Json.str(e, "is_o2o"));
        o.addProperty("login_url", "");
        o.addProperty("userpassword", "");
        o.addProperty("zczb", "");
        o.addProperty("founding_time", "");
        o.addProperty("lnsize_name", "");
        return Json.ok(o);
    }

    private Object shopSettlement(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        JsonObject e = entry(r.store, user);
        int examine = e == null ? 0 : Json.num(e, "shop_examine");
        int o2o = e == null ? 0 : Json.num(e, "is_o2o");
        int type = e == null ? 0 : Json.num(e, "shangjia_type");
        return Json.ok(Json.obj("is_shop", examine > 0 ? 1 : 0, "shop_type", type, "shop_examine", examine,
                "is_o2o", o2o, "o2o_type", o2o > 0 ? type : 0, "o2o_examine", o2o));
    }

    /** The saved certification of that type, or data null when there is none. */
    private Object saved(Req r, String type, String[] keys) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        JsonObject e = entry(r.store, user);
        if (e == null || !type.equals(Json.str(e, "shangjia_type"))) return Json.ok("暂无认证信息", null);
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(e, "id"));
        o.addProperty("user_id", Json.str(e, "user_id"));
        o.addProperty("shangjia_type", type);
        for (String k : keys) o.addProperty(k, Json.str(e, k));
        return Json.ok(o);
    }

    private static String need(Req r, String[] keys, String[] names) {
        for (int i = 0; i < keys.length; i++) if (r.p(keys[i], "").isEmpty()) return "请填写" + names[i];
        String id = r.p("shenfenzheng", "");
        if (!id.matches("\\d{15}|\\d{17}[0-9Xx]")) return "身份证号码格式不正确";
        if ("1".equals(r.p("business_term", "")) && r.p("deadline_time", "").isEmpty()) return "请填写证件有效期";
        return null;
    }

    private Object person(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        String bad = need(r, new String[]{"name", "shenfenzheng"}, new String[]{"真实姓名", "身份证号码"});
        if (bad != null) return Json.fail(bad);
        JsonObject e = entryOrNew(r.store, user);
        for (String k : PERSON) e.addProperty(k, r.p(k, ""));
        e.addProperty("shangjia_type", "1");
        return Json.ok(Json.OK_MSG, Json.obj("id", Json.num(e, "id")));
    }

    private Object company(Req r, String msg) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        String bad = need(r, new String[]{"mingcheng", "shxydm", "name", "shenfenzheng"},
                new String[]{"企业名称", "统一社会信用代码", "法人姓名", "法人身份证号码"});
        if (bad != null) return Json.fail(bad);
        JsonObject e = entryOrNew(r.store, user);
        for (String k : COMPANY) e.addProperty(k, r.p(k, ""));
        e.addProperty("shangjia_type", "2");
        return Json.ok(msg, Json.obj("id", Json.num(e, "id")));
    }

    /** Step two of EnterMarket: the store; it then waits for review (is_o2o 1). */
    private Object store(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        JsonObject e = entry(r.store, user);
        if (e == null || Json.str(e, "shangjia_type").isEmpty()) return Json.fail("请先填写认证信息");
        String[] keys = {"shangjianame", "type_id", "address", "lianxiname", "lianxiphone"};
        String[] names = {"店铺名称", "经营类目", "店铺地址", "联系人", "联系电话"};
        for (int i = 0; i < keys.length; i++) if (r.p(keys[i], "").isEmpty()) return Json.fail("请填写" + names[i]);
        for (String k : STORE) e.addProperty("store_" + k, r.p(k, ""));
        e.addProperty("is_o2o", 1);
        return Json.ok("提交成功，请等待审核", null);
    }

    private Object perfectList(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        JsonObject e = entry(r.store, user);
        if (e == null || !e.has("perfect_shangjianame")) return Json.ok("暂无店铺信息", null);
        JsonObject o = new JsonObject();
        for (String k : PERFECT) o.addProperty(k, Json.str(e, "perfect_" + k));
        return Json.ok(o);
    }

    /** Step two of CommitAttestation: the shop; it then waits for review (shop_examine 1). */
    private Object perfect(Req r) {
        JsonObject user = r.who();
        if (user == null) return Json.fail("请先登录");
        JsonObject e = entry(r.store, user);
        if (e == null || Json.str(e, "shangjia_type").isEmpty()) return Json.fail("请先填写企业认证信息");
        if (r.p("shangjianame", "").isEmpty()) return Json.fail("请填写店铺名称");
        for (String k : PERFECT) e.addProperty("perfect_" + k, r.p(k, ""));
        e.addProperty("shop_examine", 1);
        return Json.ok(Json.OK_MSG, null);
    }
}
