/*
 * Turns a stream of joined Pinterest post rows into a stream of PinterestPost values, mapping each
 * element through PinterestPostFlowCollector.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinterestPostFlow(
    private val upstream: Flow<PostAndPinterestPostWithMediaItems?>
) : Flow<PinterestPost?> {

    /**
     * Each collect call subscribes to upstream with a new adapter around the caller's collector,
     * so the upstream is cold until collected.
     */
    override suspend fun collect(collector: FlowCollector<PinterestPost?>) {
        upstream.collect(PinterestPostFlowCollector(collector))
    }
}
