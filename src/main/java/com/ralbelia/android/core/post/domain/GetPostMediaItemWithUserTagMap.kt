/*
 * Maps a flow of nullable media items joined with their user tags into nullable domain
 * PostMediaItem values. It makes one emission for each source emission while the flow is
 * collected.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.local.entity.joins.PostMediaItemWithUserTags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements the backing behavior for [PostRepositoryImpl.getPostMediaItemWithUserTagList]
 */
internal class GetPostMediaItemWithUserTagMap(
    private val source: Flow<PostMediaItemWithUserTags?>,
) : Flow<PostMediaItem?> {
    override suspend fun collect(collector: FlowCollector<PostMediaItem?>) {
        source.collect(object : FlowCollector<PostMediaItemWithUserTags?> {
            override suspend fun emit(value: PostMediaItemWithUserTags?) {
                // A null source value is emitted as null rather than skipped, so every source
                // emission reaches downstream.
                collector.emit(value?.asDomainModel())
            }
        })
    }
}
