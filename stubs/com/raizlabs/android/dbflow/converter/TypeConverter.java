// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.converter;

/** Converts a model field of type Model to the value stored in its column (Data) and back. */
public abstract class TypeConverter<Data, Model> {

    public abstract Data getDBValue(Model model);

    public abstract Model getModelValue(Data data);
}
