/*
 * Re-emits each joined Instagram post row from upstream as the full domain post model, one value
 * per upstream emission and in the same order.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostRepositoryImplGetPostFlow(
    private val upstream: Flow<PostAndInstagramPostWithMediaItems?>
) : Flow<InstagramPost?> {
    override suspend fun collect(collector: FlowCollector<InstagramPost?>) {
        // A null row is emitted as null rather than being skipped.
        upstream.collect { value ->
            collector.emit(value?.asDomainModel())
        }
    }
}
