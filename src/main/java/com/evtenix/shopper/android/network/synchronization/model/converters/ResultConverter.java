/*
 * Uses Gson to turn a map of string keys to lists of values into JSON text and back.
 */
package com.evtenix.shopper.android.network.synchronization.model.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ResultConverter extends TypeConverter<String, Map<String, List<Object>>> {
    /**
     * With Object elements, Gson parses JSON numbers as Double, so {"ids":[1]} reads back with the
     * value 1.0.
     */
    private Type type = new TypeToken<Map<String, List<Object>>>() {
    }.getType();

    @Override
    public String getDBValue(Map<String, List<Object>> model) {
        return new Gson().toJson(model, type);
    }

    @Override
    public Map<String, List<Object>> getModelValue(String data) {
        return new Gson().fromJson(data, type);
    }
}
