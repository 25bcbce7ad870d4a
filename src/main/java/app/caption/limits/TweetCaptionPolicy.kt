/*
 * Applies a 280-character caption limit with no hashtag limit. It reports near from 252, which is
 * 28 below the limit, and over from 281.
 */
package app.caption.limits

internal class TweetCaptionPolicy : CaptionLimitPolicy {

    val maxLength = 280

    override fun measure(caption: String?): CaptionMeasure {
        val safeCaption = caption ?: ""

        if (safeCaption.isEmpty()) {
            return CaptionMeasure.EmptyCaption(safeCaption)
        }

        val length = safeCaption.length

        // A within-limit result records a null count, while near and over results record the
        // length.
        return when {
            length > maxLength -> CaptionMeasure.OverCaptionLimit(safeCaption, length)
            length >= maxLength - 28 -> CaptionMeasure.NearCaptionLimit(safeCaption, length)
            else -> CaptionMeasure.WithinCaptionLimit(safeCaption, null)
        }
    }

    override fun checkHashTags(caption: String?, hashTagFirstComment: Int): HashTagCountResult.ValidHashTagCount =
        HashTagCountResult.ValidHashTagCount(caption ?: "")

}
