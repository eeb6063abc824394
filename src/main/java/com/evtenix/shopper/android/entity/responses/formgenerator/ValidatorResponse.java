package com.evtenix.shopper.android.entity.responses.formgenerator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Limits of a form field, as the server sends them: every value is text and is parsed by the
 * field model that uses it.
 */
@Parcel
public class ValidatorResponse implements Serializable {

    @SerializedName("regex")
    String regex;

    @SerializedName("min_length")
    String minLength;

    @SerializedName("max_length")
    String maxLength;

    @SerializedName("min_value")
    String minValue;

    @SerializedName("max_value")
    String maxValue;

    @SerializedName("minimum_selection_options")
    String minimumSelectionOptions;

    @SerializedName("maximum_selection_options")
    String maximumSelectionOptions;

    public ValidatorResponse() {
    }

    public String getRegex() { return regex; }

    public void setRegex(String regex) { this.regex = regex; }

    public String getMinLength() { return minLength; }

    public void setMinLength(String minLength) { this.minLength = minLength; }

    public String getMaxLength() { return maxLength; }

    public void setMaxLength(String maxLength) { this.maxLength = maxLength; }

    public String getMinValue() { return minValue; }

    public void setMinValue(String minValue) { this.minValue = minValue; }

    public String getMaxValue() { return maxValue; }

    public void setMaxValue(String maxValue) { this.maxValue = maxValue; }

    public String getMinimumSelectionOptions() { return minimumSelectionOptions; }

    public void setMinimumSelectionOptions(String minimumSelectionOptions) { this.minimumSelectionOptions = minimumSelectionOptions; }

    public String getMaximumSelectionOptions() { return maximumSelectionOptions; }

    public void setMaximumSelectionOptions(String maximumSelectionOptions) { this.maximumSelectionOptions = maximumSelectionOptions; }
}
