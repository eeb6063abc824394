// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a migration that runs when the database is upgraded to {@link #version()}. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Migration {
    int version();

    Class<?> database();
}
