/*
 * Stores an HTTPMethod as its constant name and reads it back with valueOf.
 */
package com.evtenix.shopper.android.network.synchronization.model.converters;

import com.evtenix.shopper.android.enums.HTTPMethod;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class HTTPMethodConverter extends TypeConverter<String,HTTPMethod> {

    @Override
    public String getDBValue(HTTPMethod model) {
        return model.name();
    }

    @Override
    public HTTPMethod getModelValue(String data) {
        // Throws IllegalArgumentException when the stored text names no HTTPMethod constant.
        return HTTPMethod.valueOf(data);
    }
}
