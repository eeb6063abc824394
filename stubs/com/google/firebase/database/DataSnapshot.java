/*
 * Stand-in for a Firebase Realtime Database snapshot (com.google.firebase.database.DataSnapshot), part
 * of the in-memory Realtime Database stand-in (not served by any registry). It holds a copy of the
 * plain value at its location; getValue(Class) maps it to the app's model class (ValueMapper).
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(ValueMapper.convert(value, valueType));
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.split(new ArrayList<>(), path);
        Object node = value;
        for (String segment : segments) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return new DataSnapshot(segments.get(segments.size() - 1), node);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : new TreeMap<>((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
