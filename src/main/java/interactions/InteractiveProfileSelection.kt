package interactions

import com.ralbelia.android.core.post.domain.model.Post

/**
 * A profile row that reports taps on it to a [Callback].
 */
interface InteractiveProfileSelection {
    var callback: Callback?

    interface Callback {
        /**
         * The adapter position of the tapped row, with the post it was tapped for, if any.
         */
        fun onPostSelected(position: Int, post: Post?)
    }
}
