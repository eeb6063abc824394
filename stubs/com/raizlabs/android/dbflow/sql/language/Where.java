// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

/** The conditions of a query and the ways to run it. Without a wrapper it runs on the table's database. */
public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    private String getQuery(List<String> args, String suffix) {
        StringBuilder query = new StringBuilder(from.head).append(" FROM ")
                .append(FlowManager.getTableName(from.table));
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditions(query, args);
        }
        return query.append(suffix).toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.table);
    }

    public List<T> queryList() {
        return query("");
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> query(String suffix) {
        List<String> args = new ArrayList<>();
        String query = getQuery(args, suffix);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(query, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /** The single number the query gives, e.g. the row count of a selectCountOf(). */
    public long count(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String query = getQuery(args, "");
        FlowCursor cursor = wrapper.rawQuery(query, args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /** Runs a statement that returns no rows, such as a DELETE. */
    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String query = getQuery(args, "");
        wrapper.execSQL(query, args.toArray(new String[0]));
    }

    /** The same statement, run on the transaction queue by execute(). */
    public Transaction async() {
        return FlowManager.getDatabaseForTable(from.table).beginTransactionAsync(this::execute).build();
    }
}
