/*
 * Stores and reads the API token as a JSON string in the app preferences under one key.
 */
package com.evtenix.shopper.android.utils

import android.content.Context
import com.evtenix.shopper.android.utils.interfaces.TokenPreferences
import com.evtenix.shopper.commons.ApiToken
import com.google.gson.Gson

class TokenPreferencesWrapper(val context: Context): TokenPreferences {

  override fun setToken(apiToken: ApiToken?) {
    // A null token is written as the JSON text null.
    Utils.storeValueInPreferences(context, "current_token", Gson().toJson(apiToken))
  }

  override fun getToken(): String = Utils.getPreferenceValue(context, "current_token", "") as String

}
