/*
 * Post list adapter that also exposes a combined posts response.
 */
package app.postlist

import com.ralbelia.android.core.models.responses.CombinedPostsInterface

interface CombinedPostListAdapter : PostListAdapter {
    val combinedPosts: CombinedPostsInterface
}
