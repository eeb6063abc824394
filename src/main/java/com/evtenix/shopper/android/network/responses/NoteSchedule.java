/*
 * Gson target for a note's schedule extra. It keeps the date as the raw string and holds the
 * is_late flag.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoteSchedule implements Serializable {
    @SerializedName("date")
    String rawDate;

    public String getRawDate() {
        return rawDate;
    }

    public boolean isLate() {
        return isLate;
    }

    @SerializedName("is_late")
    boolean isLate;

}
