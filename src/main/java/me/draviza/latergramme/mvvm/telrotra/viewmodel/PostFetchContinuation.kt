package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.Post
import kotlinx.coroutines.flow.Flow

/**
 * Maps a post id to the repository's post flow for the view model's user.
 */
class PostFetchContinuation(
    private val repository: PostRepository,
    private val vm: TelroTraFragmentVM
) {
    /**
     * Reads the view model's user id at call time, so each fetch uses its current value.
     */
    fun fetchPostFlow(postId: Long): Flow<Post> {
        return repository.getPost(
            postId = postId,
            userId = vm.userId
        )
    }
}
