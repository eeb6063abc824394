/*
 * Gson deserializer that turns a UTC timestamp string into a Date. It tries three patterns in
 * order and keeps the first that parses. A string that none of them accept is reported to
 * Crashlytics and becomes null, so the whole parse does not fail.
 */
package com.evtenix.shopper.android.network;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {

        String stringDate = json.getAsString();
        // SimpleDateFormat reads every fraction digit as milliseconds, so keep only the first three.
        String parseDate = stringDate.replaceFirst("(\\.\\d{3})\\d+", "$1");

        String[] dateFormats = new String[]{
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
        };

        for (String format : dateFormats) {
            // A new formatter is made for each attempt because SimpleDateFormat keeps parse state.
            // UTC matters for the two patterns that end in a literal Z, while the last pattern
            // reads the offset from the string.
            SimpleDateFormat df = new SimpleDateFormat(format);
            df.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                return df.parse(parseDate);
            } catch (ParseException ignored) {
                // try the next format
            }
        }

        try {
            // The exception is thrown and caught at once so the recorded exception carries a stack
            // trace.
            throw new RuntimeException("String date " + stringDate + " couldn't be parsed");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }
}
