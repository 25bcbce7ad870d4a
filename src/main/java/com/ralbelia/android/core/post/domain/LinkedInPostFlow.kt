/*
 * Turns a stream of PostWithMediaItems rows into a stream of LinkedInPost values, with each
 * element converted by LinkedInPostFlowCollector.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkedInPostFlow(
    private val upstream: Flow<PostWithMediaItems?>
) : Flow<LinkedInPost?> {

    /**
     * Every collect call starts a new upstream subscription that wraps the caller's collector, so
     * no work happens before collection.
     */
    override suspend fun collect(collector: FlowCollector<LinkedInPost?>) {
        upstream.collect(LinkedInPostFlowCollector(collector))
    }
}
