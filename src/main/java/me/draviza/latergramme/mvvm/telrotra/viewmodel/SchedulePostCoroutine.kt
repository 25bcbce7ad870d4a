/*
 * Saves a post through the repository and publishes a PostScheduledModel to the view model's
 * scheduledModel. New posts go to schedulePost and edited ones to saveEditPost, with isSaving
 * raised around the call. On success the model is flagged as scheduled or draft, media missing
 * from the edited post is reported to analytics, and save and discard tracking follow. Edits
 * compare against viewModel.cachedPost, so it must hold the pre-edit post before run is called.
 * Loading results publish nothing.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.socialProfile.SocialProfileType
import me.draviza.latergramme.logging.ErrorLogger

/**
     * Saves, schedules or drafts the post
     * Observable [scheduledModel] is set when operation is complete
     * @property post
     * @property isDraft
     * @property isScheduledNow
     * */
    class SchedulePostCoroutine internal constructor(
        private val post: Post,
        private val viewModel: TelroTraActivityVM,
        private val isDraft: Boolean,
        private val isScheduledNow: Boolean
    ) {
        suspend fun run() {
            // A post counts as new if either the post says so or the view model reports a new
            // composition. For example, a post with isNew false in a new composition still goes
            // through schedulePost.
            val isNew = post.isNew || viewModel.isNewComposition()
            viewModel.isSaving.value = true
            val scheduledResult: RepositoryRemoteResult<Post> =
                if (!isNew) {
                    viewModel.postRepository.saveEditPost(viewModel.cachedPost, post)
                } else {
                    viewModel.postRepository.schedulePost(post)
                }
            // Cleared once the call returns and before the result is examined, so observers see
            // saving end for both success and error.
            viewModel.isSaving.value = false
            val scheduledModel = PostScheduledModel(false, false)
            when (scheduledResult) {
                is RepositoryRemoteResult.Success -> {
                    // Outside drafts, postId is recorded only when scheduling now; drafts always
                    // record postId and also trigger edit tracking with the post's own isNew flag.
                    if (!isDraft) {
                        scheduledModel.isScheduled = true
                        if (isScheduledNow) {
                            scheduledModel.isScheduledNow = true
                            scheduledModel.postId = post.id
                        }
                    } else {
                        scheduledModel.isDraft = true
                        scheduledModel.postId = post.id
                        viewModel.trackPostEdit(post, post.isNew)
                    }
                    // Published before the media-removal and save tracking below, so observers
                    // react before the analytics events are sent.
                    viewModel.scheduledModel.value = scheduledModel

                    /**
                     * If post is edited we check for media removal to track down
                     **/
                    if (!isNew) {
                        // Example: cached media ids {1, 2, 3} and post media ids {1, 3} send one
                        // removal event, for item 2, with its media type. A null cached post or
                        // list skips the check.
                        viewModel.cachedPost?.postMediaItems?.let {
                            for (oldCachedItem in it) {
                                val exists =
                                    post.postMediaItems.find { item ->
                                        item.id == oldCachedItem.id
                                    } != null
                                if (!exists) {
                                    viewModel.analytics
                                        .trackMediaRemoval(
                                            SocialProfileType.fromPostType(
                                                viewModel
                                                    .socialProfile
                                                    ?.postType() ?: PostType.NONE,
                                            ).toString(),
                                            "${oldCachedItem.mediaType}",
                                        ).send()
                                }
                            }
                        }
                    }
                    // Tracks the post returned by the repository, not the input post.
                    viewModel.trackPostSave(scheduledResult.value, isNew, false)
                    viewModel.trackDiscard()
                }
                is RepositoryRemoteResult.Error -> {
                    val message = scheduledResult.remoteError.throwable.message
                    ErrorLogger.logError(scheduledResult.remoteError.throwable)
                    // Exact string match, so only this message is copied into errorMessage.
                    if (message == "HTTP 403 Forbidden") {
                        scheduledModel.errorMessage = message
                    }
                    // The error model has none of the flags set in the success branch.
                    viewModel.scheduledModel.value = scheduledModel
                }
                else -> {
                }
            }
        }
    }
