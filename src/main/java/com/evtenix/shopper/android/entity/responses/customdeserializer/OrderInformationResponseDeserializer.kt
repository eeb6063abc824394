/*
 * Builds a CustomOrderInformationResponse by hand from a JSON object, because each item's value
 * has a JSON shape chosen by that item's type tag. The deserializer reads every element of the
 * items array, converts its type string to an OrderInformationType, and builds the matching item
 * class from label and value. Items are collected in array order, and the top-level disclaimer is
 * read last. A null input returns null, while a missing key, a wrong JSON kind or an unknown tag
 * throws from Gson or valueOf.
 */
package com.evtenix.shopper.android.entity.responses.customdeserializer

import com.evtenix.shopper.android.entity.responses.CustomOrderInformationResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationAmountItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationDistanceItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationDurationItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationTextItemResponse
import com.evtenix.shopper.android.enums.OrderInformationType
import com.evtenix.shopper.data.remote.response.AmountResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class OrderInformationResponseDeserializer : JsonDeserializer<CustomOrderInformationResponse?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CustomOrderInformationResponse? {
        val jo =
            json?.asJsonObject ?: return null

        // The items key must be present and hold an array, since getAsJsonArray casts whatever is
        // stored there.
        val itemsArray = jo.getAsJsonArray("items")
        val items = mutableListOf<OrderInformationItemResponse>()
        itemsArray.forEach {
            val itemJo =
                it?.asJsonObject ?: return@forEach
            // The tag is upper-cased before the enum lookup, so "distance" maps to DISTANCE; any
            // tag without a matching constant makes valueOf throw IllegalArgumentException.
            val type =
                OrderInformationType.valueOf(itemJo["type"].asString.uppercase())
            // This when is an expression with no else branch, so each OrderInformationType
            // constant needs its own branch here.
            val item = when (type) {
                OrderInformationType.DISTANCE -> {
                    val label = itemJo["label"].asString
                    val distance = itemJo["value"].asDouble
                    OrderInformationDistanceItemResponse(type, label, distance)
                }
                // For AMOUNT, value is a nested object rather than a primitive, and its amount and
                // currency fields become an AmountResponse.
                OrderInformationType.AMOUNT -> {
                    val amountResponse = itemJo["value"].asJsonObject
                    val label = itemJo["label"].asString
                    val amount = amountResponse["amount"].asDouble
                    val currency = amountResponse["currency"].asString
                    val amountData = AmountResponse(amount, currency)
                    OrderInformationAmountItemResponse(type, label, amountData)
                }
                OrderInformationType.TEXT -> {
                    val label = itemJo["label"].asString
                    val text = itemJo["value"].asString
                    OrderInformationTextItemResponse(type, label, text)
                }
                // For DURATION, value is read as a Long, whereas DISTANCE reads it as a Double.
                OrderInformationType.DURATION -> {
                    val label = itemJo["label"].asString
                    val duration = itemJo["value"].asLong
                    OrderInformationDurationItemResponse(type, label, duration)
                }
            }
            // Items keep the order they had in the JSON array.
            items.add(item)
        }
        // The disclaimer key is required; if it is absent, parsing fails here even after every
        // item has been built.
        val disclaimer = jo["disclaimer"].asString
        return CustomOrderInformationResponse(disclaimer, items)
    }
}
