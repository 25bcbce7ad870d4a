/*
 * Sets no caption or hashtag limit: a caption is only ever empty or within, and hashtag checks
 * always report valid with a total of 0.
 */
package app.caption.limits

internal class UnboundedCaptionPolicy : CaptionLimitPolicy {

    override fun measure(caption: String?): CaptionMeasure {
        val safeCaption = caption ?: ""
        val length = safeCaption.length

        return when {
            length == 0 -> CaptionMeasure.EmptyCaption(safeCaption)
            else -> CaptionMeasure.WithinCaptionLimit(safeCaption, length)
        }
    }

    override fun checkHashTags(caption: String?, hashTagFirstComment: Int): HashTagCountResult.ValidHashTagCount =
        HashTagCountResult.ValidHashTagCount(caption ?: "")
}
