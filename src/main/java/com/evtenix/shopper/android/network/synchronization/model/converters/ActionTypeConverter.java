/*
 * Stores an ActionType as its constant name and reads it back with valueOf.
 */
package com.evtenix.shopper.android.network.synchronization.model.converters;

import com.evtenix.shopper.android.network.synchronization.model.types.ActionType;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class ActionTypeConverter extends TypeConverter<String,ActionType> {

    @Override
    public String getDBValue(ActionType model) {
        return model.name();
    }

    @Override
    public ActionType getModelValue(String data) {
        // Text that names no constant makes valueOf throw IllegalArgumentException.
        return ActionType.valueOf(data);
    }
}
