/*
 * Re-emits each local location row from the upstream flow as the domain location type, one output
 * per input and in the same order, so collectors never see the storage entity.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.local.entity.InstagramLocationLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostRepositoryImplGetInstagramLocationFlow(
    private val upstream: Flow<InstagramLocationLocal?>
) : Flow<InstagramPost.LocationData?> {
    override suspend fun collect(
        collector: FlowCollector<InstagramPost.LocationData?>
    ) {
        // Every collect call starts its own upstream collection, and a null row is emitted as null
        // rather than being dropped.
        upstream.collect { value ->
            collector.emit(value?.asDomainModel())
        }
    }
}
