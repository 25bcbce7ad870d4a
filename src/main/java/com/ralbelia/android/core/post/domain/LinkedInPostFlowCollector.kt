/*
 * Wraps a downstream LinkedInPost collector and converts each incoming PostWithMediaItems row
 * before handing it on.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlinx.coroutines.flow.FlowCollector

class LinkedInPostFlowCollector(
    private val downstream: FlowCollector<LinkedInPost?>
) : FlowCollector<PostWithMediaItems?> {

    /**
     * asLinkedInDomainModel picks the LinkedIn shape for the shared row type, and a null row skips
     * the conversion and arrives as null.
     */
    override suspend fun emit(value: PostWithMediaItems?) {
        downstream.emit(
            value?.asLinkedInDomainModel()
        )
    }
}
