/*
 * Applies a 500-character caption limit with a 100-character near margin and no hashtag limit.
 * checkHashTags ignores its count argument and reports 0.
 */
package app.caption.limits

internal class ShortCaptionPolicy(): CaptionLimitPolicy {
    val maxLength = 500

    override fun measure(caption: String?): CaptionMeasure {

        val safeCaption = caption ?: ""

        if (safeCaption.isEmpty()) {
            return CaptionMeasure.EmptyCaption(safeCaption)
        }

        val length = safeCaption.length

        return when {
            length > maxLength -> CaptionMeasure.OverCaptionLimit(safeCaption, length)
            // Example: 400 through 500 characters is near, 399 is within and 501 is over.
            length >= maxLength - 100 -> CaptionMeasure.NearCaptionLimit(safeCaption, length)
            else -> CaptionMeasure.WithinCaptionLimit(safeCaption, length)
        }
    }

    override fun checkHashTags(caption: String?, hashTagFirstComment: Int): HashTagCountResult.ValidHashTagCount =
        HashTagCountResult.ValidHashTagCount(caption ?: "")

}
