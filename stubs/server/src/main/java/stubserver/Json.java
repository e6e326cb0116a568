// Stand-in for the app's REST server (not the real one): small Gson helpers shared by the handlers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builders and null-safe readers for Gson trees, so the handlers need no model classes. */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}; values go through {@link #el}. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], el(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> it) {
            JsonArray a = new JsonArray();
            for (Object x : it) a.add(el(x));
            return a;
        }
        if (v instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, x) -> o.add(String.valueOf(k), el(x)));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Iterable<?> items) {
        return (JsonArray) el(items);
    }

    /** String value of a key; "" when missing or null, JSON text when not a primitive. */
    static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject o(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray a(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The objects of an array (non-objects are skipped). */
    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    static List<String> strs(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) list.add(e.getAsString());
        return list;
    }

    /** Number from a number or a numeric string ("1,5" accepted); def when missing or not numeric. */
    static double num(JsonObject o, String key, double def) {
        return parse(s(o, key), def);
    }

    static double parse(String text, double def) {
        try {
            return text == null || text.isBlank() ? def : Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        String v = p.getAsString().trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("X");
    }

    static int integer(JsonObject o, String key, int def) {
        return (int) num(o, key, def);
    }

    /** Deep copy, so stored state never shares trees with what is sent out or received. */
    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** Sets every listed key that is missing or null to "", for fields the app declares non-null. */
    static JsonObject fill(JsonObject o, String... keys) {
        for (String k : keys) if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, "");
        return o;
    }

    /** Material codes are compared without SAP's leading zeros (the app strips them). */
    static String code(String c) {
        String t = c == null ? "" : c.trim();
        String s = t.replaceFirst("^0+", "");
        return s.isEmpty() && !t.isEmpty() ? "0" : s;
    }
}
