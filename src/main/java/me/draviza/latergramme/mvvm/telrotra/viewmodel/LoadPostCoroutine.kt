/*
 * Returns the repository's post flow for an id, using the post type the view model reports as
 * selected when invokeLoadPost runs; a later type change needs a new call.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.Post
import kotlinx.coroutines.flow.Flow

/** Loads the post with the given id */
class LoadPostCoroutine internal constructor(
    private val postRepository: PostRepository,
    private val viewModel: TelroTraActivityVM
) {
    fun invokeLoadPost(postId: Long): Flow<Post> {
        return postRepository.getPost(postId, viewModel.getSelectedPostType())
    }
}
