/*
 * Adapts a downstream PinterestPost collector so it can accept joined Pinterest post rows,
 * converting each one as it arrives.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems
import kotlinx.coroutines.flow.FlowCollector

class PinterestPostFlowCollector(
    private val downstream: FlowCollector<PinterestPost?>
) : FlowCollector<PostAndPinterestPostWithMediaItems?> {

    /**
     * A null row reaches downstream as null without calling asDomainModel, and each call suspends
     * until downstream has taken the value.
     */
    override suspend fun emit(value: PostAndPinterestPostWithMediaItems?) {
        downstream.emit(
            value?.asDomainModel()
        )
    }
}
