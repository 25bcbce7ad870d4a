package app.tutorial

/**
 * Only onTutorialTag has a default body; implementers must handle both viewed and dismissed.
 */
interface TutorialListener {

    /**
     * Called when a tutorial is viewed.
     *
     * @param tag The tag of the tutorial.
     */
    fun onTutorialViewed(tag: String)

    /**
     * Called when a tutorial is dismissed.
     *
     * @param tag The tag of the tutorial.
     */
    fun onTutorialDismissed(tag: String)

    /**
     * Receives the tag of a tutorial. Does nothing by default.
     */
    fun onTutorialTag(tag: String) {}
}
