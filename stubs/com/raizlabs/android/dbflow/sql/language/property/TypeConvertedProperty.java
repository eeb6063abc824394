// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column whose model values of type V are stored as T through a TypeConverter. */
public class TypeConvertedProperty<T, V> extends Property<V> {

    /** Finds the converter when a condition is built (the adapter holding it exists only after init). */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Operator eq(V value) {
        if (!convertToDB || value == null) {
            return super.eq(value);
        }
        return new Operator(getQuery(), "=", getter.getTypeConverter(table).getDBValue(value));
    }
}
