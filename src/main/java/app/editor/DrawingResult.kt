package app.editor

data class DrawingResult(
    /** the uri of the resulting content, if any */
    val contentUri: String? = null,
    /** the error, if any */
    val error: DrawingException? = null
) {
    /**
     * Checks only the uri; an error may still be set at the same time.
     */
    fun hasContentUri(): Boolean {
        return contentUri != null
    }
}
