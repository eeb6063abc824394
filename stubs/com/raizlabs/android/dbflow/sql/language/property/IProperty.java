// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a model's table. */
public interface IProperty {

    /** The quoted column name, e.g. `uuid`. */
    String getQuery();
}
