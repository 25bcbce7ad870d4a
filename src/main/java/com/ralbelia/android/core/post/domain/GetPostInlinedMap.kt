/*
 * Adapts a flow of nullable NonePost values into a Flow<NonePost> by collecting the source through
 * a GetPostInlinedMapCollector that wraps the downstream collector.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.NonePost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements the backing behavior for [PostRepositoryImpl.getPost]
 */
internal class GetPostInlinedMap(
    private val source: Flow<NonePost?>,
) : Flow<NonePost> {
    override suspend fun collect(collector: FlowCollector<NonePost>) {
        source.collect(GetPostInlinedMapCollector(collector))
    }
}
