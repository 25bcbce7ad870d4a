/*
 * Applies a 63206-character caption limit with no hashtag limit. checkHashTags ignores
 * hashTagFirstComment and always reports valid with a total of 0.
 */
package app.caption.limits

internal class LargeCaptionPolicy : CaptionLimitPolicy {
    val maxLength = 63206

    override fun measure(caption: String?): CaptionMeasure {

        val safeCaption = caption ?: ""

        val length = safeCaption.length

        if (length == 0) {
            return CaptionMeasure.EmptyCaption(safeCaption)
        }

        return when {
            length > maxLength -> CaptionMeasure.OverCaptionLimit(safeCaption, length)
            // Example: 63106 through 63206 characters is near, 63105 is within and 63207 is over.
            length >= maxLength - 100 -> CaptionMeasure.NearCaptionLimit(safeCaption, length)
            else -> CaptionMeasure.WithinCaptionLimit(safeCaption, length)
        }
    }

    override fun checkHashTags(caption: String?, hashTagFirstComment: Int): HashTagCountResult.ValidHashTagCount =
        HashTagCountResult.ValidHashTagCount(caption ?: "")
}
