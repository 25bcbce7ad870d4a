/*
 * Gives the same position mapping as BasicDisplayCombinedPosts over a
 * PreviewInstagramResponseBody. Scheduled posts occupy positions 0 until scheduledPostsSize() and
 * Instagram posts follow them. Construction sorts the scheduled posts once through sortPosts().
 */
package com.ralbelia.core.models.responses

import com.ralbelia.core.comparators.ComparatorHelper
import com.ralbelia.core.presentables.Publishable

class LegacyCombinedPosts(override var postsResponseBody: PostsResponseBody, override var previewInstagramResponseBody: PreviewInstagramResponseBody): CombinedPostsInterface {
    override fun getInstagramPost(position: Int): com.ralbelia.core.models.responses.InstagramResponseBodyInterface.Companion.Item? {
        // Instagram posts are listed after the scheduled ones
        return previewInstagramResponseBody.getPostAt(position - scheduledPostsSize())
    }

    /**
     * Two positions beyond the posts are counted unless everything is empty; 2 scheduled and 0
     * Instagram posts give 4.
     */
    override fun getItemCount() = if (isEmpty()) 1 else scheduledPostsSize() + instagramPostsSize() + 2

    override fun getItemCountForPreview() = if (isEmpty()) 1 else scheduledPostsSize() + instagramPostsSize()

    override fun getScheduledPost(position: Int): Publishable? {
        return postsResponseBody.posts?.get(position)
    }

    override fun instagramPostsSize() = previewInstagramResponseBody.postsSize()

    /**
     * If ready posts exist while both counts are 0, this is false, so getItemCount returns 2 and
     * getItemCountForPreview returns 0.
     */
    override fun isEmpty() = postsResponseBody.isScheduledPostsEmpty && postsResponseBody.isReadyPostEmpty && previewInstagramResponseBody.isEmpty()

    override fun isInstagramPost(position: Int) = instagramPostsSize() != 0 && position >= scheduledPostsSize()

    /**
     * With 2 scheduled posts, positions 0 and 1 are scheduled, and isInstagramPost takes position
     * 2 onward.
     */
    override fun isScheduledPost(position: Int) = position < scheduledPostsSize()

    override fun scheduledPostsSize() = postsResponseBody.scheduledPostSize

    override fun sortPosts() {
        postsResponseBody.initPostsWithSort(ComparatorHelper.IG_POST_GRID_BY_SCHEDULED_TIME)
    }

    init {
        sortPosts()
    }
}
