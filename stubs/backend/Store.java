// Stand-in for the app's company REST server (which can't be had): the in-memory record store it
// answers from, seeded from a JSON document at start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Named collections of JSON records plus settings. Each top-level array of the seed becomes a
 * collection of its objects (accounts, shoppers, orders ...); every other top-level value is a
 * setting (app_config, token_lifetime_seconds ...). Collections that the routes create at run
 * time (tokens, devices ...) start empty. Records are live: a route changes state by changing the
 * record it found. Every method locks the store, and the server runs each handler under the same
 * lock, so tests may read it while the app is calling.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final JsonObject settings = new JsonObject();
    private final Map<String, List<Consumer<JsonObject>>> watchers = new LinkedHashMap<>();

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> records = collection(entry.getKey());
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    records.add(element.getAsJsonObject());
                }
            } else {
                settings.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** A copy of the collection's records (the records themselves are live). */
    public synchronized List<JsonObject> all(String name) {
        return new ArrayList<>(collection(name));
    }

    /** Records whose field {@code key} has the text {@code value} (numbers compare as text). */
    public synchronized List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : collection(name)) {
            if (String.valueOf(value).equals(Json.str(record, key))) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized JsonObject find(String name, String key, Object value) {
        List<JsonObject> found = where(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject add(String name, JsonObject record) {
        collection(name).add(record);
        return record;
    }

    public synchronized boolean remove(String name, JsonObject record) {
        return collection(name).remove(record);
    }

    /**
     * Sets the field of a record of the collection and hands the record to the field's watchers
     * (the live events the app's open screens get, see {@link Live}).
     */
    public synchronized void set(String name, JsonObject record, String key, Object value) {
        record.add(key, Json.GSON.toJsonTree(value));
        watchers.getOrDefault(name + "." + key, List.of()).forEach(watcher -> watcher.accept(record));
    }

    /** Calls the watcher with the record each time set() changes that field of a record of the collection. */
    public synchronized void watch(String name, String key, Consumer<JsonObject> watcher) {
        watchers.computeIfAbsent(name + "." + key, k -> new ArrayList<>()).add(watcher);
    }

    /** A top-level seed value that is not an array, or null. */
    public synchronized JsonElement setting(String name) {
        return settings.get(name);
    }
}
