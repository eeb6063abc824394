/*
 * Stand-in for the Firebase Realtime Database annotation leaving a property out of storage
 * (com.google.firebase.database.Exclude), part of the in-memory Realtime Database stand-in (not
 * served by any registry); ValueMapper reads it.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
