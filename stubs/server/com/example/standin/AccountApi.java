package com.example.standin;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend: accounts. sendSms makes a code and a key, register
 * checks them and stores the user, login checks the password and issues the token that the app
 * then sends raw as the Authorization header, forgetPassword sets a new password after the same
 * code check; User/info and updateUserInfo answer for the token's user.
 */
final class AccountApi {
    AccountApi(Router r) {
        r.on("/api/Account/sendSms", this::sendSms);
        r.on("/api/Account/register", this::register);
        r.on("/api/Account/login", this::login);
        r.on("/api/Account/forgetPassword", this::forgetPassword);
        r.on("/api/User/info", this::info);
        r.on("/api/User/updateUserInfo", this::updateUserInfo);
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static JsonObject userByMobile(Store s, String mobile) {
        return s.first("users", u -> Json.str(u, "mobile").equals(mobile));
    }

    private Object sendSms(Req r) {
        String mobile = r.p("mobile", "");
        if (!isMobile(mobile)) return Json.fail("手机号格式不正确");
        String code = Store.digits(6);
        String key = Store.hex(8);
        r.store.sms.put(key, new String[]{mobile, code});
        r.store.lastSms.put(mobile, code);
        return Json.ok("验证码已发送", Json.obj("sms_code_key", key, "sms_code", code));
    }

    /** Checks a code the user typed against the key sendSms gave (or, with no key, the last code sent). */
    private static String checkSms(Req r, String mobile) {
        String code = r.p("sms_code", "");
        if (code.isEmpty()) return "请输入验证码";
        String key = r.p("sms_code_key", "");
        String[] sent = key.isEmpty() ? null : r.store.sms.get(key);
        String expected = sent == null ? (key.isEmpty() ? r.store.lastSms.get(mobile) : null) : (sent[0].equals(mobile) ? sent[1] : null);
        if (expected == null) return "请先获取验证码";
        if (!expected.equals(code)) return "验证码错误";
        return null;
    }

    private static void useSms(Req r, String mobile) {
        r.store.sms.remove(r.p("sms_code_key", ""));
        r.store.lastSms.remove(mobile);
    }

    private Object register(Req r) {
        String mobile = r.p("mobile", "");
        String password = r.p("password", "");
        if (!isMobile(mobile)) return Json.fail("手机号格式不正确");
        if (password.length() < 6) return Json.fail("密码不能少于6位数");
        String bad = checkSms(r, mobile);
        if (bad != null) return Json.fail(bad);
        if (userByMobile(r.store, mobile) != null) return Json.fail("该手机号已注册");
        useSms(r, mobile);
        JsonObject u = Json.obj(
                "mobile", mobile,
                "password", password,
                "nickname", r.p("nickname", "用户" + mobile.substring(7)),
                "headimgurl", r.p("headimgurl", ""),
                "appId", r.p("appId", ""),
                "is_steward", 0, "is_designer", 0, "is_worker", 0,
                "user_money", "0.00", "zfb_num", "");
        r.store.insert("users", u);
        return Json.ok("注册成功", Json.obj("user_id", Json.str(u, "id")));
    }

    private Object login(Req r) {
        String mobile = r.p("mobile", "");
        if (mobile.isEmpty()) return Json.fail("请输入手机号");
        JsonObject u = userByMobile(r.store, mobile);
        if (u == null) return Json.fail("该手机号未注册");
        if (!Json.str(u, "password").equals(r.p("password", ""))) return Json.fail("密码错误");
        String token = r.store.issueToken(u);
        return Json.ok("登录成功", Json.obj("user_id", Json.str(u, "id"), "token", token));
    }

    private Object forgetPassword(Req r) {
        String mobile = r.p("mobile", "");
        String password = r.p("password", "");
        JsonObject u = userByMobile(r.store, mobile);
        if (u == null) return Json.fail("该手机号未注册");
        if (password.length() < 6) return Json.fail("密码不能少于6位数");
        String bad = checkSms(r, mobile);
        if (bad != null) return Json.fail(bad);
        useSms(r, mobile);
        u.addProperty("password", password);
        return Json.ok("密码修改成功", null);
    }

    private Object info(Req r) {
        JsonObject u = r.user();
        if (u == null) return Json.fail("请先登录");
        String id = Json.str(u, "id");
        int orders = r.store.where("trades", t -> Json.str(t, "user_id").equals(id)).size();
        return Json.ok(Json.obj(
                "id", Json.num(u, "id"),
                "mobile", Json.str(u, "mobile"),
                "nickname", Json.str(u, "nickname"),
                "headimgurl", Json.str(u, "headimgurl"),
                "is_steward", Json.num(u, "is_steward"),
                "is_designer", Json.num(u, "is_designer"),
                "is_worker", Json.num(u, "is_worker"),
                "decor_order_num", orders,
                "user_money", Json.str(u, "user_money")));
    }

    /** Sets the fields sent non-empty (the nickname screen sends headimgurl=""; the avatar stays). */
    private Object updateUserInfo(Req r) {
        JsonObject u = r.user();
        if (u == null) return Json.fail("请先登录");
        String head = r.p("headimgurl", "");
        String nick = r.p("nickname", "");
        if (head.isEmpty() && nick.isEmpty()) return Json.fail("没有要修改的内容");
        if (!head.isEmpty()) u.addProperty("headimgurl", head);
        if (!nick.isEmpty()) u.addProperty("nickname", nick);
        return Json.ok("修改成功", null);
    }
}
