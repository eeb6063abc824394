/*
 * Holds up to three icon URLs, keyed by Gson as 1x, 2x and 3x, and picks one for the screen
 * density reported by the system Resources. getCorrectDensityIcon maps the density to one of three
 * tiers. checkAndGetAvailableDensityIcon then returns the preferred URL for that tier, falling
 * back to the others when it is null or empty. hasResources tells whether any URL is usable at
 * all.
 */
package com.evtenix.shopper.android.entity.responses;

import android.content.res.Resources;

import com.evtenix.shopper.commons.Utils;
import com.google.gson.annotations.SerializedName;

import kotlin.DeprecationLevel;

import org.parceler.Parcel;

@kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "This class will be deleted in favour of {@link com.evtenix.shopper.data.remote.response.IconSetResponse} (for data layer)")
@Parcel
public class Iconset {

    @SerializedName("1x")
    String _1x;

    @SerializedName("2x")
    String _2x;

    @SerializedName("3x")
    String _3x;

    /**
     * Tier codes passed from getCorrectDensityIcon to checkAndGetAvailableDensityIcon; only these
     * three values are ever passed to the switch.
     */
    private static final int LOW_RES = 0;
    private static final int MEDIUM_RES = 1;
    private static final int HIGH_RES = 2;

    public Iconset() {
    }

    public String getCorrectDensityIcon() {
        String iconUrl = null;
        // Uses system-wide display metrics, so no Context is needed. A density of 1.5 or less is
        // LOW_RES. Above 1.5 up to 2.5 is MEDIUM_RES, so 2.0 tries _2x first. Anything above 2.5,
        // such as 3.0, is HIGH_RES.
        float pixelDensity = Resources.getSystem().getDisplayMetrics().density;
        if (pixelDensity <= 1.5f) {
            iconUrl = checkAndGetAvailableDensityIcon(LOW_RES);
        } else if (pixelDensity > 1.5f && pixelDensity <= 2.5f) {
            iconUrl = checkAndGetAvailableDensityIcon(MEDIUM_RES);
        } else {
            iconUrl = checkAndGetAvailableDensityIcon(HIGH_RES);
        }
        return iconUrl;
    }

    /**
     * Each tier tries its own size, then the nearest other one. The last choice is returned
     * unchecked, so the result can be null or empty when no URL is set. An unknown code returns
     * null.
     */
    private String checkAndGetAvailableDensityIcon(int densityPosition) {
        switch (densityPosition) {
            case LOW_RES:
                if (Utils.checkStringNotNullOrEmpty(_1x)) {
                    return _1x;
                } else if (Utils.checkStringNotNullOrEmpty(_2x)) {
                    return _2x;
                } else {
                    return _3x;
                }
            case MEDIUM_RES:
                if (Utils.checkStringNotNullOrEmpty(_2x)) {
                    return _2x;
                } else if (Utils.checkStringNotNullOrEmpty(_3x)) {
                    return _3x;
                } else {
                    return _1x;
                }
            case HIGH_RES:
                if (Utils.checkStringNotNullOrEmpty(_3x)) {
                    return _3x;
                } else if (Utils.checkStringNotNullOrEmpty(_2x)) {
                    return _2x;
                } else {
                    return _1x;
                }
        }
        return null;
    }

    /**
     * True when at least one of the three URLs is non-empty, which is exactly when every tier of
     * getCorrectDensityIcon returns a non-empty URL.
     */
    public boolean hasResources() {
        return Utils.checkStringNotNullOrEmpty(_1x) || Utils.checkStringNotNullOrEmpty(_2x)
                || Utils.checkStringNotNullOrEmpty(_3x);
    }
}
