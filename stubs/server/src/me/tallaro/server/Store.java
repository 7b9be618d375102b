// Stand-in for the app's server (replacement server, not the real one): the one in-memory store.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tables of JSON rows keyed by id; seed rows come from seed.json, the rest from what the app sends. */
public class Store {
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<String, Map<Long, JsonObject>>();
    private final Map<String, Long> seqs = new HashMap<String, Long>();
    /** Non-table seed values (urls, version, pages, ...). */
    JsonObject config = new JsonObject();

    static Store load() {
        Store s = new Store();
        s.seed();
        return s;
    }

    /**
     * Empties the tables and loads seed.json again: from the class path, else from the path in -Dserver.seed, else
     * stubs/server/resources.
     */
    void seed() {
        tables.clear();
        seqs.clear();
        try {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                String p = System.getProperty("server.seed", "stubs/server/resources/seed.json");
                in = Files.newInputStream(Paths.get(p));
            }
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
            r.close();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getKey().equals("config")) {
                    config = e.getValue().getAsJsonObject();
                } else {
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        insert(e.getKey(), row.getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("seed data not readable", e);
        }
    }

    Map<Long, JsonObject> table(String name) {
        Map<Long, JsonObject> t = tables.get(name);
        if (t == null) {
            t = new LinkedHashMap<Long, JsonObject>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds a row; keeps its id if it has one, else gives the next. */
    JsonObject insert(String table, JsonObject row) {
        long seq = seqs.containsKey(table) ? seqs.get(table) : 0;
        long id;
        if (row.has("id") && row.get("id").getAsLong() > 0) {
            id = row.get("id").getAsLong();
        } else {
            id = seq + 1;
            row.addProperty("id", id);
        }
        seqs.put(table, Math.max(seq, id));
        table(table).put(id, row);
        return row;
    }

    JsonObject get(String table, long id) {
        return table(table).get(id);
    }

    void delete(String table, long id) {
        table(table).remove(id);
    }

    List<JsonObject> all(String table) {
        return new ArrayList<JsonObject>(table(table).values());
    }

    /** Rows whose fields equal the given key/value pairs (compared as strings). */
    List<JsonObject> where(String table, Object... kv) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : table(table).values()) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) {
                JsonElement v = row.get((String) kv[i]);
                if (v == null || v.isJsonNull() || !v.getAsString().equals(String.valueOf(kv[i + 1]))) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                out.add(row);
            }
        }
        return out;
    }

    JsonObject first(String table, Object... kv) {
        List<JsonObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }
}
