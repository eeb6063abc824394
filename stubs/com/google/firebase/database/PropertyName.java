/*
 * Stand-in for the Firebase Realtime Database annotation naming a stored property
 * (com.google.firebase.database.PropertyName), part of the in-memory Realtime Database stand-in (not
 * served by any registry); ValueMapper reads it.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyName {
    String value();
}
