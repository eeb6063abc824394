/*
 * Stores an InstructionStatus in a text column as its constant name and rebuilds the enum from
 * that name when reading.
 */
package com.evtenix.shopper.android.model.converters;

import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class InstructionStatusConverter extends TypeConverter<String, InstructionStatus> {

    @Override
    public String getDBValue(InstructionStatus model) {
        return model.name();
    }

    @Override
    public InstructionStatus getModelValue(String data) {
        // Text matching no constant makes valueOf throw IllegalArgumentException.
        return InstructionStatus.valueOf(data);
    }
}
