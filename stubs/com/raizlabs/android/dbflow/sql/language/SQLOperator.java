// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition of a WHERE clause; values go to args as bind parameters. */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
