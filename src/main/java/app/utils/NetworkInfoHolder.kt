package app.utils

import android.net.ConnectivityManager

/**
 * Tells the HTTP client provider what kind of connection the device is on.
 */
class NetworkInfoHolder(private val connectivityManager: ConnectivityManager) {

    /**
     * True on an unmetered connection such as Wi-Fi, where the short timeouts are used.
     */
    fun connectionInfo(): Boolean = !connectivityManager.isActiveNetworkMetered
}
