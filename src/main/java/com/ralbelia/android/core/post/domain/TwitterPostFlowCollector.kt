/*
 * Wraps a downstream TwitterPost collector and converts each incoming PostWithMediaItems row
 * before forwarding it.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.TwitterPost
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlinx.coroutines.flow.FlowCollector

class TwitterPostFlowCollector(
    private val downstream: FlowCollector<TwitterPost?>
) : FlowCollector<PostWithMediaItems?> {

    /**
     * asTwitterDomainModel gives the shared row type its Twitter shape, and a null row passes
     * through as null unconverted.
     */
    override suspend fun emit(value: PostWithMediaItems?) {
        downstream.emit(
            value?.asTwitterDomainModel()
        )
    }
}
