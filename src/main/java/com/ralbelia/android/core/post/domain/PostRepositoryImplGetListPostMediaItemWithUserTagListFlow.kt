/*
 * Maps each upstream list of media items with their user tags to a list of domain media items,
 * emitting one list for each upstream list.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.local.entity.joins.PostMediaItemWithUserTags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostRepositoryImplGetListPostMediaItemWithUserTagListFlow(
    private val upstream: Flow<List<PostMediaItemWithUserTags?>>
) : Flow<List<PostMediaItem?>> {
    override suspend fun collect(
        collector: FlowCollector<List<PostMediaItem?>>
    ) {
        upstream.collect { value ->
            collector.emit(
                value.map {
                    it?.asDomainModel()
                }
            )
        }
    }
}
