package me.draviza.latergramme.mvvm.viewposted

import com.ralbelia.android.core.presentables.Publishable

/**
 * Maps a Pinterest single-video post's `pinStatus` field to a [ViewPostedState].
 *
 * Returns null for any post that is not a Pinterest single-video, or for
 * statuses we don't recognize.
 */
object PinStatusMapper {

    private val SUCCESS_STATUSES = arrayOf("SUCCESS")
    private val FAILED_STATUSES = arrayOf("BAD_REQUEST", "PROCESSING_FAILED", "REVIEWING_FAILED")
    private val IN_PROGRESS_STATUSES = arrayOf("PROCESSING", "REVIEWING")

    fun toPublishState(post: Publishable): ViewPostedState? {
        if (!post.isPinterestPost() || !post.isSingleVideo()) return null
        // Uppercasing lets lowercase or mixed-case statuses match the uppercase lists. A missing
        // metadata or pinStatus gives null, the same as an unknown status.
        val status = post.metadata?.pinStatus?.uppercase() ?: return null
        // The lists do not overlap, so the order of the checks does not change the result.
        return when {
            status in SUCCESS_STATUSES -> ViewPostedState.IdleState
            status in FAILED_STATUSES -> ViewPostedState.FailedState
            status in IN_PROGRESS_STATUSES -> ViewPostedState.LoadingState
            else -> null
        }
    }
}
