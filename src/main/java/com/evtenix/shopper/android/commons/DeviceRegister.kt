/*
 * Contract for registering the device, with both outcome callbacks optional.
 */
package com.evtenix.shopper.android.commons

import com.evtenix.shopper.android.network.error.UserError

interface DeviceRegister {

    fun register(onSuccess: (() -> Unit)? = null, onError: ((UserError) -> Unit)? = null)
}
