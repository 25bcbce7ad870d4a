/*
 * Turns a stream of joined TikTok post rows into a stream of TikTokPost values by routing each
 * element through TikTokPostFlowCollector.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TikTokPostFlow(
    private val upstream: Flow<PostAndTikTokPostWithMediaItems?>
) : Flow<TikTokPost?> {

    /**
     * Upstream runs only while collect is active, and each collector gets its own subscription
     * wrapped in a fresh adapter.
     */
    override suspend fun collect(collector: FlowCollector<TikTokPost?>) {
        upstream.collect(TikTokPostFlowCollector(collector))
    }
}
