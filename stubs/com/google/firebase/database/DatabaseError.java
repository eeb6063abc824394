/*
 * Stand-in for a Firebase Realtime Database error (com.google.firebase.database.DatabaseError), part
 * of the in-memory Realtime Database stand-in (not served by any registry). The in-memory store
 * never fails, so none is made; the codes the callers test are kept.
 */
package com.google.firebase.database;

public class DatabaseError {
    public static final int DISCONNECTED = 1;
    public static final int EXPIRED_TOKEN = 2;
    public static final int INVALID_TOKEN = 3;
    public static final int PERMISSION_DENIED = 4;

    private final int code;
    private final String message;
    private final String details;

    DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
