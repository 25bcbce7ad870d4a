/*
 * Adapts a downstream FacebookPost collector so it can receive joined Facebook post rows,
 * converting each row as it arrives.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems
import kotlinx.coroutines.flow.FlowCollector

class FacebookPostFlowCollector(
    private val downstream: FlowCollector<FacebookPost?>
) : FlowCollector<PostAndFacebookPostWithMediaItems?> {

    /**
     * A null row is forwarded as null without calling asDomainModel, so downstream sees an absent
     * post rather than a failure.
     */
    override suspend fun emit(value: PostAndFacebookPostWithMediaItems?) {
        downstream.emit(
            value?.asDomainModel()
        )
    }
}
