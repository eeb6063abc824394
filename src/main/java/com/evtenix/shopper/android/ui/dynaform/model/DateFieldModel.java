package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter;
import com.evtenix.shopper.android.ui.dynaform.model.validator.DateValidator;

import org.parceler.Parcel;

/**
 * Date field whose validator and formatter are both built from the date format in the definition.
 */
@Parcel(Parcel.Serialization.BEAN)
public class DateFieldModel extends FieldModel {

    private DateValidator validator;
    private DateFieldFormatter formatter;
    private FieldDefinitionResponse definitionResponse;

    public DateFieldFormatter getFormatter() {
        return formatter;
    }

    public DateValidator getValidator() {
        return validator;
    }

    public FieldDefinitionResponse getDefinition() {
        return definitionResponse;
    }

    /**
     * A null definition leaves the validator and formatter as they were; any other needs a
     * formatter response. The formatter is then always built, but the validator only when
     * validator limits are present, so getValidator can return null.
     */
    public void setDefinition(FieldDefinitionResponse definition) {
        definitionResponse = definition;
        if (definition == null) {
            return;
        }
        if (definition.getValidatorResponse() != null) {
            validator = new DateValidator(definition.getValidatorResponse().getMinValue(), definition
                    .getValidatorResponse().getMaxValue());
            // The validator parses the min and max values and the input with the same pattern the
            // formatter uses.
            validator.setInputDateFormat(definition.getFormatterResponse().getDateFormat());
        }
        formatter = new DateFieldFormatter(definition.getFormatterResponse().getDateFormat());
    }
}
