package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.domain.model.Post
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun PostRepositoryImpl.getPostListFlowBlock(
    postStatus: PostStatus,
    collector: FlowCollector<List<Post>>,
) = coroutineScope {
    // Load every post of the status in parallel, then emit them together.
    val items = localDataSource.getPostListLocalIdsWithPostType(postStatus).map {
        async {
            // first() waits for the post's first emission. If any load throws, coroutineScope
            // cancels the other loads and rethrows.
            getPost(it.localId, it.postType).first()
        }
    }
    // Emits exactly once, in the order of the local ids, leaving out posts whose row is gone. If
    // there are no ids, an empty list is emitted.
    collector.emit(items.awaitAll().filterNotNull())
}
