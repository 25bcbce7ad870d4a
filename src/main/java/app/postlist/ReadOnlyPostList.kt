/*
 * Read-only view over a nullable list; a null list or a position out of range gives null.
 */
package app.postlist

import com.ralbelia.android.core.presentables.Publishable

class ReadOnlyPostList(
    private val posts: List<Publishable>?
) : ReadablePostList {
    override fun getListItemCount(): Int = posts?.size ?: 0

    override fun getPostAt(position: Int): Publishable? = posts?.getOrNull(position)
}
