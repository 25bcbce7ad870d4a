/*
 * Reasons the client refuses to schedule a post; singleton objects mark fixed conditions while the
 * two classes carry the detailed result that caused the block.
 */
package com.ralbelia.android.core.sytaro.data

import com.ralbelia.android.core.sytaro.utils.AutoPublishResult
import com.ralbelia.android.core.sytaro.validator.PostMediaValidationResult

/**
 * Post blockers before scheduling.
 */
sealed class PostBlocker {

    object OutOfPost: PostBlocker()
    object PinterestBoardMissing: PostBlocker()
    object CanNotMultiPost: PostBlocker()

    class CanNotAutoPublish(val result: AutoPublishResult): PostBlocker()
    class CanNotBuildPost(val result: PostMediaValidationResult): PostBlocker()

}
