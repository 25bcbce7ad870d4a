/*
 * Classifies a caption's hashtag total as valid, near or over a limit; the total is public and
 * defaults to 0 when none is given.
 */
package app.caption.limits

sealed class HashTagCountResult(
    private val caption: String,
    val totalHashtags: Int? = 0
) {
    class ValidHashTagCount(
        caption: String,
        totalHashtags: Int? = 0
    ) : HashTagCountResult(caption, totalHashtags)

    class NearHashTagLimit(
        caption: String,
        totalHashtags: Int = 0
    ) : HashTagCountResult(caption, totalHashtags)

    class OverHashTagLimit(
        caption: String,
        totalHashtags: Int = 0
    ) : HashTagCountResult(caption, totalHashtags)
}
