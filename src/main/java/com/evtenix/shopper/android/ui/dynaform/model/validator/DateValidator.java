/*
 * Checks a date string against optional earliest and latest dates and returns localized messages
 * for any bound it falls outside. validate parses the two bounds with the default locale from
 * Injection on every call, parses the value with the input format, and formats each reported bound
 * with that same format. The constructor takes only the bounds, so the input format must be set
 * separately, as the Parcelable wrapper does after rebuilding.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.content.Context;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.BEAN)
public class DateValidator implements Validator {

    private static final String STANDARD_PATTERN = "yyyyMMddHHmmss";
    private static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ";

    private String minDate = null;
    private String maxDate = null;
    private String inputDateFormat = null;

    @ParcelConstructor
    public DateValidator(String minDate, String maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Reparses a date string given in one Joda pattern and prints it in another; parseDateTime
     * throws IllegalArgumentException when the text does not fit the input pattern.
     */
    private String getCurrentDateFormatted(String currentTime, String inputPattern, String outputPattern) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(inputPattern);
        DateTime date = formatter.parseDateTime(currentTime);
        formatter = DateTimeFormat.forPattern(outputPattern);
        return formatter.print(date);
    }

    @Override
    public String[] validate(Object objectToValidate, Context context) {
        List<String> errors = new ArrayList<>();

        // The cast throws ClassCastException for any non-null value that is not a String.
        String stringToValidate = (String) objectToValidate;

        Date minDate = Utils.parseStringToDate(getMinDate(), Injection.getDefaultLocale());
        Date maxDate = Utils.parseStringToDate(getMaxDate(), Injection.getDefaultLocale());

        Date currentDate = null;


        currentDate = Utils.stringToDate(stringToValidate, getInputDateFormat());

        // A null parsed value skips both checks; a date equal to a bound passes, since only
        // strictly earlier or later dates add a message.
        if(currentDate != null && currentDate.compareTo(minDate) < 0) {
            errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MIN_VALUE, Utils.dateToString(minDate, getInputDateFormat())));
        }

        if(currentDate != null && currentDate.compareTo(maxDate) > 0) {
            errors.add(context.getString(R.string.TASK_FIELD_VALIDATION_MAX_VALUE, Utils.dateToString(maxDate, getInputDateFormat())));
        }


        return errors.toArray(new String[errors.size()]);
    }

    public String getInputDateFormat() {
        return inputDateFormat;
    }

    public void setInputDateFormat(String inputDateFormat) {
        this.inputDateFormat = inputDateFormat;
    }
}
