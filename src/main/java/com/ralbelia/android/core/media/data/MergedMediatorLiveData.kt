package com.ralbelia.android.core.media.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Merges two LiveData sources of the same type.
 * Local values always take precedence; upstream values are only
 * emitted while the local source has no value.
 */
internal class MergedMediatorLiveData<T>(
    private val upstreamSource: LiveData<T>,
    private val localSource: LiveData<T>
) : MediatorLiveData<T>() {

    init {
        addSource(upstreamSource) { upstream ->
            upstreamUpdated(upstream, localSource.value)
        }

        addSource(localSource) { localData ->
            localUpdated(upstreamSource.value, localData)
        }
    }

    private fun localUpdated(upstreamData: T?, localData: T?) {
        // A null local value falls back to upstream; if both are null, the current value is kept.
        value = localData ?: upstreamData ?: return
    }

    private fun upstreamUpdated(upstreamData: T?, localData: T?) {
        // Upstream updates are dropped while local holds a value, so they never overwrite it.
        if (localData == null) {
            upstreamData?.let { value = it }
        }
    }
}
