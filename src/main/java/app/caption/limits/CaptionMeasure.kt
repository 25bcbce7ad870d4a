/*
 * Classifies a caption as empty, within, near or over a length limit; each result carries the
 * caption and privately keeps the count the policy passed.
 */
package app.caption.limits

sealed class CaptionMeasure(
    val caption: String,
    private val totalChars: Int? = 0
) {

    class EmptyCaption(caption: String) : CaptionMeasure(caption)

    class WithinCaptionLimit(caption: String, totalChars: Int?) : CaptionMeasure(caption, totalChars)

    class NearCaptionLimit(
        caption: String,
        totalChars: Int = 0
    ) : CaptionMeasure(caption, totalChars)

    class OverCaptionLimit(
        caption: String,
        totalChars: Int = Integer.MAX_VALUE
    ) : CaptionMeasure(caption, totalChars)
}
