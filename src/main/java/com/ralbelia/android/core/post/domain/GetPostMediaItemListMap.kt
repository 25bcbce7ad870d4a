/*
 * Turns each list emitted by a flow of media item entities into a list of domain PostMediaItem
 * values. Each entity is converted with asDomainModel only while this flow is being collected.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements the backing behavior for [PostRepositoryImpl.getPostMediaItemList]
 */
internal class GetPostMediaItemListMap(
    private val source: Flow<List<PostMediaItemEntity>>,
) : Flow<List<PostMediaItem>> {
    override suspend fun collect(collector: FlowCollector<List<PostMediaItem>>) {
        source.collect(object : FlowCollector<List<PostMediaItemEntity>> {
            override suspend fun emit(value: List<PostMediaItemEntity>) {
                // The order of the items is kept, and an empty entity list is emitted as an empty
                // list.
                collector.emit(value.map { it.asDomainModel() })
            }
        })
    }
}
