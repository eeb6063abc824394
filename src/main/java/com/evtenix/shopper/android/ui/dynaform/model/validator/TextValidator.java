/*
 * Checks a string against optional minimum and maximum lengths and an optional regular expression,
 * returning one localized message per failed check. The regex is compiled once in the constructor
 * and kept as a Pattern, which the Parcelable wrapper may later replace through setPattern.
 * Non-String input returns no messages.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.content.Context;

import com.evtenix.shopper.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.BEAN)
public class TextValidator implements Validator {

    private final String regex;

    private final Integer minLength;

    private final Integer maxLength;

    private Pattern pattern = null;

    @ParcelConstructor
    public TextValidator(String regex, Integer minLength, Integer maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.regex = regex;
        // A null or empty regex leaves pattern null, so no format check runs; an invalid one makes
        // Pattern.compile throw PatternSyntaxException.
        if(regex != null && !regex.isEmpty()) {
            this.pattern = Pattern.compile(regex);
        }
    }

    public String getRegex() {
        return regex;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public String[] validate(Object objectToValidate, Context context) {
        List<String> errors = new ArrayList<>();
        if(objectToValidate instanceof String) {

            String stringToValidate = String.valueOf(objectToValidate);

            if(minLength != null && stringToValidate.length() < minLength) {
                // A bound of exactly 1 picks the singular message; otherwise the plural one is
                // used.
                if (minLength == 1) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_LENGTH, String.valueOf(minLength)));
                } else {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_LENGTH_PLURALIZE, String.valueOf(minLength)));

                }
            }

            if(maxLength != null && stringToValidate.length() > maxLength) {
                if (maxLength == 1) {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_LENGTH, String.valueOf(maxLength)));
                } else {
                    errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_LENGTH_PLURALIZE, String.valueOf(maxLength)));

                }
            }

            // matches requires the whole string to fit: with regex [0-9]+ the value "12a" fails
            // even though "12" matches a prefix, and an empty value with minLength 1 gets both a
            // length and a format message.
            if(pattern != null && !pattern.matcher(stringToValidate).matches()) {
                errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_REGEX));
            }
        }

        return errors.toArray(new String[errors.size()]);
    }

}
