package com.example.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: the in-memory store. It starts from seed.json (on
 * the class path beside these classes) and every write changes it; {@link #reset()} goes back to
 * the seed. Tables are JSON arrays of records with an "id"; tokens, SMS codes and uploaded files
 * are kept beside them.
 */
final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();
    private JsonObject seed;
    private JsonObject db;
    /** token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    /** sms_code_key -> {mobile, code} */
    final Map<String, String[]> sms = new HashMap<>();
    /** mobile -> last SMS code sent to it */
    final Map<String, String> lastSms = new HashMap<>();
    /** stored name -> file */
    final Map<String, Router.Raw> files = new HashMap<>();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            seed = Json.parse(new String(Req.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        reset();
    }

    synchronized void reset() {
        db = seed.deepCopy();
        for (Map.Entry<String, JsonElement> e : db.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonObject row : Json.objects(e.getValue().getAsJsonArray())) {
                if (!row.has("days_ago")) continue;
                String time = time(-row.remove("days_ago").getAsInt());
                row.addProperty("create_time", time);
                for (Map.Entry<String, JsonElement> f : row.entrySet()) {
                    if (f.getValue().isJsonPrimitive() && "@days_ago".equals(f.getValue().getAsString())) {
                        f.setValue(new com.google.gson.JsonPrimitive(time));
                    }
                }
            }
        }
        tokens.clear();
        sms.clear();
        lastSms.clear();
        files.clear();
    }

    /** A seed-data section as it is (an object or array); the caller must not change it. */
    JsonElement data(String name) {
        JsonElement e = db.get(name);
        return e == null ? new JsonArray() : e;
    }

    JsonObject section(String name) {
        JsonElement e = db.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray table(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            db.add(name, e);
        }
        return e.getAsJsonArray();
    }

    List<JsonObject> rows(String table) {
        return Json.objects(table(table));
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : rows(table)) if (p.test(o)) return o;
        return null;
    }

    JsonObject byId(String table, String id) {
        if (id == null) return null;
        return first(table, o -> Json.str(o, "id").equals(id.trim()));
    }

    /** Adds a record with the next free numeric id and returns it. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : rows(table)) max = Math.max(max, Json.num(o, "id"));
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    boolean delete(String table, JsonObject row) {
        return table(table).remove(row);
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    String issueToken(JsonObject user) {
        String token = hex(16);
        tokens.put(token, Json.str(user, "id"));
        return token;
    }

    /** "yyyy-MM-dd HH:mm:ss", now plus the given days. */
    static String time(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + days * 86_400_000L));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
