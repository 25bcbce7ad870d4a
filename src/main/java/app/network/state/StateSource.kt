/*
 * Shared contract for anything that publishes a stream of state values.
 */
package app.network.state

import kotlinx.coroutines.flow.Flow

interface StateSource<T> {
    val state: Flow<T>
}
