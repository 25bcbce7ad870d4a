/*
 * Lets a single listener learn the page and the selected post, which may be null.
 */
package beltelio

import com.ralbelia.android.core.post.domain.model.Post

interface PostSelectionSource {
    interface PostSelectionListener {
        fun onPostSelected(page: Int, post: Post?)
    }

    fun setOnPostSelectedListener(listener: PostSelectionListener)
}
