/*
 * Callbacks for actions taken on a single post: deletion, rescheduling and opening, the latter two
 * also passing the post's social profile.
 */
package app.post.actions

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable

interface PublishableActionListener {
    fun onPostDeleted(publishable: Publishable)
    fun onPostRescheduled(publishable: Publishable, socialProfile: SocialProfile)
    fun onPostOpened(publishable: Publishable, socialProfile: SocialProfile)
}
