/*
 * Holds three Gson-mapped icon URLs for 1x, 2x and 3x screens and picks one to fit the device.
 * getCorrectDensityIcon reads the system display density, maps it to a private tier, and
 * checkAndGetAvailableDensityIcon returns that tier's URL, falling back to other sizes when it is
 * null or empty.
 */
package com.evtenix.shopper.data.remote.response

import android.content.res.Resources
import com.evtenix.shopper.commons.Utils.checkStringNotNullOrEmpty
import com.google.gson.annotations.SerializedName

class IconSetResponse(
        @SerializedName("1x")
        val _1x: String? = null,

        @SerializedName("2x")
        val _2x: String? = null,

        @SerializedName("3x")
        val _3x: String? = null) {

    fun getCorrectDensityIcon(): String? {
        val metrics = Resources.getSystem().displayMetrics
        return when {
            metrics.density <= 1.5f -> checkAndGetAvailableDensityIcon(LOW_RES)
            // The <= check runs first, so density 1.5 exactly picks the low tier; this branch
            // covers above 1.5 up to 2.5, e.g. 2.0 gives MEDIUM_RES and 3.0 gives HIGH_RES.
            metrics.density in (1.5f..2.5f) -> checkAndGetAvailableDensityIcon(MEDIUM_RES)
            else -> checkAndGetAvailableDensityIcon(HIGH_RES)
        }
    }

    /**
     * The last fallback in each tier is returned unchecked, so the result can still be null or
     * empty when no URL is set; an unknown tier gives null.
     */
    private fun checkAndGetAvailableDensityIcon(densityAvailable: Int): String? {
        return when (densityAvailable) {
            // low resolution
            LOW_RES -> when {
                checkStringNotNullOrEmpty(_1x) -> _1x
                checkStringNotNullOrEmpty(_2x) -> _2x
                else -> _3x
            }
            // medium resolution
            MEDIUM_RES -> when {
                checkStringNotNullOrEmpty(_2x) -> _2x
                checkStringNotNullOrEmpty(_3x) -> _3x
                else -> _1x
            }
            // high resolution
            HIGH_RES -> when {
                checkStringNotNullOrEmpty(_3x) -> _3x
                checkStringNotNullOrEmpty(_2x) -> _2x
                else -> _1x
            }
            else -> null
        }
    }

    /**
     * True when at least one of the three URLs is non-empty.
     */
    fun hasResources(): Boolean = checkStringNotNullOrEmpty(_1x)
            || checkStringNotNullOrEmpty(_2x)
            || checkStringNotNullOrEmpty(_3x)

    companion object {
        private const val LOW_RES = 0
        private const val MEDIUM_RES = 1
        private const val HIGH_RES = 2
    }
}
