/*
 * Holds a multi-line text field whose validator is derived from the server's field definition: a
 * definition carrying a validator block produces a TextValidator built from its regex and its
 * minimum and maximum lengths.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.entity.responses.formgenerator.ValidatorResponse;
import com.evtenix.shopper.android.ui.dynaform.model.validator.TextValidator;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class LongTextFieldModel extends FieldModel {
    private FieldDefinitionResponse definitionResponse;
    private TextValidator validator;

    public void setDefinition(FieldDefinitionResponse definitionResponse) {
        this.definitionResponse = definitionResponse;
        // A null definition, or one without a validator block, leaves the current validator in
        // place.
        if (definitionResponse != null) {
            ValidatorResponse vr = definitionResponse.getValidatorResponse();
            if (vr != null) {
                // Lengths arrive as strings: "5" becomes 5, a missing value stays null, and a
                // non-numeric string throws NumberFormatException.
                Integer minLength = vr.getMinLength() != null ? Integer.parseInt(vr.getMinLength()) : null;
                Integer maxLength = vr.getMaxLength() != null ? Integer.parseInt(vr.getMaxLength()) : null;
                this.validator = new TextValidator(
                    vr.getRegex(),
                    minLength,
                    maxLength
                );
            }
        }
    }

    @Override
    public TextValidator getValidator() {
        return validator;
    }

    /**
     * Called when reading from a parcel; a later setDefinition with a validator block replaces it.
     */
    public void setValidator(TextValidator validator) {
        this.validator = validator;
    }

    @Override
    public FieldDefinitionResponse getDefinition() {
        return definitionResponse;
    }
}
