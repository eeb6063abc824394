/*
 * Holds a money amount and its currency code, read by Gson from "amount" and "currency" and moved
 * by Parceler.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class AmountResponse @ParcelConstructor constructor(
	@SerializedName("amount")
	var value: Double? = null,
	@SerializedName("currency")
	val currencyCode: String
)
