/*
 * Wraps a downstream NonePost collector and turns each PostWithMediaItems row into a NonePost
 * through asNonePostDomainModel.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.NonePost
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlinx.coroutines.flow.FlowCollector

class NonePostFlowCollector(
    private val downstream: FlowCollector<NonePost?>
) : FlowCollector<PostWithMediaItems?> {

    /**
     * Null input is forwarded unchanged as null, and emission suspends until downstream accepts
     * the value.
     */
    override suspend fun emit(value: PostWithMediaItems?) {
        downstream.emit(
            value?.asNonePostDomainModel()
        )
    }
}
