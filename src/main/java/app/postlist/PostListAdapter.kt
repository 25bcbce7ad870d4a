/*
 * Contract for a post list adapter: reads by position, edits by post, counts, ready posts and
 * optional section headers, all tied to one social profile.
 */
package app.postlist

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.draravik.model.Section

interface PostListAdapter {
    fun getPostAt(position: Int): Any?
    fun replacePost(post: Publishable): Boolean
    fun currentTypeCount(): Int
    fun addPost(post: Publishable)
    fun removePost(post: Publishable): Boolean
    fun getListItemCount(): Int
    fun readyPosts(): ArrayList<Publishable>
    fun sectionAt(position: Int): Section?
    fun isSectionHeader(position: Int): Boolean
    val socialProfile: SocialProfile
}
