package com.evtenix.chat.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.core.app.ComponentActivity
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tells the registered listeners, on the main thread, when the device goes offline or back online.
 * The network is watched only while some listener is registered.
 */
object InternetConnection {

    interface Listener {
        fun onInternetAvailable()
        fun onInternetUnavailable()
    }

    internal val listeners = CopyOnWriteArraySet<Listener>()
    internal var connectivityManager: ConnectivityManager? = null
    // Null until the first check, so the first state found is always reported.
    internal var lastState: Boolean? = null
    internal val mainThreadHandler = Handler(Looper.getMainLooper())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = UpdateNetworkStateRunnable.run()
        override fun onLost(network: Network) = UpdateNetworkStateRunnable.run()
    }

    fun registerListener(activity: ComponentActivity, listener: Listener) {
        if (listeners.isEmpty()) {
            connectivityManager = activity.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            lastState = null
            connectivityManager!!.registerDefaultNetworkCallback(networkCallback)
        }
        listeners.add(listener)
    }

    fun unregisterListener(listener: Listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    internal fun hasInternetConnection(connectivityManager: ConnectivityManager): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
