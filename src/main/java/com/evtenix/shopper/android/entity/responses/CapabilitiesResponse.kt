/*
 * Holds the picking capabilities, read by Gson from "picking" and moved by Parceler.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class CapabilitiesResponse {

	@SerializedName("picking")
	var picking: DefaultCapabilitiesResponse? = null
}
