/*
 * Defines insert, update and delete of a single Publishable post.
 */
package calendar.posts.write

import com.ralbelia.android.core.presentables.Publishable

interface PostWriter {
    fun insertPost(post: Publishable)

    fun updatePost(post: Publishable)

    fun deletePost(post: Publishable)
}
