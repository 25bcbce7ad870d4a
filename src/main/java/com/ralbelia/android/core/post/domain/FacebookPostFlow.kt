/*
 * Turns a stream of joined Facebook post rows into a stream of FacebookPost values by routing
 * every element through FacebookPostFlowCollector.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FacebookPostFlow(
    private val upstream: Flow<PostAndFacebookPostWithMediaItems?>
) : Flow<FacebookPost?> {

    /**
     * Each collect call subscribes to upstream again with a fresh adapter, so nothing runs until
     * someone collects.
     */
    override suspend fun collect(collector: FlowCollector<FacebookPost?>) {
        upstream.collect(FacebookPostFlowCollector(collector))
    }
}
