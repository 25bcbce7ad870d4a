/*
 * Picks the media adapter for a post type. Every type except INSTAGRAM_STORY gets a
 * PostMediaAdapter built from the same listener and profile. INSTAGRAM_STORY throws
 * IllegalArgumentException, so callers must not ask for a story adapter.
 */
package app.telrotra.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import app.telrotra.listeners.PostMediaListener
import java.lang.ref.WeakReference

object PostMediaAdapterFactory {
    /**
     * The listener defaults to null. Because it is held in a WeakReference, that reference alone
     * does not keep the listener reachable.
     */
    fun createAdapter(
        postType: PostType,
        socialProfile: SocialProfile?,
        listener: WeakReference<PostMediaListener>? = null
    ): ListAdapter<PostMediaItem, RecyclerView.ViewHolder> {
        // This when has no else branch, so it must list every PostType. A new constant will not
        // compile until it gets a branch here.
        return when (postType) {
            PostType.INSTAGRAM -> PostMediaAdapter(listener, socialProfile)
            PostType.INSTAGRAM_REEL -> PostMediaAdapter(listener, socialProfile)
            PostType.INSTAGRAM_STORY -> throw IllegalArgumentException("Invalid post type $postType")
            PostType.FACEBOOK -> PostMediaAdapter(listener, socialProfile)
            PostType.TWITTER -> PostMediaAdapter(listener, socialProfile)
            PostType.PINTEREST -> PostMediaAdapter(listener, socialProfile)
            PostType.LINKEDIN -> PostMediaAdapter(listener, socialProfile)
            PostType.NONE -> PostMediaAdapter(listener, socialProfile)
            PostType.TIKTOK -> PostMediaAdapter(listener, socialProfile)
        }
    }
}
