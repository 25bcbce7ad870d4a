package app.telrotra.viewmodel

/**
 * All fields are nullable; the checks below treat empty URLs as absent.
 */
data class OriginalMediaInfo(
    val mediaId: String?,
    val fullResImageUrl: String?,
    val resizedImageUrl: String?,
    val fullResSize: Pair<Int, Int>?,
    val resizedSize: Pair<Int, Int>?
) {
    /**
     * A Pair<Int, Int> holds non-null ints, so this is true exactly when size is non-null.
     */
    private fun hasDimensions(size: Pair<Int, Int>?) = size?.first != null && size.second != null

    // Full-resolution URL together with its dimensions
    val hasFullRes: Boolean
        get() = !fullResImageUrl.isNullOrEmpty() && hasDimensions(fullResSize)

    // Any image URL, full-resolution or resized
    val hasAnyImage: Boolean
        get() = !fullResImageUrl.isNullOrEmpty() || !resizedImageUrl.isNullOrEmpty()

    // Resized URL together with its dimensions
    val hasResized
        get() = !resizedImageUrl.isNullOrEmpty() && hasDimensions(resizedSize)
}
