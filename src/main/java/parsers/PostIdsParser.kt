package parsers

import android.os.Bundle
import android.os.Parcelable
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcels

/**
 * Carries the posts whose schedule time the visual planner changed (each post's id and new
 * scheduled time) in the Bundle that the edit-preview work reads.
 */
class PostIdsParser(private val bundle: Bundle?) {

    fun setPosts(posts: List<Publishable>) {
        bundle?.putParcelable(KEY_POSTS, Parcels.wrap(ArrayList(posts)))
    }

    /** The posts in the bundle, or null when there are none. */
    fun parse(): List<Publishable>? =
        bundle?.getParcelable<Parcelable>(KEY_POSTS)?.let { Parcels.unwrap<List<Publishable>>(it) }

    private companion object {
        const val KEY_POSTS = "posts"
    }
}
