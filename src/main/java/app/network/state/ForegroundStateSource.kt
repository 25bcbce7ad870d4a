/*
 * A StateSource of app visibility that also exposes a lifecycle observer.
 */
package app.network.state

import androidx.lifecycle.LifecycleObserver

interface ForegroundStateSource : StateSource<AppVisibility> {
    fun getLifecycle(): LifecycleObserver
}
