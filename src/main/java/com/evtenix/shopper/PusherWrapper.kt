/*
 * Restarts the Pusher connection by disconnecting first, then reconnecting through PusherUtils.
 */
package com.evtenix.shopper

import com.evtenix.shopper.android.utils.PusherUtils

class PusherWrapper {
    fun reStart() {
        PusherUtils.disconnect()
        PusherUtils.reconnectPusher()
    }
}
