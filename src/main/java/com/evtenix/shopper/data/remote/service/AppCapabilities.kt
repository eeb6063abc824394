/*
 * Request body sent by sendAppCapabilities; Gson serializes the list as a JSON array under the
 * app_capabilities key.
 */
package com.evtenix.shopper.data.remote.service

import com.google.gson.annotations.SerializedName

class AppCapabilities(@SerializedName("app_capabilities") val capabilities: List<String>)
