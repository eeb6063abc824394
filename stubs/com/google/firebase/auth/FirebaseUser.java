/*
 * Stand-in for Firebase Authentication's signed-in user (com.google.firebase.auth.FirebaseUser),
 * part of the in-memory Firebase Auth stand-in (not served by any registry). It holds the custom
 * token it was signed in with.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String customToken;

    FirebaseUser(String customToken) {
        this.customToken = customToken;
    }
}
