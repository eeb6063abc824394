/*
 * Keeps order-related values in SharedPreferences through BasePreferences, keyed by the Key enum,
 * and this class writes only the last-opened order id.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.SharedPreferences
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.data.datasource.OrderPreferencesDataSource

class LocalOrderPreferencesDataSource(sharedPref: SharedPreferences)
    : BasePreferences(sharedPref), OrderPreferencesDataSource {

    enum class Key {
        ORDER_TYPE,
        ORDER_ID,
        KEY_ORDER_ID_LAST_OPEN
    }
    /**
     * Missing values fall back to the PICKING type name, and to the string "-1" for ids.
     */
    override fun getOrderType(): String = getString(Key.ORDER_TYPE, OrderTypes.PICKING.name)

    override fun getOrderId(): String = getString(Key.ORDER_ID, "-1")

    override fun saveLastOrderIdOpen(value: String) {
        save(Key.KEY_ORDER_ID_LAST_OPEN, value)
    }
    override fun getLastOrderIdOpen(): String {
        return getString(Key.KEY_ORDER_ID_LAST_OPEN, "-1")
    }

}
