/*
 * Presents a ScheduledPosts response as a list item source with profile lookup by id; a null
 * response or a null post list counts as empty.
 */
package app.postlist

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.legacy.network.responsemodels.ScheduledPosts
import com.ralbelia.android.core.presentables.Publishable

class ScheduledResponsePostList (
    private val response: ScheduledPosts?
) : ListItemSource {
    override fun getSocialProfileById(id: Int?): SocialProfile? = response?.socialProfiles?.find { it.id == id }

    override fun getListItemCount(): Int = response?.posts?.size ?: 0

    /**
     * A position out of range throws.
     */
    override fun getPostAt(position: Int): Publishable? = response?.posts?.get(position)
}
