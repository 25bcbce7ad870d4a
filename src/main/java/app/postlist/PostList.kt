/*
 * Contract for a post list that can be appended to and read by position.
 */
package app.postlist

import com.ralbelia.android.core.presentables.Publishable

interface PostList {
    fun addPosts(items: List<Publishable>)
    fun firstPost(): Publishable?
    fun getListItemCount(): Int
    fun getPostAt(position: Int): Publishable?
}
