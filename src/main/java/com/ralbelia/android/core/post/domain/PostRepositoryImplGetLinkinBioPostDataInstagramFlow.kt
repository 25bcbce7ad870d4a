/*
 * Maps each joined Instagram post row from upstream to its domain model and emits only that
 * model's linkinBioPostData, one value per upstream emission.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostRepositoryImplGetLinkinBioPostDataInstagramFlow(
    private val upstream: Flow<PostAndInstagramPostWithMediaItems?>
) : Flow<LinkinBioPostData?> {
    override suspend fun collect(collector: FlowCollector<LinkinBioPostData?>) {
        // The whole post is converted before one field is kept, and a null row is emitted as null
        // rather than skipped.
        upstream.collect { value ->
            collector.emit(value?.asDomainModel()?.linkinBioPostData)
        }
    }
}
