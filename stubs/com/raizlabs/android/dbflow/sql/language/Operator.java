// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Date;
import java.util.List;

/**
 * A column compared with a value. The value is bound as a parameter: enums by name, booleans as
 * 1/0, dates as epoch milliseconds. A null value gives "=NULL", which matches no row.
 */
public class Operator implements SQLOperator {

    private final String columnName;
    private final String operation;
    private final Object value;

    public Operator(String columnName, String operation, Object value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(columnName).append(operation);
        if (value == null) {
            query.append("NULL");
        } else {
            query.append('?');
            args.add(toArg(value));
        }
    }

    private static String toArg(Object value) {
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        } else if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
