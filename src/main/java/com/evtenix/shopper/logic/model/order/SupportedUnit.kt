package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.data.local.entities.SupportedUnitEntity
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import java.util.Locale

/**
 * Model for a supported unit
 *
 * @property type type of the unit
 * @property shortName short name of the unit (e.g. kg, g)
 * @property displayName full name of the unit (e.g. kilogram, gram)
 */
data class SupportedUnit(val type: UnitType, val shortName: String, val displayName: String) {

    /**
     * Provide static methods to parse [SupportedUnit] objects.
     */
    companion object {

        /**
         * Creates a [SupportedUnit] object based on a [SupportedUnitEntity].
         *
         * @param input       [SupportedUnitEntity] to parse.
         *
         * @return The parsed [SupportedUnit] object.
         */
        @JvmStatic
        fun from(input: SupportedUnitEntity): SupportedUnit {
            // Field-for-field copy of the stored entity; no validation is applied here.
            return SupportedUnit(input.type, input.shorName, input.displayName)
        }

        /**
         * Creates a [SupportedUnit] object based on a [SupportedUnitResponse].
         *
         * @param input       [SupportedUnitResponse] to parse.
         *
         * @return The parsed [SupportedUnit] object.
         */
        @JvmStatic
        fun from(input: SupportedUnitResponse): SupportedUnit {
            // The server type string is upper-cased to match the enum constant names; valueOf
            // throws IllegalArgumentException when no constant matches, so an unknown type from
            // the server fails the whole parse. The upper-casing uses the root locale,
            // so no locale-specific casing rules apply to the string.
            return SupportedUnit(
                UnitType.valueOf(input.type.toUpperCase(Locale.ROOT)), input.shortName, input.displayName
            )
        }

        /**
         * Converts a [SupportedUnit] object into a [SupportedUnitResponse] object.
         *
         * @param input       [SupportedUnit] to convert.
         *
         * @return The resulting [SupportedUnitResponse] object.
         */
        @JvmStatic
        fun to(input: SupportedUnit): SupportedUnitResponse {
            // Writes the enum constant name, which is upper case, so the result can differ from
            // the casing originally received from the server; parsing it again still yields the
            // same type.
            return SupportedUnitResponse(input.type.name, input.shortName, input.displayName)
        }

    }

}
