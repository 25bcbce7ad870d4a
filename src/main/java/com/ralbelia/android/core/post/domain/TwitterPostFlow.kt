/*
 * Turns a stream of PostWithMediaItems rows into a stream of TwitterPost values, converting each
 * element with TwitterPostFlowCollector.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.TwitterPost
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TwitterPostFlow(
    private val upstream: Flow<PostWithMediaItems?>
) : Flow<TwitterPost?> {

    /**
     * Every collect call opens a new upstream subscription around the caller's collector, so no
     * conversion runs before collection.
     */
    override suspend fun collect(collector: FlowCollector<TwitterPost?>) {
        upstream.collect(TwitterPostFlowCollector(collector))
    }
}
