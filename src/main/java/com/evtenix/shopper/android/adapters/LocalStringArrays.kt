/*
 * Builds localized string arrays from resources for a given Context, callable statically from Java
 * through @JvmStatic.
 */
package com.evtenix.shopper.android.adapters

import android.content.Context
import com.evtenix.shopper.android.R

class LocalStringArrays {
    companion object {
        @JvmStatic
        fun getFlagTitles(context: Context): Array<String> {
            // Callers index this array, so entry order matters: five flag titles, with OTHER last.
            return arrayOf(
                context.getString(R.string.INCORRECT_IMAGE),
                context.getString(R.string.WRONG_SIZE),
                context.getString(R.string.PRODUCT_OUT_OF_STOCK),
                context.getString(R.string.WRONG_AISLE_DEPARTMENT),
                context.getString(R.string.OTHER)
            )
        }

        @JvmStatic
        fun getUnitTitles(context: Context): Array<String> {
            // Two entries: index 0 is units and index 1 is kilograms.
            return arrayOf(
                context.getString(R.string.BUY_UNIT_UNITS),
                context.getString(R.string.BUY_UNIT_KG)
            )
        }
    }
}
