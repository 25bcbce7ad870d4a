package parsers

import android.os.Bundle
import android.os.Parcelable
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcels

/**
 * Carries the posts to reschedule in a Bundle, from the preview grid to the rescheduling worker.
 */
class PostIdsParser(private val bundle: Bundle?) {

    fun setPosts(posts: List<Publishable>) {
        bundle?.putParcelable(KEY_POSTS, Parcels.wrap(ArrayList(posts)))
    }

    /** The posts in the bundle, or null when there are none. */
    fun parse(): List<Publishable>? =
        bundle?.getParcelable<Parcelable>(KEY_POSTS)?.let { Parcels.unwrap<ArrayList<Publishable>>(it) }

    private companion object {
        const val KEY_POSTS = "posts"
    }
}
