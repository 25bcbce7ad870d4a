/*
 * Turns a stream of PostWithMediaItems rows into a stream of InstagramStory values by passing each
 * element through InstagramStoryFlowCollector.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.InstagramStory
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstagramStoryFlow(
    private val upstream: Flow<PostWithMediaItems?>
) : Flow<InstagramStory?> {

    /**
     * Upstream stays idle until collect is called, and every collector gets its own subscription
     * and conversion pass.
     */
    override suspend fun collect(collector: FlowCollector<InstagramStory?>) {
        upstream.collect(InstagramStoryFlowCollector(collector))
    }
}
