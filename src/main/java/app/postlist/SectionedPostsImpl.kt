/*
 * Presents a posts response plus preview posts as one flat list with section headers interleaved.
 * Construction drops stories, and reels not shared to the feed, from the posts list. A position
 * maps to an item by ruling out header positions, subtracting the headers before it, then reading
 * scheduled posts first and preview posts after them. Add, replace and remove edit the response's
 * lists in place, matched by identifier, using readyPosts for ready posts and posts otherwise.
 */
package app.postlist

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.BasicDisplayCombinedPosts
import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody
import com.ralbelia.android.core.models.responses.CombinedPostsInterface
import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface
import com.ralbelia.android.core.models.responses.LegacyCombinedPosts
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.models.responses.PreviewInstagramResponseBody
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.draravik.model.Section

/**
 * sections holds header positions in list coordinates. postsResponse is mutated in place, so the
 * caller's response object changes too.
 */
internal class SectionedPostsImpl constructor(private val postsResponse: PostsResponseBody, override val socialProfile: SocialProfile, private var sections: List<Section>, private val previewPosts: InstagramResponseBodyInterface) : CombinedPostListAdapter {
    init {
        // Stories and reels that are not shared to the feed are left out of the list
        val posts = postsResponse.posts
        if (posts != null) {
            // Removing through the iterator lets the loop drop items while walking the same list.
            val iter = posts.iterator()

            while (iter.hasNext()) {
                val post = iter.next()

                // shareToFeed must be exactly true; missing metadata counts as not shared.
                if (post.isInstagramStory() || (post.isReel() && post.metadata?.shareToFeed != true)) {
                    iter.remove()
                }
            }
        }
    }

    /**
     * A not-found index of -1 fails the range check, so an unknown post is ignored.
     */
    private fun replaceReadyPost(indexOfPost: Int, post: Publishable) {
        if (!indexOfPost.isInRange(postsResponse.readyPosts)) {
            return
        }
        postsResponse.readyPosts?.set(indexOfPost, post)
    }

    private fun replacePost(indexOfPost: Int, post: Publishable) {
        if (!indexOfPost.isInRange(postsResponse.posts)) {
            return
        }
        postsResponse.posts?.set(indexOfPost, post)
    }

    private fun indexOfReadyPost(
        posts: PostsResponseBody,
        post: Publishable
    ): Int {
        return posts.readyPosts?.indexOfFirst { it.identifier == post.identifier } ?: -1
    }

    private fun indexOfPost(
        posts: PostsResponseBody,
        post: Publishable
    ): Int {
        return posts.posts?.indexOfFirst { it.identifier == post.identifier } ?: -1
    }


    override fun isSectionHeader(position: Int): Boolean {
        return sections.any { it.position == position }
    }

    private fun getPreviewPostAt(index: Int): InstagramResponseBodyInterface.Companion.Item? {
        return if (index >= 0 && index < previewPosts.postsSize()) {
            previewPosts.getPostAt(index)
        } else null
    }

    private fun getScheduledPostAt(index: Int): Publishable? {
        return when {
            // When there are no scheduled posts the range is 0..-1, which is empty, so every index
            // gives null.
            index in 0..(postsResponse.scheduledPostSize - 1) -> {
                postsResponse.getScheduledPost(index)
            }
            else -> null
        }
    }

    /**
     * Returns true even when no post matched and nothing changed.
     */
    override fun replacePost(post: Publishable): Boolean {
        if (post.isReady()) {
            replaceReadyPost(indexOfReadyPost(postsResponse, post), post)
        } else {
            replacePost(indexOfPost(postsResponse, post), post)
        }
        return true
    }

    fun getSectionCount(): Int {
        return sections.size
    }

    private fun Int.isInRange(list: List<Publishable>?): Boolean {
        val indexOfPost = this
        // A null list counts as out of range; size 3 allows indices 0 through 2.
        val availableItemCount = list?.size ?: return false
        return indexOfPost in 0..(availableItemCount - 1)
    }

    override fun sectionAt(position: Int): Section? {
        return sections.find { it.position == position }
    }

    /**
     * Counts only scheduled and preview items; ready posts and headers are not included.
     */
    override fun currentTypeCount(): Int {
        return postsResponse.scheduledPostSize + previewPosts.postsSize()
    }

    /**
     * A post that is neither ready nor scheduled is not added, and a null target list silently
     * drops the post.
     */
    override fun addPost(post: Publishable) {
        if (post.isReady()) {
            postsResponse.readyPosts?.add(post)
        } else if (post.isScheduled()) {
            postsResponse.posts?.add(post)
        }
    }

    override fun removePost(post: Publishable): Boolean {
        if (post.isReady()) {
            removeReadyPost(indexOfReadyPost(postsResponse, post))
        } else {
            removePost(indexOfPost(postsResponse, post))
        }
        return true
    }

    override fun getListItemCount(): Int {
        // With no items the count is the headers plus one, so 2 sections and 0 posts give 3.
        return if (currentTypeCount() == 0) getSectionCount() + 1 else currentTypeCount() + getSectionCount()
    }

    // Preview posts come after the scheduled posts
    private fun toPreviewIndex(index: Int): Int {
        // With 3 scheduled posts, post index 4 becomes preview index 1.
        return index - postsResponse.scheduledPostSize
    }

    /**
     * With headers at 0 and 4 and 3 scheduled posts, position 6 skips 2 headers to get post index
     * 4. No scheduled post exists there, so preview index 1 is returned. The result is either a
     * Publishable or a preview item.
     */
    override fun getPostAt(position: Int): Any? {
        val postIndex = toPostIndex(position) ?: return null
        return getScheduledPostAt(postIndex) ?: getPreviewPostAt(toPreviewIndex(postIndex))
    }

    override fun readyPosts(): ArrayList<Publishable> {
        // When readyPosts is null a fresh empty list is returned, and anything added to it is not
        // kept.
        return postsResponse.readyPosts ?: arrayListOf()
    }

    private fun toPostIndex(position: Int): Int? {
        return if (isSectionHeader(position)) {
            null
        } else {
            // Skip the section headers placed before this position
            val sectionIndex = sections.filter { it.position < position }.size
            position - sectionIndex
        }
    }

    private fun removeReadyPost(indexOfPost: Int) {
        if (!indexOfPost.isInRange(postsResponse.readyPosts)) {
            return
        }   // Just to make sure that we don't remove invalid post.
        postsResponse.readyPosts?.removeAt(indexOfPost)
    }

    private fun removePost(indexOfPost: Int) {
        if (!indexOfPost.isInRange(postsResponse.posts)) {
            return
        }   // Just to make sure that we don't remove invalid post.
        postsResponse.posts?.removeAt(indexOfPost)
    }

    override val combinedPosts: CombinedPostsInterface get() {
        // A new wrapper is built on each read. Any preview type other than the basic-display one
        // is cast, and that cast throws if the type does not match.
        return when (previewPosts) {
            is BasicDisplayPreviewInstagramResponseBody -> {
                BasicDisplayCombinedPosts(postsResponse, previewPosts)
            }
            else -> {
                LegacyCombinedPosts(postsResponse, previewPosts as PreviewInstagramResponseBody)
            }
        }
    }
}
