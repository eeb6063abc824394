/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase). The
 * Realtime Database is not served by any registry here: this is a plain in-memory stand-in, no
 * network. One tree of plain values (HashMap, String, Long, Double, Boolean) per FirebaseApp; a
 * write calls the ValueEventListeners whose path's value it changed, at once on the writer's thread.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private final HashMap<String, Object> root = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = instances.get(app.getName());
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(app.getName(), database);
        }
        return database;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(new ArrayList<>(), path));
    }

    static List<String> split(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return result;
    }

    synchronized DataSnapshot snapshot(List<String> path) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), ValueMapper.copy(get(path)));
    }

    void addListener(List<String> path, ValueEventListener listener) {
        synchronized (this) {
            registrations.add(new Registration(path, listener));
        }
        listener.onDataChange(snapshot(path));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    /** Stores the value (converted to plain values; null removes) and calls the listeners it concerns. */
    void write(List<String> path, Object value) {
        Object plain = ValueMapper.toPlain(value);
        List<Registration> changed = new ArrayList<>();
        List<DataSnapshot> snapshots = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>();
            for (Registration registration : registrations) {
                before.add(related(registration.path, path) ? ValueMapper.copy(get(registration.path)) : null);
            }
            put(path, plain);
            for (int i = 0; i < registrations.size(); i++) {
                Registration registration = registrations.get(i);
                if (related(registration.path, path) && !Objects.equals(before.get(i), get(registration.path))) {
                    changed.add(registration);
                    snapshots.add(snapshot(registration.path));
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            changed.get(i).listener.onDataChange(snapshots.get(i));
        }
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
            return;
        }
        HashMap<String, Object> node = root;
        List<HashMap<String, Object>> parents = new ArrayList<>();
        for (String segment : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object next = node.get(segment);
            if (!(next instanceof HashMap)) {
                if (value == null) {
                    return;
                }
                next = new HashMap<String, Object>();
                node.put(segment, next);
            }
            node = (HashMap<String, Object>) next;
        }
        String key = path.get(path.size() - 1);
        if (value == null) {
            node.remove(key);
            // A map left empty is no value: drop it, up to the root.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        } else {
            node.put(key, value);
        }
    }
}
