/*
 * Holds a choice field's allowed options, its min/max selection validator and the current
 * selection, and keeps the inherited value string in step with the selection as a JSON array.
 * setDefinition builds the validator and option models from the server definition and clears the
 * selection. add, remove and setSelectedOptions then edit the list and re-serialise it, and an
 * empty selection gives a null value.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse;
import com.evtenix.shopper.android.entity.responses.formgenerator.OptionResponse;
import com.evtenix.shopper.android.ui.dynaform.model.validator.ChoiceValidator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class ChoiceFieldModel extends FieldModel {

    /**
     * Replaced by setDefinition whenever the definition carries validator data; otherwise it is
     * kept as it was.
     */
    private ChoiceValidator validator;

    private List<OptionFieldModel> options;

    /**
     * addSelectedOption appends without checking, so the same value can appear twice, and
     * removeSelectedOption drops only the first match.
     */
    private ArrayList<String> selectedOptions;

    private FieldDefinitionResponse definitionResponse;

    public ChoiceValidator getValidator() {
        return validator;
    }

    public FieldDefinitionResponse getDefinition() {
        return definitionResponse;
    }

    public void setValidator(ChoiceValidator validator) {
        this.validator = validator;
    }

    public List<OptionFieldModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionFieldModel> options) {
        this.options = options;
    }

    /**
     * A null definition leaves the rest as it was. Blank or missing limits become null bounds in
     * the validator; a non-numeric limit throws NumberFormatException.
     */
    public void setDefinition(FieldDefinitionResponse definition) {
        definitionResponse = definition;
        if (definition == null) {
            return;
        }
        if (definition.getValidatorResponse() != null) {
            String max = definition.getValidatorResponse().getMaximumSelectionOptions();
            String min = definition.getValidatorResponse().getMinimumSelectionOptions();
            // Example: a max of "3" and a min of "" give a validator with max 3 and a null min.
            validator = new ChoiceValidator(max != null && !max.isEmpty() ? Integer.parseInt(max) : null,
                                            min != null && !min.isEmpty() ? Integer.parseInt(min) : null);
        }
        List<OptionResponse> optionResponses = definition.getOptions();
        if (optionResponses != null) {
            //convert optionsResponse to optionsFieldModel
            options = OptionFieldModel.from(optionResponses);
        }
        // The selection is reset but the value string is not, so a value set earlier stays until
        // the next change to the selection.
        selectedOptions = new ArrayList<>();
    }

    public void addSelectedOption(String value) {
        if (selectedOptions == null) {
            selectedOptions = new ArrayList<>();
        }
        selectedOptions.add(value);
        convertToJsonValue();
    }

    private void convertToJsonValue() {
        if (selectedOptions == null) {
            selectedOptions = new ArrayList<>();
        }
        // Example: the selection ["a", "b"] becomes the value ["a","b"] through Gson.
        setValue(new Gson().toJson(selectedOptions.toArray(new String[]{})));
    }

    public void removeSelectedOption(String value) {
        if (selectedOptions != null) {
            selectedOptions.remove(value);
            // Removing the last option sets the value to null rather than to an empty JSON array
            // "[]".
            if (selectedOptions.size() == 0) {
                setValue(null);
            } else {
                convertToJsonValue();
            }
        }
    }

    public ArrayList<String> getSelectedOptions() {
        return selectedOptions;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * alter the selection without updating the value.
     */
    public void setSelectedOptions(ArrayList<String> selectedOptions) {
        this.selectedOptions = selectedOptions;
        if (selectedOptions != null && !selectedOptions.isEmpty()) {
            convertToJsonValue();
        } else {
            setValue(null);
        }
    }
}
