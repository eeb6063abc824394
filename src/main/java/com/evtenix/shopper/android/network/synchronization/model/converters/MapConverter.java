/*
 * Uses Gson to turn a string-to-string map into JSON text for a TEXT column and back, for example
 * {"q":"milk"}.
 */
package com.evtenix.shopper.android.network.synchronization.model.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;
import java.util.Map;

public class MapConverter extends TypeConverter<String, Map<String, String>> {
    /**
     * The TypeToken subclass keeps the generic Map<String,String> type, which a plain Class object
     * cannot express.
     */
    private Type type = new TypeToken<Map<String, String>>() {
    }.getType();

    @Override
    public String getDBValue(Map<String, String> model) {
        return new Gson().toJson(model, type);
    }

    @Override
    public Map<String, String> getModelValue(String data) {
        return new Gson().fromJson(data, type);
    }
}
