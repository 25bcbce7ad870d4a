/*
 * Adapts a downstream TikTokPost collector to receive joined TikTok post rows, converting every
 * row before passing it on.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems
import kotlinx.coroutines.flow.FlowCollector

class TikTokPostFlowCollector(
    private val downstream: FlowCollector<TikTokPost?>
) : FlowCollector<PostAndTikTokPostWithMediaItems?> {

    /**
     * Null rows are forwarded as null and skip asDomainModel, so a missing post shows up as an
     * empty value downstream.
     */
    override suspend fun emit(value: PostAndTikTokPostWithMediaItems?) {
        downstream.emit(
            value?.asDomainModel()
        )
    }
}
