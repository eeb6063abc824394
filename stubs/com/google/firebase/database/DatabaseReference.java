/*
 * Stand-in for a Firebase Realtime Database location (com.google.firebase.database.DatabaseReference),
 * part of the in-memory Realtime Database stand-in (not served by any registry).
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Locale;

public class DatabaseReference {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private static long lastPushId;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.split(path, pathString));
    }

    /** A new child under a unique key; keys sort in the order they were made. */
    public DatabaseReference push() {
        long id;
        synchronized (DatabaseReference.class) {
            lastPushId = Math.max(System.currentTimeMillis(), lastPushId + 1);
            id = lastPushId;
        }
        return child(String.format(Locale.US, "-%015d", id));
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        database.write(path, value);
        listener.onComplete(null, this);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(database.snapshot(path));
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
