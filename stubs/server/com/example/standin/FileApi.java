package com.example.standin;

import java.util.Base64;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend: the image upload (POST /api/index/upload, multipart,
 * part "heardImg") that register, the personal data screen and the designer's upload use, and the
 * files it serves back: /uploads/NAME (what was uploaded) and /static/NAME (the pictures the seed
 * records name, one small grey PNG).
 */
final class FileApi {
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGM4gwMwDC0JAMg9mQEkEhIxAAAAAElFTkSuQmCC");

    FileApi(Router r) {
        r.on("/api/index/upload", this::upload);
        r.on("/uploads", this::uploaded);
        r.on("/static", q -> new Router.Raw("image/png", PNG));
    }

    /** http://portal.example or https://service.example, as the request came. */
    static String base(Req r) {
        return ("portal.example".equals(r.host) ? "http://" : "https://") + r.host;
    }

    /** Stores a file and returns the name it is served under. */
    static String keep(Store s, Req.Upload f) {
        String ext = "";
        int dot = f.filename == null ? -1 : f.filename.lastIndexOf('.');
        if (dot >= 0) ext = f.filename.substring(dot).toLowerCase(Locale.ROOT);
        String name = Store.hex(8) + ext;
        s.files.put(name, new Router.Raw(f.contentType, f.bytes));
        return name;
    }

    private Object upload(Req r) {
        Req.Upload f = r.files.get("heardImg");
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null || f.bytes.length == 0) return Json.fail("请选择要上传的图片");
        String url = base(r) + "/uploads/" + keep(r.store, f);
        return Json.ok("上传成功", Json.obj("heardImg", url));
    }

    private Object uploaded(Req r) {
        Router.Raw f = r.rest.isEmpty() ? null : r.store.files.get(r.rest.get(0));
        return f != null ? f : Json.fail("文件不存在");
    }
}
