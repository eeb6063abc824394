/*
 * Holds a money amount field. Setting a definition builds a NumericValidator bounded by minimum
 * and maximum value only, and takes the currency code from the definition.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.entity.responses.formgenerator.ValidatorResponse;
import com.evtenix.shopper.android.ui.dynaform.model.validator.NumericValidator;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class MoneyFieldModel extends FieldModel {

    private FieldDefinitionResponse definitionResponse;
    private NumericValidator validator;
    private String currencyCode;

    /**
     * A null definition (a field sent without one, read back from a parcel) leaves the validator
     * and currency code as they were.
     */
    public void setDefinition(FieldDefinitionResponse definitionResponse) {
        this.definitionResponse = definitionResponse;
        if (definitionResponse == null) {
            return;
        }
        ValidatorResponse vr = definitionResponse.getValidatorResponse();
        // Without a validator block, any validator built from an earlier definition stays.
        if (vr != null) {
            // min/max value are actually decimals
            Double minValue = vr.getMinValue() != null ? Double.parseDouble(vr.getMinValue()) : null;
            Double maxValue = vr.getMaxValue() != null ? Double.parseDouble(vr.getMaxValue()) : null;
            // Length bounds are passed as null, so only value bounds apply. Example: min "0.5" and
            // max "1000" give 0.5 and 1000.0; a non-numeric string throws NumberFormatException.
            this.validator = new NumericValidator(
                null, null,
                minValue, maxValue
            );
        }
        // A definition without a currency code keeps the previous one; a model whose definitions
        // never carried a code returns null.
        if (definitionResponse.getCurrencyCode() != null) {
            this.currencyCode = definitionResponse.getCurrencyCode();
        }
    }

    @Override
    public NumericValidator getValidator() {
        return validator;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    @Override
    public FieldDefinitionResponse getDefinition() {
        return definitionResponse;
    }
}
