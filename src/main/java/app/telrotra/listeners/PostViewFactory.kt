/*
 * Declares a factory that builds a MessageBase for a post from the screen binding and a social
 * profile.
 */
package app.telrotra.listeners

import app.binding.ActivityTelroTraBinding
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import notices.MessageBase

interface PostViewFactory {
    fun createMessage(
        viewBinding: ActivityTelroTraBinding,
        socialProfile: SocialProfile,
        post: Post
    ): MessageBase
}
