/*
 * Stand-in for Firebase Authentication's sign-in result (com.google.firebase.auth.AuthResult), part
 * of the in-memory Firebase Auth stand-in (not served by any registry). The callers only wait for
 * the task that carries it.
 */
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
