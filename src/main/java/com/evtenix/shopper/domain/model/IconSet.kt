/*
 * Holds up to three icon strings for different screen resolutions and picks one for the current
 * device. correctDensityIcon reads the system display density on every access, maps it to a low,
 * medium or high tier, and passes that tier to the private helper. The helper returns that tier's
 * icon, or falls back to another tier when the preferred one is missing or empty.
 */
package com.evtenix.shopper.domain.model

import android.content.res.Resources
import com.evtenix.shopper.commons.Utils

data class IconSet (
    val lowResolutionIcon: String? = null,
    val mediumResolutionIcon: String? = null,
    val highResolutionIcon: String? = null
){

    /**
     * A density up to 1.5 picks low, above 1.5 up to 2.5 picks medium, and anything higher picks
     * high; for example, 2.0 picks medium and 3.0 picks high.
     */
    val correctDensityIcon: String?
        get() = Resources.getSystem().displayMetrics.density.let {density ->
            return when {
                density <= 1.5F -> checkAndGetAvailableDensityIcon(
                    LOW_RES
                )
                density > 1.5F && density <= 2.5 -> checkAndGetAvailableDensityIcon(
                    MEDIUM_RES
                )
                else -> checkAndGetAvailableDensityIcon(
                    HIGH_RES
                )
            }
        }

    /**
     * Each tier tries its own icon first and then one neighbour, checking both with
     * Utils.checkStringNotNullOrEmpty; the last choice is returned unchecked, so the result can
     * still be null or empty.
     */
    private fun checkAndGetAvailableDensityIcon(densityAvailable: Int): String? {

        when (densityAvailable) {
            LOW_RES -> {
                return when {
                    Utils.checkStringNotNullOrEmpty(lowResolutionIcon) -> lowResolutionIcon

                    Utils.checkStringNotNullOrEmpty(mediumResolutionIcon) ->
                        mediumResolutionIcon

                    else -> highResolutionIcon
                }
            }
            MEDIUM_RES -> {
                return when {
                    Utils.checkStringNotNullOrEmpty(mediumResolutionIcon) ->
                        mediumResolutionIcon

                    // Medium tries the higher tier before the lower one: with the medium icon
                    // empty and the high icon set, the result is the high icon.
                    Utils.checkStringNotNullOrEmpty(highResolutionIcon) ->
                        highResolutionIcon

                    else -> lowResolutionIcon
                }
            }
            HIGH_RES -> {
                return when {
                    Utils.checkStringNotNullOrEmpty(highResolutionIcon) ->
                        highResolutionIcon

                    Utils.checkStringNotNullOrEmpty(mediumResolutionIcon) ->
                        mediumResolutionIcon

                    else -> lowResolutionIcon
                }
            }
        }
        return null
    }

    /**
     * These tier codes are used only within this class.
     */
    companion object {
        private const val LOW_RES = 0
        private const val MEDIUM_RES = 1
        private const val HIGH_RES = 2
    }
}
