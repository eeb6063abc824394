/*
 * Holds a numeric form field and derives two helpers from its definition: a NumericValidator with
 * length and value bounds from the validator block, and a NumericFormatter from the formatter
 * block with currency symbol, decimal places, decimal and group separators and group size. Each
 * helper is rebuilt only from its own block, so the two are independent.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.entity.responses.formgenerator.ValidatorResponse;
import com.evtenix.shopper.android.ui.dynaform.model.formatter.NumericFormatter;
import com.evtenix.shopper.android.ui.dynaform.model.validator.NumericValidator;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class NumericFieldModel extends FieldModel {
    private FieldDefinitionResponse definitionResponse;
    private NumericValidator validator;
    private NumericFormatter formatter;

    /**
     * A null definition, or one without a validator block or formatter block, keeps whatever was
     * set earlier.
     */
    public void setDefinition(FieldDefinitionResponse definitionResponse) {
        this.definitionResponse = definitionResponse;
        if (definitionResponse == null) {
            return;
        }
        ValidatorResponse vr = definitionResponse.getValidatorResponse();
        if (vr != null) {
            // Lengths parse as integers and values as doubles: minLength "1" gives 1 and minValue
            // "2.5" gives 2.5; a missing string yields null and a non-numeric one throws
            // NumberFormatException.
            Integer minLength = vr.getMinLength() != null ? Integer.parseInt(vr.getMinLength()) : null;
            Integer maxLength = vr.getMaxLength() != null ? Integer.parseInt(vr.getMaxLength()) : null;
            // min/max value are actually decimals
            Double minValue = vr.getMinValue() != null ? Double.parseDouble(vr.getMinValue()) : null;
            Double maxValue = vr.getMaxValue() != null ? Double.parseDouble(vr.getMaxValue()) : null;
            // Bounds are passed positionally, lengths first and values second, so swapping
            // arguments would swap their meaning.
            this.validator = new NumericValidator(
                minLength, maxLength,
                minValue, maxValue
            );
        }

        // Checked separately from the validator block, so one definition may update the formatter,
        // the validator, both or neither.
        if (definitionResponse.getFormatterResponse() != null) {
            // The formatter values are handed over as the response gives them, with no parsing
            // here.
            this.formatter = new NumericFormatter(
                    definitionResponse.getFormatterResponse().getCurrencySymbol(),
                    definitionResponse.getFormatterResponse().getDecimalPlaces(),
                    definitionResponse.getFormatterResponse().getDecimalSeparator(),
                    definitionResponse.getFormatterResponse().getGroupSeparator(),
                    definitionResponse.getFormatterResponse().getGroupSize()
            );
        }
    }

    @Override
    public NumericValidator getValidator() {
        return validator;
    }

    /**
     * Null until a definition with a formatter block is set; a model read from a parcel gets it
     * back only through its definition.
     */
    public NumericFormatter getFormatter() {
        return formatter;
    }

    @Override
    public FieldDefinitionResponse getDefinition() {
        return definitionResponse;
    }
}
