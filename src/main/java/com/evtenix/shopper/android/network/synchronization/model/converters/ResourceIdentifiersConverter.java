/*
 * Uses Gson to turn a list of strings into JSON text and back, for example ["a","b"] stored as
 * that text.
 */
package com.evtenix.shopper.android.network.synchronization.model.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;
import java.util.List;

public class ResourceIdentifiersConverter extends TypeConverter<String, List<String>> {
    /**
     * The TypeToken keeps List<String>, so parsing yields strings rather than untyped elements.
     */
    private Type type = new TypeToken<List<String>>(){
    }.getType();

    @Override
    public String getDBValue(List<String> model) {
        return new Gson().toJson(model, type);
    }

    @Override
    public List<String> getModelValue(String data) {
        return new Gson().fromJson(data, type);
    }
}
