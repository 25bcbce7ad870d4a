package sharing

import com.ralbelia.android.core.presentables.Publishable

/**
 * A screen that shares a post: it shows progress while the post's media are fetched and then
 * hands the post to Instagram.
 */
interface ShareView {
    fun showProgress()

    fun openPostInInstagram(post: Publishable)
}
