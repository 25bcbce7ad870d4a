/*
 * Applies a 3000-character caption limit with no hashtag limit. It reports near from 2900
 * characters and over from 3001.
 */
package app.caption.limits

internal class StrictCaptionPolicy : CaptionLimitPolicy {
    val maxLength = 3000

    override fun measure(caption: String?): CaptionMeasure {

        val safeCaption = caption ?: ""

        // Null captions also end here, because null was turned into an empty string above.
        if (safeCaption.isEmpty()) {
            return CaptionMeasure.EmptyCaption(safeCaption)
        }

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

    override fun checkHashTags(caption: String?, hashTagFirstComment: Int): HashTagCountResult.ValidHashTagCount =
        HashTagCountResult.ValidHashTagCount(caption ?: "")
}
