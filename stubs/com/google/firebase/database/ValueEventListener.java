/*
 * Stand-in for the Firebase Realtime Database value listener
 * (com.google.firebase.database.ValueEventListener), part of the in-memory Realtime Database
 * stand-in (not served by any registry).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
