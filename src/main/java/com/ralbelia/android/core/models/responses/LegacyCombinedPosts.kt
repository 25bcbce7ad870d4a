/*
 * Presents scheduled posts from a PostsResponseBody and Instagram media from a
 * PreviewInstagramResponseBody as one list indexed by position, with the scheduled posts first.
 * Sorting runs once, when the object is constructed.
 */
package com.ralbelia.android.core.models.responses

import com.ralbelia.android.core.comparators.ComparatorHelper
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcel

@Parcel
class LegacyCombinedPosts(override var postsResponseBody: PostsResponseBody, override var previewInstagramResponseBody: PreviewInstagramResponseBody) : CombinedPostsInterface {
    init {
        sortPosts()
    }

    override fun getInstagramPost(position: Int): InstagramResponseBodyInterface.Companion.Item? {
        // Instagram items follow the scheduled posts, so with 3 scheduled posts, position 5 maps
        // to media index 2.
        return previewInstagramResponseBody.getPostAt(position - scheduledPostsSize())
    }

    override fun getItemCount(): Int {
        return if (isEmpty()) {
            // Two rows are added beyond the posts. With 2 scheduled posts and 4 Instagram posts
            // the count is 8, and an empty object still reports 1 row.
            1
        } else scheduledPostsSize() + instagramPostsSize() + 2
    }

    override fun getItemCountForPreview(): Int {
        return if (isEmpty()) {
            1
        } else scheduledPostsSize() + instagramPostsSize()
    }

    override fun getScheduledPost(position: Int): Publishable? {
        return postsResponseBody.posts?.get(position)
    }

    override fun instagramPostsSize(): Int {
        return previewInstagramResponseBody.postsSize()
    }

    override fun isEmpty(): Boolean {
        // Ready posts count toward emptiness even though the item counts leave them out.
        return postsResponseBody.isScheduledPostsEmpty && postsResponseBody.isReadyPostEmpty && previewInstagramResponseBody.isEmpty()
    }

    override fun isInstagramPost(position: Int): Boolean {
        // With no media, no position is an Instagram post, even one past the scheduled posts.
        return instagramPostsSize() != 0 && position >= scheduledPostsSize()
    }

    override fun isScheduledPost(position: Int): Boolean {
        return position < scheduledPostsSize()
    }

    override fun scheduledPostsSize(): Int {
        return postsResponseBody.scheduledPostSize
    }

    override fun sortPosts() {
        postsResponseBody.initPostsWithSort(ComparatorHelper.IG_POST_PREVIEW_BY_SCHEDULED_TIME)
    }
}
