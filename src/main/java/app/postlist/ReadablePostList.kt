/*
 * Contract for reading a post list by count and position.
 */
package app.postlist

import com.ralbelia.android.core.presentables.Publishable

interface ReadablePostList {
    fun getListItemCount(): Int
    fun getPostAt(position: Int): Publishable?
}
