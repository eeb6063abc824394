// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column holding values of type T, used to build conditions: Order_Table.uuid.eq(uuid). */
public class Property<T> implements IProperty {

    final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    public Operator eq(T value) {
        return new Operator(columnName, "=", value);
    }

    /** Same as eq. */
    public Operator is(T value) {
        return eq(value);
    }
}
