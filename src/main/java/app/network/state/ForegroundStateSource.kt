package app.network.state

import androidx.lifecycle.v_2

/**
 * Reports app visibility as a flow of AppVisibility values.
 */
interface ForegroundStateSource : StateSource<AppVisibility> {
    fun getLifecycle(): v_2
}
