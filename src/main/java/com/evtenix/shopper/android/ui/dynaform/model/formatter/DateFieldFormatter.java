/*
 * Turns Date values into text using a configurable pattern. parse goes the other way, reading a
 * string in that pattern and re-emitting it as "yyyy-MM-dd" text.
 */
package com.evtenix.shopper.android.ui.dynaform.model.formatter;

import com.evtenix.shopper.android.utils.Utils;

import java.util.Date;

@org.parceler.Parcel(org.parceler.Parcel.Serialization.BEAN)
public class DateFieldFormatter implements FieldFormatter {
    private String dateFormat;

    @org.parceler.ParcelConstructor
    public DateFieldFormatter(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public String format(Object value) {
        // The value must be a Date. Any other type throws ClassCastException.
        return Utils.dateToString((Date) value, getDateFormat());
    }

    public String parse(Object value) {
        // The input is cast to String, so a non-string value throws ClassCastException before
        // parsing.
        Date parsedDate = Utils.stringToDate((String) value, dateFormat);
        return Utils.dateToString(parsedDate, "yyyy-MM-dd");
    }
}
