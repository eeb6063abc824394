/*
 * Calls every registered InternetConnection listener with the available or unavailable callback,
 * as chosen by the state given at construction.
 */
package com.evtenix.chat.core.utils

internal class NotifyInternetStateRunnable(private val hasInternetConnection: Boolean) : Runnable {

    override fun run() {

        if (hasInternetConnection) {
            for (listener in InternetConnection.listeners) listener.onInternetAvailable()
        }
        else {
            for (listener in InternetConnection.listeners) listener.onInternetUnavailable()
        }

    }

}
