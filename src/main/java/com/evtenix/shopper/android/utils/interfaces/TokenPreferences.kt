/*
 * Contract for saving an API token and reading it back as text.
 */
package com.evtenix.shopper.android.utils.interfaces

import com.evtenix.shopper.commons.ApiToken

interface TokenPreferences {

  fun getToken(): String

  fun setToken(apiToken: ApiToken?)

}
