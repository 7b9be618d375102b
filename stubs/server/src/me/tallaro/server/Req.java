// Stand-in for the app's server (replacement server, not the real one): one API call and the helpers groups share.
package me.tallaro.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The decoded form, the caller's session and the store, with envelope-side helpers. */
public class Req {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failure answered as {"ret":["CODE::message"],"retType":0}. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Map<String, String> form;
    final Store store;
    /** Session row {sid,userId,companyId}; null on public calls without one. */
    JsonObject session;
    /** "http://host:port" as the app reached us. */
    final String base;

    Req(Map<String, String> form, Store store, JsonObject session, String base) {
        this.form = form;
        this.store = store;
        this.session = session;
        this.base = base;
    }

    String s(String k) {
        String v = form.get(k);
        return v == null ? "" : v;
    }

    long l(String k) {
        String v = form.get(k);
        return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    int i(String k) {
        return (int) l(k);
    }

    boolean b(String k) {
        return "true".equals(form.get(k));
    }

    long userId() {
        return session.get("userId").getAsLong();
    }

    long companyId() {
        return session.get("companyId").getAsLong();
    }

    JsonObject user() {
        return store.get("users", userId());
    }

    JsonObject company() {
        return store.get("companies", companyId());
    }

    /** The caller's on-job employee row in the current company (null if none). */
    JsonObject me() {
        return store.first("employees", "companyId", companyId(), "empUserId", userId(), "state", 1);
    }

    String myName() {
        JsonObject e = me();
        return e != null ? str(e, "userName") : str(user(), "userName");
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    /** ResultEntity: {"result":x}. */
    static JsonObject res(Object x) {
        return o("result", x);
    }

    /** JsonObject from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return j;
    }

    static JsonObject copy(JsonObject j) {
        return j == null ? null : j.deepCopy();
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (long) e.getAsDouble();
    }

    static boolean bool(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Parses a JSON text field kept verbatim; "" or bad → empty array. */
    static JsonArray arr(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (Exception ex) {
            return new JsonArray();
        }
    }

    static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (Exception ex) {
            return JsonNull.INSTANCE;
        }
    }

    /** Copies the named form fields into row. */
    JsonObject put(JsonObject row, String... keys) {
        for (String k : keys) {
            String v = form.get(k);
            if (v == null) {
                continue;
            }
            // numbers and booleans as JSON numbers/booleans, so the app's numeric fields never see ""
            if (v.matches("-?(0|[1-9]\\d{0,14})")) {
                row.addProperty(k, Long.parseLong(v));
            } else if (v.matches("-?(0|[1-9]\\d{0,14})\\.\\d+")) {
                row.addProperty(k, Double.parseDouble(v));
            } else if (v.equals("true") || v.equals("false")) {
                row.addProperty(k, Boolean.parseBoolean(v));
            } else {
                row.addProperty(k, v);
            }
        }
        return row;
    }

    /** Page pageNo/pageNum/page (from 1) of pageSize/size rows. */
    JsonArray page(List<JsonObject> rows) {
        int no = Math.max(1, i(form.containsKey("pageNo") ? "pageNo" : form.containsKey("pageNum") ? "pageNum" : "page"));
        long size = l(form.containsKey("pageSize") ? "pageSize" : "size");
        if (size <= 0) {
            size = 10;
        }
        JsonArray a = new JsonArray();
        long from = (no - 1) * size;
        for (long i = from; i < rows.size() && i < from + size; i++) {
            a.add(rows.get((int) i));
        }
        return a;
    }

    /** Newest first by the given time key, then by id. */
    static List<JsonObject> newest(List<JsonObject> rows, final String key) {
        List<JsonObject> l = new ArrayList<JsonObject>(rows);
        Collections.sort(l, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Long.compare(num(b, key), num(a, key));
                return c != 0 ? c : Long.compare(num(b, "id"), num(a, "id"));
            }
        });
        return l;
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-M-d" or ms text to ms; "" → 0. */
    static long time(String v) {
        if (v == null || v.isEmpty()) {
            return 0;
        }
        if (v.matches("\\d+")) {
            return Long.parseLong(v);
        }
        try {
            return new SimpleDateFormat(v.contains(":") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-M-d").parse(v).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-M-d").format(ms);
    }

    static boolean has(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.contains(key));
    }
}
