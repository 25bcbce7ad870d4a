/*
 * A StateSource of connectivity that also exposes a ConnectivityManager callback.
 */
package app.network.state

import android.net.ConnectivityManager

interface NetworkStateObserver : StateSource<NetworkState> {
    fun getNetworkCallback(): ConnectivityManager.NetworkCallback
}
