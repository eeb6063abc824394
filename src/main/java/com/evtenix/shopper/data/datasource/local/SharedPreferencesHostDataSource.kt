/*
 * Saves the server endpoint string through BasePreferences.save, under the single key
 * KEY_SERVER_ENDPOINT.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.SharedPreferences
import com.evtenix.shopper.data.datasource.HostDataSource

class SharedPreferencesHostDataSource(sharedPref: SharedPreferences) : BasePreferences(sharedPref), HostDataSource {

    enum class Key {
        KEY_SERVER_ENDPOINT
    }

    override fun saveHost(host: String) = save(Key.KEY_SERVER_ENDPOINT, host)
}
