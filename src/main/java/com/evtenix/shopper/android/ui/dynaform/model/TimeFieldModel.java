/*
 * A FieldModel for time input whose only own state is its field definition.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.ui.dynaform.model.validator.Validator;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class TimeFieldModel extends FieldModel {
    private FieldDefinitionResponse definitionResponse;
    @Override
    public FieldDefinitionResponse getDefinition() {
        return definitionResponse;
    }

    @Override
    public Validator getValidator() {
        // No validator is kept, so this always returns null.
        return null;
    }

    public void setDefinition(FieldDefinitionResponse definitionResponse) {
        this.definitionResponse = definitionResponse;
    }
}
