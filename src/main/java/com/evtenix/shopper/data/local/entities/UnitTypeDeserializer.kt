/*
 * Gson deserializer that maps a JSON string to a UnitType by matching enum names without regard to
 * case, returning COUNTABLE when the element is null or no name matches.
 */
package com.evtenix.shopper.data.local.entities

import com.evtenix.shopper.android.enums.UnitType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale

class UnitTypeDeserializer : JsonDeserializer<UnitType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UnitType {

        return json?.let { jsonElement ->
            UnitType.values()
                .firstOrNull {
                    // Both sides are lowercased with the default locale, so "Countable" or
                    // "countable" both match COUNTABLE.
                    it.name.lowercase(Locale.getDefault()) ==
                        jsonElement.asString.lowercase(Locale.getDefault())
                }
                ?: UnitType.COUNTABLE
        } ?: UnitType.COUNTABLE
    }
}
