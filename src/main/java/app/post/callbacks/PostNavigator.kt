/*
 * Navigation callbacks that open post editing or story viewing for a publishable item; the two
 * methods take their arguments in opposite order.
 */
package app.post.callbacks

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable

interface PostNavigator {

    fun startEditPostActivity(publishable: Publishable, accountProfile: SocialProfile)

    fun startViewStoryActivity(accountProfile: SocialProfile, publishable: Publishable)
}
