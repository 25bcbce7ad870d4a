/*
 * Holds a range's posts and refreshedTime, the fetch moment in milliseconds.
 */
package calendar

import com.ralbelia.android.core.presentables.Publishable

data class PostsDataPage(
    val startTime: Long,
    val endTime: Long,
    val refreshedTime: Long,
    val posts: List<Publishable>
)
