package com.example.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Qiniu's upload service as the served com.qiniu:qiniu-android-sdk 7.3.15 uses it
 * (UploadManager with the default AutoZone), plus the backend endpoint that hands out its tokens:
 * <ul>
 * <li>POST /Api/Public/getToken (backend): an upload token accessKey:sign:base64url(putPolicy with
 * scope and deadline), signed with HMAC-SHA1 as Qiniu does, and the url the app puts before the
 * returned key; files are served back there (/qiniu/KEY).</li>
 * <li>GET https://uc.qbox.me/v2/query?ak=&amp;bucket= : the region of the bucket (ttl and the up
 * hosts in acc/src/old_acc/old_src, each with main and backup), only names this machine serves.</li>
 * <li>POST / on up.qiniup.com, upload.qiniup.com, up.qbox.me, upload.qbox.me: the multipart form
 * upload (token, optional key, optional crc32, file). The token is checked (signature, deadline,
 * scope); the file is stored under its key (the content's etag when no key is sent) and the answer
 * is {"key","hash"}; a bad token gets 401 and a crc32 mismatch 406, as from Qiniu.</li>
 * <li>uplog.qbox.me: the SDK's upload logs are taken and dropped.</li>
 * </ul>
 * Answers carry an X-Reqid header, which the SDK looks for.
 */
final class QiniuApi {
    static final String ACCESS_KEY = "standin-access-key";
    private static final String SECRET_KEY = "standin-secret-key";
    static final String BUCKET = "wyzx-standin";
    private static final String[] HOSTS = {"up.qiniup.com", "upload.qiniup.com", "up.qbox.me", "upload.qbox.me"};

    QiniuApi(Router r) {
        r.on("/Api/Public/getToken", this::getToken);
        r.on("/qiniu", q -> {
            Router.Raw f = q.rest.isEmpty() ? null : q.store.files.get("qiniu/" + q.rest.get(0));
            return f != null ? f : Json.fail("文件不存在");
        });
        r.onHost(h -> h.endsWith(".qbox.me") || h.endsWith(".qiniup.com"), this::qiniu);
    }

    private Object getToken(Req r) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = b64(Json.obj("scope", BUCKET, "deadline", deadline).toString().getBytes(StandardCharsets.UTF_8));
        String token = ACCESS_KEY + ":" + sign(policy) + ":" + policy;
        return Json.ok(Json.obj("token", token, "url", FileApi.base(r) + "/qiniu", "deadline", deadline));
    }

    private Object qiniu(Req r) {
        if (r.host.startsWith("uplog.")) return answer(200, new JsonObject());
        if (r.host.startsWith("uc.")) {
            if (!ACCESS_KEY.equals(r.p("ak", "")) || !BUCKET.equals(r.p("bucket", ""))) {
                return answer(404, Json.obj("error", "no such bucket"));
            }
            return answer(200, Json.obj("ttl", 86400, "up", Json.obj(
                    "acc", hosts(HOSTS[1], HOSTS[0]), "src", hosts(HOSTS[0], HOSTS[1]),
                    "old_acc", hosts(HOSTS[3], HOSTS[2]), "old_src", hosts(HOSTS[2], HOSTS[3]))));
        }
        if (!"POST".equals(r.method)) return answer(405, Json.obj("error", "method not allowed"));
        String key = checkToken(r.p("token", ""));
        if (key == null) return answer(401, Json.obj("error", "bad token"));
        Req.Upload file = r.files.get("file");
        if (file == null) return answer(400, Json.obj("error", "file is missing"));
        String crc = r.p("crc32", "");
        if (!crc.isEmpty()) {
            CRC32 c = new CRC32();
            c.update(file.bytes);
            if (!crc.equals(String.valueOf(c.getValue()))) return answer(406, Json.obj("error", "crc32 not match"));
        }
        String hash = etag(file.bytes);
        if (r.p("key") != null) key = r.p("key");
        if (key.isEmpty()) key = hash;
        r.store.files.put("qiniu/" + key, new Router.Raw(file.contentType, file.bytes));
        return answer(200, Json.obj("key", key, "hash", hash));
    }

    private static JsonObject hosts(String main, String backup) {
        return Json.obj("main", new String[]{main}, "backup", new String[]{backup});
    }

    /** The key the token fixes ("" when it leaves it open), or null for a bad or expired token. */
    private static String checkToken(String token) {
        String[] p = token.split(":");
        if (p.length != 3 || !ACCESS_KEY.equals(p[0]) || !sign(p[2]).equals(p[1])) return null;
        JsonObject policy;
        try {
            policy = Json.parse(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (Json.dbl(policy, "deadline") < System.currentTimeMillis() / 1000.0) return null;
        String scope = Json.str(policy, "scope");
        if (scope.equals(BUCKET)) return "";
        return scope.startsWith(BUCKET + ":") ? scope.substring(BUCKET.length() + 1) : null;
    }

    private static Router.Raw answer(int status, JsonObject body) {
        Router.Raw raw = new Router.Raw(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        raw.headers.put("X-Reqid", Store.hex(8));
        return raw;
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's etag: SHA-1 of the content in 4 MB blocks, prefixed 0x16 (one block) or 0x96. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            if (data.length <= block) {
                byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
                return b64(concat((byte) 0x16, sha));
            }
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int off = 0; off < data.length; off += block) {
                MessageDigest one = MessageDigest.getInstance("SHA-1");
                one.update(data, off, Math.min(block, data.length - off));
                all.update(one.digest());
            }
            return b64(concat((byte) 0x96, all.digest()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }
}
