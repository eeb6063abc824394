/*
 * Uses Gson to turn a list of maps of string maps into JSON text and back, for example
 * [{"shop":{"id":"7"}}].
 */
package com.evtenix.shopper.android.network.synchronization.model.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class RequirementConverter extends TypeConverter<String, List<Map<String, Map<String,String>>>> {
    /**
     * The TypeToken keeps the nested generic type, so parsing rebuilds every inner map.
     */
    private Type type = new TypeToken<List<Map<String, Map<String,String>>>>() {
    }.getType();

    @Override
    public String getDBValue(List<Map<String, Map<String, String>>> model) {
        return new Gson().toJson(model, type);
    }

    @Override
    public List<Map<String, Map<String, String>>> getModelValue(String data) {
        return new Gson().fromJson(data, type);
    }
}
