/*
 * Stand-in for the Firebase Realtime Database server values (com.google.firebase.database.ServerValue),
 * part of the in-memory Realtime Database stand-in (not served by any registry). TIMESTAMP is a
 * placeholder the store replaces with the current time when the value is written.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
