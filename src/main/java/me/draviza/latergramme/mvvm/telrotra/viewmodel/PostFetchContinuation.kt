package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.Post
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Maps a post's local id to the repository's post flow for the view model's post type.
 */
class PostFetchContinuation(
    private val repository: PostRepository,
    private val vm: TelroTraFragmentVM
) {
    fun fetchPostFlow(postId: Long): Flow<Post> {
        return repository.getPost(
            postLocalId = postId,
            postType = vm.postType
        ).filterNotNull()
    }
}
