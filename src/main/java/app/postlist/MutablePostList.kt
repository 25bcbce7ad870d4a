/*
 * Wraps a possibly null ArrayList; when it is null, additions are dropped, the count is 0 and
 * lookups return null.
 */
package app.postlist

import com.ralbelia.android.core.presentables.Publishable

class MutablePostList(
    private val posts: ArrayList<Publishable>?
) : PostList {
    override fun addPosts(items: List<Publishable>) {
        posts?.addAll(items)
    }

    override fun firstPost(): Publishable? = posts?.firstOrNull()

    fun postCount(): Int = posts?.size ?: 0

    override fun getListItemCount(): Int = postCount()

    /**
     * A position out of range throws, unlike in ReadOnlyPostList.
     */
    override fun getPostAt(position: Int): Publishable? = posts?.get(position)
}
