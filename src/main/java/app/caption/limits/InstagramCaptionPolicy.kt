/*
 * Applies limits of 2200 caption characters and 30 hashtags minus those already used, counting
 * tags with HashtagCounter plus first-comment tags.
 */
package app.caption.limits

import app.utils.HashtagCounter

internal class InstagramCaptionPolicy(usedHashTagCount: Int) : CaptionLimitPolicy {

    val maxLength = 2200

    /**
     * Goes negative when usedHashTagCount exceeds 30, and then every non-empty caption is over.
     */
    private val remainingHashTags = 30 - usedHashTagCount

    override fun measure(caption: String?): CaptionMeasure {

        val safeCaption = caption ?: ""

        val length = safeCaption.length

        if (length == 0) {
            return CaptionMeasure.EmptyCaption(safeCaption)
        }

        return when {
            length > maxLength -> CaptionMeasure.OverCaptionLimit(safeCaption, length)
            length >= maxLength - 100 -> CaptionMeasure.NearCaptionLimit(safeCaption, length)
            else -> CaptionMeasure.WithinCaptionLimit(safeCaption, length)
        }
    }

    override fun checkHashTags(caption: String?, hashTagFirstComment: Int): HashTagCountResult {

        val safeCaption = caption ?: ""

        // An empty caption is valid with a total of 0, even when hashTagFirstComment is above 0.
        if (safeCaption.isEmpty()) {
            return HashTagCountResult.ValidHashTagCount(safeCaption)
        }

        val totalHashtags = HashtagCounter.countHashtags(safeCaption) + hashTagFirstComment

        return when {
            totalHashtags > remainingHashTags -> HashTagCountResult.OverHashTagLimit(
                safeCaption,
                totalHashtags
            )
            // Example: with usedHashTagCount 10 the allowance is 20, so 12 caption tags plus 3
            // first-comment tags gives 15, which is near.
            totalHashtags >= 14 -> HashTagCountResult.NearHashTagLimit(safeCaption, totalHashtags)
            else -> HashTagCountResult.ValidHashTagCount(safeCaption, totalHashtags)
        }
    }

}
