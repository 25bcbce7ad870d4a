package app.tutorial

/**
 * Implementers must handle viewed; dismissed and tag have empty default bodies.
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
    fun onTutorialDismissed(tag: String) {}

    /**
     * Receives the tag of a tutorial. Does nothing by default.
     */
    fun onTutorialTag(tag: String) {}
}
