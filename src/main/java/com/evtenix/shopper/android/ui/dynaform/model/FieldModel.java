/*
 * Base for dynamic form fields: it holds the label, name, help text, type, current string value
 * and a required flag, while subclasses supply the definition and validator. The static from
 * methods turn server FieldResponse lists into typed models. They match the response's type string
 * to a FieldTypes constant and create the matching subclass. Names that match no constant are
 * logged and dropped, and constants without a case are dropped silently. Subclasses such as the
 * choice model write their serialised selection into the value string.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.util.Log;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.entity.responses.formgenerator.FieldResponse;
import com.evtenix.shopper.android.enums.FieldTypes;
import com.evtenix.shopper.android.ui.dynaform.model.validator.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FieldModel {

    public static final String KEY_VALUE = "value";
    public static final String KEY_DEFINITION = "definition";
    private static final String TAG = "FieldModel";
    private String helpText;
    private String label;
    private String name;
    private FieldTypes type;
    private String value;
    /**
     * Defaults to false for models built directly, but the parcel read can set it to null, so
     * callers of getRequired must handle null.
     */
    private Boolean required = false;

    public static List<FieldModel> from(List<FieldResponse> responses) {
        // A null input list yields null, not an empty list; otherwise the result can be shorter
        // than the input because unsupported entries are left out. Example: the types ["text",
        // "bogus", "date"] give two models.
        List<FieldModel> models = null;
        if(responses != null) {
            models = new ArrayList<>();

            for (FieldResponse response: responses){
                FieldModel model = from(response);
                if(model!= null) {
                    models.add(model);
                }
            }
        }

        return models;
    }

    private static FieldModel from(FieldResponse response) {
        FieldTypes fieldType;
        try {
            // Locale.ROOT keeps upper-casing independent of the device language, so "time" becomes
            // TIME even under a Turkish locale; a name that matches no constant throws
            // IllegalArgumentException, which is caught below.
            fieldType = FieldTypes.valueOf(response.getType().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "from: ", e);
            return null;
        }
        FieldModel model;
        // Every case except IMAGE applies the definition when one is present.
        switch (fieldType) {
            case TEXT:
                TextFieldModel textFieldModel = new TextFieldModel();
                // setDefinition is called only when a definition is present; otherwise
                // validator and definition stay null.
                if (response.getDefinitionResponse() != null) {
                    textFieldModel.setDefinition(response.getDefinitionResponse());
                }
                model = textFieldModel;
                break;
            case NUMERIC:
                NumericFieldModel numericFieldModel = new NumericFieldModel();
                if (response.getDefinitionResponse() != null) {
                    numericFieldModel.setDefinition(response.getDefinitionResponse());
                }
                model = numericFieldModel;
                break;
            case TIME:
                TimeFieldModel timeFieldModel = new TimeFieldModel();
                if (response.getDefinitionResponse() != null) {
                    timeFieldModel.setDefinition(response.getDefinitionResponse());
                }
                model = timeFieldModel;
                break;
            case LONG_TEXT:
                LongTextFieldModel longTextFieldModel = new LongTextFieldModel();
                if (response.getDefinitionResponse() != null) {
                    longTextFieldModel.setDefinition(response.getDefinitionResponse());
                }
                model = longTextFieldModel;
                break;
            case CHOICES:
                ChoiceFieldModel choiceFieldModel = new ChoiceFieldModel();
                if (response.getDefinitionResponse() != null) {
                    choiceFieldModel.setDefinition(response.getDefinitionResponse());
                }
                model = choiceFieldModel;
                break;
            // The image model is created without a definition, even if the response has one.
            case IMAGE:
                model = new ImageFieldModel();
                break;
            case MONEY:
                MoneyFieldModel moneyFieldModel = new MoneyFieldModel();
                if (response.getDefinitionResponse() != null) {
                    moneyFieldModel.setDefinition(response.getDefinitionResponse());
                }
                model = moneyFieldModel;
                break;
            case DATE:
                DateFieldModel dateFieldModel = new DateFieldModel();
                if (response.getDefinitionResponse() != null) {
                    dateFieldModel.setDefinition(response.getDefinitionResponse());
                }
                model = dateFieldModel;
                break;
            // A FieldTypes constant with no case here returns null without logging, and the list
            // builder drops it.
            default:
                return null;
        }
        // The common fields are applied after the subclass-specific setup, and the value is left
        // unset, so a new model starts with a null value.
        model.setHelpText(response.getHelpText());
        model.setLabel(response.getLabel());
        model.setName(response.getName());
        model.setType(fieldType);
        model.setRequired(response.isRequired());

        return model;
    }

    /**
     * Each subclass returns its own stored definition; the parcel wrappers write it, and their
     * read() hands it back to setDefinition.
     */
    public abstract FieldDefinitionResponse getDefinition();

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FieldTypes getType() {
        return type;
    }

    public void setType(FieldTypes type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Subclasses narrow the return to their own validator type; for the choice and date models it
     * stays null when the definition had no validator data.
     */
    public abstract Validator getValidator();

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

}
