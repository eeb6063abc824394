package com.evtenix.shopper.android.ui.dynaform.model;

import com.evtenix.shopper.android.entity.responses.formgenerator.OptionResponse;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * One option of a choice field: the name sent back as the value and the label shown.
 */
@Parcel(Parcel.Serialization.BEAN)
public class OptionFieldModel {
    private String name;
    private String label;

    public static List<OptionFieldModel> from(List<OptionResponse> optionResponses) {
        List<OptionFieldModel> options = new ArrayList<>();
        for (OptionResponse optionResponse : optionResponses) {
            OptionFieldModel option = new OptionFieldModel();
            option.setName(optionResponse.getName());
            option.setLabel(optionResponse.getLabel());
            options.add(option);
        }
        return options;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
