/*
 * Read-only access to a list's item count, its posts by position, and profiles by id.
 */
package app.postlist

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable

interface ListItemSource {
    fun getListItemCount(): Int
    fun getPostAt(position: Int): Publishable?
    fun getSocialProfileById(id: Int?): SocialProfile?
}
