// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts queries: SQLite.select().from(Model.class).where(...).queryList() ... */
public class SQLite {

    /** SELECT * (the properties are not used: rows are always loaded whole into models). */
    public static Select select(IProperty... properties) {
        return new Select("SELECT *");
    }

    /** SELECT COUNT(*), or COUNT of the one property given. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(properties.length == 1 ? "SELECT COUNT(" + properties[0].getQuery() + ")" : "SELECT COUNT(*)");
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table);
    }
}
