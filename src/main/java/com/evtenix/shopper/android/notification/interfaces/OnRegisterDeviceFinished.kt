/*
 * Callback reporting device registration: success, or failure carrying a UserError.
 */
package com.evtenix.shopper.android.notification.interfaces

import com.evtenix.shopper.android.network.error.UserError

interface OnRegisterDeviceFinished {
  fun onFinishedSuccess()
  fun onFinishedFailed(userError: UserError)
}
