/*
 * Checks a draft against account, profile and media rules before scheduling, reading current
 * values from the draft repository and the account repository. Checks run in a fixed order and the
 * first failure returns an error outcome; null means every check passed. Missing data is reported
 * as PostInternalBug, while conditions the user can fix are wrapped as PostClientBug with a
 * PostBlocker.
 */
package com.ralbelia.android.core.sytaro.data

import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.sytaro.data.model.PublishMethod
import com.ralbelia.android.core.sytaro.utils.AutoPublishUtil
import com.ralbelia.android.core.sytaro.validator.PostMediaValidationResult
import com.ralbelia.android.core.sytaro.validator.PostMediaValidatorEngine
import com.ralbelia.android.core.presentables.Publishable
import java.io.IOException
import outcome.Outcome

/**
 * Performs client side validations
 *
 */
internal class PostClientValidator(
    private val postDraftRepo: DraftRepository,
    private val accountRepo: AccountInfoRepository
) {

    /**
     * Runs all the client side checks
     */
    @Throws(IOException::class)
    fun run(): Outcome<Publishable>? {
        // Each .value read is a snapshot; a null snapshot stops the run immediately.
        val account = accountRepo.activeAccount.value ?: run {
            return Outcome.error(PostInternalBug(NullPointerException("Account is null")))
        }
        val profile = postDraftRepo.scheduleProfile.value ?: run {
            return Outcome.error(PostInternalBug(NullPointerException("Social profile is null")))
        }
        val group = accountRepo.activeGroup.value ?: run {
            return Outcome.error(PostInternalBug(NullPointerException("Active group is null")))
        }
        val items = postDraftRepo.scheduleItems.value ?: run {
            return Outcome.error(PostInternalBug(NullPointerException("Media items null")))
        }
        // An empty list is treated like missing data rather than as a blocker.
        if (items.isEmpty()) {
            return Outcome.error(PostInternalBug(NullPointerException("Media list is empty")))
        }
        val publishMethod = postDraftRepo.publishMethod.value

        // Profile type matches case-insensitively, so "instagram" also qualifies; a null publish
        // method skips this check.
        if (profile.profileType.equals("Instagram", true) &&
            publishMethod == PublishMethod.AutoPublish
        ) {
            val result = AutoPublishUtil.canPublish(items)
            if (!result.canAuto) {
                return Outcome.error(PostClientBug(PostBlocker.CanNotAutoPublish(result)))
            }
        }

        val board = postDraftRepo.pinterestAlbum.value

        // A null album blocks only Pinterest profiles.
        if (profile.isPinterest() && board == null) {
            return Outcome.error(PostClientBug(PostBlocker.PinterestBoardMissing))
        }

        val mediaValidationResult = PostMediaValidatorEngine.validate(profile, items)

        // A null validation result counts as passing.
        if (mediaValidationResult != null && mediaValidationResult !is PostMediaValidationResult.Valid) {
            return Outcome.error(PostClientBug(PostBlocker.CanNotBuildPost(mediaValidationResult)))
        }
        if (!account.anyPostsLeft(profile)) {
            return Outcome.error(PostClientBug(PostBlocker.OutOfPost))
        }
        // Example: two items on a group that cannot carousel are blocked, while a single item
        // always passes this check.
        if (items.size > 1 && !group.canCarousel()) {
            return Outcome.error(PostClientBug(PostBlocker.CanNotMultiPost))
        }
        return null
    }

}
