/*
 * Brand payload holding only a name, nested inside branch product entries.
 */
package com.evtenix.shopper.data.remote.entries

import com.google.gson.annotations.SerializedName

data class BrandEntry(@SerializedName("name") val name: String)
