/*
 * Saves an edited post to the remote side and brings local state in line with the outcome. A
 * remote id is required first. Then any media items the initial post had but the edited post
 * dropped are deleted remotely, and the edit is sent. On success or on a 404, the local copy of
 * the post is deleted. A success also clears LinkinBio data for Instagram or TikTok posts that
 * have none, and returns the served post converted to a domain model.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.R
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.TikTokPost

internal suspend fun PostRepositoryImpl.saveEditPostResult(
    post: Post,
    initialPost: Post?,
): RepositoryRemoteResult<Post> {
    // Without a remote id nothing is sent, and an error with a generic message is returned.
    val id = post.id ?: return RepositoryRemoteResult.Error(
        Other(
            throwable = Exception("Remote post id is not available!"),
            messageResId = R.string.something_went_wrong
        )
    )

    // Delete media items of the initial post that the post no longer has.
    initialPost?.postMediaItems?.filter { initialPostMediaItem ->
        post.postMediaItems.none { it.id == initialPostMediaItem.id }
    }?.forEach {
        // Media items without an id are skipped.
        it.id?.apply {
            postRemoteDataSource.deleteMedia(this.toLong())
        }
    }
    // The media deletions above have already run, even if this edit fails.
    when (val result = postRemoteDataSource.editPost(
        postId = id.toLong(),
        postRequest = getPostParam(post)
    )) {
        is RemoteResult.Error -> {
            // On 404 the post is deleted locally as well.
            if (result.remoteError is HttpError && result.remoteError.code == 404) {
                // A 404 is treated as success, and the edited post is returned unchanged.
                localDataSource.deletePost(postLocalId = post.localId)
                return RepositoryRemoteResult.Success(post)
            }
            return RepositoryRemoteResult.Error(result.remoteError)
        }

        is RemoteResult.Success -> {
            // Deleting local post.
            localDataSource.deletePost(postLocalId = post.localId)
            if (post is InstagramPost && post.linkinBioPostData == null) {
                // If the post has no LinkinBio data, delete it for the served post.
                deleteLinkinBioData(servedPost = result.value.post)
            } else if (post is TikTokPost && post.linkinBioPostData == null) {
                deleteLinkinBioData(servedPost = result.value.post)
            }

            // Converting the post result to domain model.
            val resultPost = convertPostResultToDomainModel(
                remotePost = result.value.post,
                initialPost = post
            )
            return RepositoryRemoteResult.Success(resultPost)
        }
    }
}
