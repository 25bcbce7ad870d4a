package app.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the device's connectivity once for the HTTP client setup.
 */
class NetworkInfoHolder(private val connectivityManager: ConnectivityManager) {

    /**
     * True when the active network has internet access.
     */
    fun connectionInfo(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
