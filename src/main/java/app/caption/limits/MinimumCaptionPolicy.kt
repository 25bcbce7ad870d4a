/*
 * Applies a 150-character caption limit with no hashtag limit. checkHashTags always reports valid
 * with a total of 0.
 */
package app.caption.limits

internal class MinimumCaptionPolicy : CaptionLimitPolicy {
    val maxLength = 150

    override fun measure(caption: String?): CaptionMeasure {

        val safeCaption = caption ?: ""

        val length = safeCaption.length

        if (length == 0) {
            return CaptionMeasure.EmptyCaption(safeCaption)
        }

        // The near margin is 20 characters, not the 100 used by most policies here: 130 through
        // 150 is near, 129 is within and 151 is over.
        val closeLimit = maxLength - 20
        return when {
            length > maxLength -> CaptionMeasure.OverCaptionLimit(safeCaption, length)
            closeLimit <= length -> CaptionMeasure.NearCaptionLimit(safeCaption, length)
            else -> CaptionMeasure.WithinCaptionLimit(safeCaption, length)
        }
    }

    override fun checkHashTags(caption: String?, hashTagFirstComment: Int): HashTagCountResult.ValidHashTagCount =
        HashTagCountResult.ValidHashTagCount(caption ?: "")

}
