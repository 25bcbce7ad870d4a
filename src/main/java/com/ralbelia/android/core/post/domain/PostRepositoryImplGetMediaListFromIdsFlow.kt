/*
 * Converts each upstream list of local media info rows into a list of domain media info, emitting
 * one list for each upstream list.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.media.domain.model.MediaInfo
import com.ralbelia.android.core.media.local.entity.MediaInfoLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostRepositoryImplGetMediaListFromIdsFlow(
    private val upstream: Flow<List<MediaInfoLocal>>
) : Flow<List<MediaInfo>> {
    override suspend fun collect(collector: FlowCollector<List<MediaInfo>>) {
        // Elements here are non-null, so each one is mapped directly. Order and size are kept, and
        // an empty list emits an empty list.
        upstream.collect { value ->
            collector.emit(value.map(MediaInfoLocal::asDomainModel))
        }
    }
}
