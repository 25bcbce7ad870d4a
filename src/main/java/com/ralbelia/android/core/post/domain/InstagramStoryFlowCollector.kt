/*
 * Wraps a downstream InstagramStory collector and converts each incoming PostWithMediaItems row
 * before forwarding it.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.InstagramStory
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlinx.coroutines.flow.FlowCollector

class InstagramStoryFlowCollector(
    private val downstream: FlowCollector<InstagramStory?>
) : FlowCollector<PostWithMediaItems?> {

    /**
     * The same row type feeds several collectors, so calling asInstagramStoryDomainModel here is
     * what yields a story, and null stays null.
     */
    override suspend fun emit(value: PostWithMediaItems?) {
        downstream.emit(
            value?.asInstagramStoryDomainModel()
        )
    }
}
