package listeners

/**
 * Implemented by the hashtag suggestion screen; its manual and auto tabs call it to return the
 * chosen hashtags or to go to the caption.
 */
interface HashtagSuggestionListener {
    /**
     * @param fromCaption true when called from the tab of hashtags suggested for the caption.
     */
    fun insertHashTag(fromCaption: Boolean)

    fun openCaption()
}
