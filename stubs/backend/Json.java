// Stand-in for the app's company REST server (which can't be had): JSON helpers shared by the
// stand-in's core and its route files.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Json {

    /** Writes nulls, so a field the app reads as "absent" (e.g. "dialog": null) is sent as null. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    public static JsonElement parse(String text) {
        return text == null || text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    public static String write(JsonElement element) {
        return GSON.toJson(element);
    }

    /** Builds an object from key/value pairs; values go through Gson (null, strings, numbers, JSON). */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    public static JsonArray array(Iterable<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }

    /** The field as text (numbers and booleans too), or null when absent or JSON null. */
    public static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    public static long num(JsonObject object, String key, long fallback) {
        String value = str(object, key);
        return value == null ? fallback : Long.parseLong(value);
    }

    public static double dbl(JsonObject object, String key, double fallback) {
        String value = str(object, key);
        return value == null ? fallback : Double.parseDouble(value);
    }

    public static boolean bool(JsonObject object, String key) {
        return Boolean.parseBoolean(str(object, key));
    }

    public static JsonObject child(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    public static JsonArray list(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
