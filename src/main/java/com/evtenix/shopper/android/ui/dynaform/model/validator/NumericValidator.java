/*
 * Checks a numeric string against optional bounds on its value and on the length of its whole
 * part, returning one localized message per broken bound. validate first tries an int parse, falls
 * back to a double parse, and reports a single format message when both fail, in which case no
 * bound is checked. Non-String input returns no messages. The four-argument constructor is what
 * the Parcelable wrapper calls on restore.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.content.Context;

import com.evtenix.shopper.android.R;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.BEAN)
public class NumericValidator implements Validator {

    /**
     * A null field means that bound is not checked.
     */
    private Integer minLength = null;

    private Integer maxLength = null;

    private Double minValue = null;

    private Double maxValue = null;

    @ParcelConstructor
    public NumericValidator(Integer minLength, Integer maxLength, Double minValue, Double maxValue) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Each getter gives null for a bound that is not set.
     */
    public Integer getMinLength() {
        return minLength;
    }

    /**
     * The setters take primitives, so a bound can be set but never cleared back to null.
     */
    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }


    public Double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }


    @Override
    public String[] validate(Object objectToValidate, Context context) {
        List<String> errors = new ArrayList<>();

        if (objectToValidate instanceof String) {

            String stringToValidate = String.valueOf(objectToValidate);

            try {
                // Whole numbers are tried first. Their length is the whole string, a leading minus
                // sign included, as in the decimal branch.
                int intNumber = Integer.parseInt(stringToValidate);

                // The int is widened to double for the comparison; for maxValue 100.0 and "150"
                // the message is formatted with "100.0".
                if (maxValue != null && intNumber > maxValue) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_VALUE, String.valueOf(maxValue)));
                }

                if (minValue != null && intNumber < minValue) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_VALUE, String.valueOf(minValue)));
                }

                if (minLength != null && stringToValidate.length() < minLength) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_LENGTH, String.valueOf(minLength)));
                }

                if (maxLength != null && stringToValidate.length() > maxLength) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_LENGTH, String.valueOf(maxLength)));
                }

            } catch(NumberFormatException intException) {
                try {
                    double doublerNumber = Double.parseDouble(stringToValidate);

                    if (maxValue != null && doublerNumber > maxValue) {
                        errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_VALUE, String.valueOf(maxValue)));
                    }

                    if (minValue != null && doublerNumber < minValue) {
                        errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_VALUE, String.valueOf(minValue)));
                    }

                    // Only the part before the first point is measured, sign included: "-12.75"
                    // gives "-12", length 3, and ".5" gives an empty part of length 0.
                    String[] tokens = stringToValidate.split("\\.");

                    if (minLength != null && tokens[0].length() < minLength) {
                        errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_LENGTH, String.valueOf(minLength)));
                    }

                    if (maxLength != null && tokens[0].length() > maxLength) {
                        errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_LENGTH, String.valueOf(maxLength)));
                    }

                } catch (NumberFormatException doubleException) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_REGEX));
                }

            }
        }
        return errors.toArray(new String[errors.size()]);
    }
}
