package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The API stand-in's state: tables of JSON rows (users, circles, posts, ...) seeded from
 * seed.json and changed by the POST paths; plus the SMS and WeChat codes handed out.
 */
public class Db {

    final JsonObject tables = new JsonObject();
    /** mobile -> the last SMS code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat code -> the openid of the WeChat user who agreed. */
    final Map<String, String> weChatCodes = new HashMap<>();

    Db() throws IOException {
        reset();
    }

    /** Forgets every change: the tables as seed.json has them, no codes handed out. */
    public synchronized void reset() throws IOException {
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("apistandin/seed.json is not on the class path");
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : new ArrayList<>(tables.keySet())) {
                tables.remove(name);
            }
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                tables.add(table.getKey(), table.getValue());
            }
        }
        smsCodes.clear();
        weChatCodes.clear();
    }

    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** The rows of table whose field reads value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The first row of table whose field reads value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest number in field over the rows of table. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull()) {
                max = Math.max(max, v.getAsInt());
            }
        }
        return max + 1;
    }

    public JsonObject user(String ubId) {
        return find("users", "ub_id", ubId);
    }

    /** The SMS code last sent to mobile, as the user reads it on the phone. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }
}
