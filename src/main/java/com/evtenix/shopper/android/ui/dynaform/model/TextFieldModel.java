/*
 * A FieldModel for text input whose validator comes from its field definition. setDefinition
 * stores the definition and, when it carries a validator response, builds a TextValidator from its
 * regex and its minimum and maximum lengths. setValidator sets the validator directly.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.entity.responses.formgenerator.ValidatorResponse;
import com.evtenix.shopper.android.ui.dynaform.model.validator.TextValidator;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class TextFieldModel extends FieldModel {
    private TextValidator validator;
    private FieldDefinitionResponse definitionResponse;

    public void setDefinition(FieldDefinitionResponse definitionResponse) {
        this.definitionResponse = definitionResponse;
        // If the definition or its validator response is null, the validator already held is kept,
        // not cleared.
        if (definitionResponse != null) {
            ValidatorResponse validatorResponse = definitionResponse.getValidatorResponse();
            if (validatorResponse != null) {
                // The lengths arrive as strings: "3" becomes 3, and a null length is passed as
                // null. Non-numeric text makes Integer.parseInt throw NumberFormatException.
                validator = new TextValidator(validatorResponse.getRegex(),
                    validatorResponse.getMinLength() != null
                            ? Integer.parseInt(validatorResponse.getMinLength()) : null,
                    validatorResponse.getMaxLength() != null
                            ? Integer.parseInt(validatorResponse.getMaxLength()) : null);
            }
        }
    }

    @Override
    public FieldDefinitionResponse getDefinition() {
        return definitionResponse;
    }

    @Override
    public TextValidator getValidator() {
        return validator;
    }

    public void setValidator(TextValidator validator) {
        this.validator = validator;
    }

}
