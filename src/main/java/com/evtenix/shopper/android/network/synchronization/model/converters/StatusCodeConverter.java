/*
 * Uses Gson to turn a list of integers into JSON text and back, for example [200,404].
 */
package com.evtenix.shopper.android.network.synchronization.model.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;
import java.util.List;

public class StatusCodeConverter extends TypeConverter<String, List<Integer>> {
    /**
     * The TypeToken keeps List<Integer>, so parsed numbers come back as Integer values.
     */
    private Type type = new TypeToken<List<Integer>>(){
    }.getType();

    @Override
    public String getDBValue(List<Integer> model) {
        return new Gson().toJson(model, type);
    }

    @Override
    public List<Integer> getModelValue(String data) {
        return new Gson().fromJson(data, type);
    }
}
