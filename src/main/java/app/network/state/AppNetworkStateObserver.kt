/*
 * Publishes the device's connectivity as a StateFlow that starts at UNKNOWN. It acts as its own
 * ConnectivityManager network callback: onAvailable moves the state to CONNECTED and onLost moves
 * it to NONE. Both updates are launched in observerScope, so the new value appears only once that
 * scope runs the coroutine.
 */
package app.network.state

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppNetworkStateObserver(private val observerScope: CoroutineScope) : ConnectivityManager.NetworkCallback(),
    NetworkStateObserver {
    private val mutableState = MutableStateFlow(NetworkState.UNKNOWN)
    /**
     * Read-only view of mutableState, so collectors cannot set the state themselves.
     */
    override val state: StateFlow<NetworkState> = mutableState.asStateFlow()

    override fun onAvailable(network: Network) {
        observerScope.launch {
            mutableState.value = NetworkState.CONNECTED
        }
    }

    override fun onLost(network: Network) {
        observerScope.launch {
            mutableState.value = NetworkState.NONE
        }
    }

    override fun getNetworkCallback(): ConnectivityManager.NetworkCallback = this
}
