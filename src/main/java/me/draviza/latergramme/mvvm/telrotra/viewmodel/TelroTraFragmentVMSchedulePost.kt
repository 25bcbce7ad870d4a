/*
 * Saves a post either as an edit of an existing post or as a new scheduled post, then publishes
 * the outcome to the view model's observable state. The steps run in this order: decide new versus
 * edit, raise isLoading, call the repository and build a PostScheduledModel. On success the model
 * is filled, dropped media are deleted or posts-left is updated, and then onScheduled, clearState
 * and finishScheduling run. Errors go to actionError.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.account.data.DefaultAccountInfoRepository
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.isReel
import kotlin.jvm.internal.Ref

internal suspend fun TelroTraFragmentVM.schedulePostSuspend(postRef: Ref.ObjectRef<Post>, socialProfile: String) {
        // A post counts as new when it has never been saved or when shouldScheduleAsNew says so,
        // and it then goes through schedulePost instead of saveEditPost.
        val isNewPost = postRef.element.isNew || shouldScheduleAsNew()

        val isReelPost = postRef.element.isReel()

        isLoading.value = true

        val eResult = if (!isNewPost) {
            // When no original is stored, the current post serves as both the old and the new
            // version.
            postRepository.saveEditPost(originalPost ?: postRef.element, postRef.element)
        } else {
            postRepository.schedulePost(postRef.element)
        }

        // isLoading is cleared here only when one profile is selected; with several profiles it
        // stays true.
        if (mProfileSelection.size == 1)
            isLoading.value = false

        val data = PostScheduledModel(false, false, isReel = isReelPost)

        when (eResult) {
            is RepositoryRemoteResult.Success -> {
                if (!isDraftMode) {
                    data.isScheduled = true
                    if (isScheduleNow) {
                        data.isScheduledNow = true
                        data.postId = postRef.element.id
                    }
                } else {
                    data.isDraft = true
                    data.postId = postRef.element.id
                    saveDraft(postRef.element, postRef.element.isNew)
                }

                // When its a new post call update for adding post left
                scheduleResult.value = data

                if (!isNewPost) {
                    // Remove media that was dropped from the edited post
                    originalPost?.postMediaItems?.filter { mediaItem: PostMediaItem ->
                        postRef.element.postMediaItems.none { it.id == mediaItem.id }
                    }?.forEach {
                        deleteMedia(currentDraft(), it)
                    }
                } else {
                    accountInfoRepository.updatePostsLeft(
                        SocialProfileType.fromString(socialProfile),
                        DefaultAccountInfoRepository.UpdateType.Add
                    )
                }

                if (mProfileSelection.size == 1)
                    refreshProfiles()

                onScheduled(eResult.value, isNewPost, false)
                clearState()
                finishScheduling()
            }

            is RepositoryRemoteResult.Error -> {
                actionError.value = Pair(eResult.remoteError, TelroTraFragmentVM.PostAction.SCHEDULE_POST)
            }

            else -> {}
        }
        // Reset on both success and error once the result has been handled.
        scheduling = false
}
