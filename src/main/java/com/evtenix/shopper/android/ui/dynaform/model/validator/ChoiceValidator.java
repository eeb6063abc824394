/*
 * Checks how many entries a List holds against an optional minimum and maximum and returns one
 * localized message per bound broken. The constructor is what the Parcelable wrapper calls on
 * restore, and input that is not a List yields no messages.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.content.Context;

import com.evtenix.shopper.android.R;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.BEAN)
public class ChoiceValidator implements Validator {

    private Integer maxOptions = null;
    private Integer minOptions = null;

    @ParcelConstructor
    public ChoiceValidator(Integer maxOptions, Integer minOptions) {
        this.maxOptions = maxOptions;
        this.minOptions = minOptions;
    }

    /**
     * Null when no upper bound is set.
     */
    public Integer getMaxOptions() {
        return maxOptions;
    }

    /**
     * The setters take a primitive int, so they can set a bound but cannot clear it back to null.
     */
    public void setMaxOptions(int maxOptions) {
        this.maxOptions = maxOptions;
    }

    /**
     * Null when no lower bound is set.
     */
    public Integer getMinOptions() {
        return minOptions;
    }

    public void setMinOptions(int minOptions) {
        this.minOptions = minOptions;
    }

    @Override
    public String[] validate(Object objectToValidate, Context context) {
        List<String> errors = new ArrayList<>();

        if (objectToValidate instanceof List) {

            List stringListSize = (List) objectToValidate;

            if (minOptions != null && stringListSize.size() < minOptions) {
                // A bound of exactly 1 picks the singular message; for minOptions 2 and a
                // one-entry list the plural message is formatted with "2".
                if (minOptions == 1) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_OPTION, String.valueOf(minOptions)));
                } else {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_OPTION_PLURALIZE, String.valueOf(minOptions)));

                }
            }

            // Both checks run independently, so with minOptions 3, maxOptions 1 and two entries
            // the result holds two messages.
            if (maxOptions != null && stringListSize.size() > maxOptions) {
                if (maxOptions == 1) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_OPTION, String.valueOf(maxOptions)));
                } else {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_OPTION_PLURALIZE, String.valueOf(maxOptions)));
                }
            }
        }

        return errors.toArray(new String[errors.size()]);
    }
}
