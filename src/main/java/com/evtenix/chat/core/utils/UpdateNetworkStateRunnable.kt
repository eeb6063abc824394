/*
 * Reads the current connectivity and posts a listener notification to the main thread only when it
 * differs from the last recorded state.
 */
package com.evtenix.chat.core.utils

internal object UpdateNetworkStateRunnable : Runnable {

    override fun run() {

        // Throws if connectivityManager has not been set.
        val hasInternetConnection =
            InternetConnection.hasInternetConnection(InternetConnection.connectivityManager!!)

        if (InternetConnection.lastState != hasInternetConnection) {
            InternetConnection.mainThreadHandler.post(NotifyInternetStateRunnable(hasInternetConnection))
        }

        InternetConnection.lastState = hasInternetConnection

    }

}
