package app.caption.limits

interface CaptionLimitPolicy {
    /**
     * Accepts a null caption; every policy here measures it as empty.
     */
    fun measure(caption: String?): CaptionMeasure

    /**
     * Checks max hashtags limit
     *
     * @param hashTagFirstComment Number of tags already use in first comment
     */
    fun checkHashTags(caption: String?, hashTagFirstComment: Int = 0): HashTagCountResult
}
