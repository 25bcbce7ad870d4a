/*
 * Merges scheduled posts and Instagram preview posts into one position space for a list. Positions
 * below the scheduled count index scheduled posts, and later positions index preview posts shifted
 * down by that count. The init block sorts the scheduled posts as soon as the object is built, so
 * lookups see them in scheduled-time order.
 */
package com.ralbelia.android.core.models.responses

import com.ralbelia.android.core.comparators.ComparatorHelper
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcel

@Parcel
class BasicDisplayCombinedPosts(
    override var postsResponseBody: PostsResponseBody,
    override var previewInstagramResponseBody: BasicDisplayPreviewInstagramResponseBody
) : CombinedPostsInterface {

    init {
        sortPosts()
    }

    override fun isEmpty(): Boolean {
        return (
            postsResponseBody.isScheduledPostsEmpty &&
                postsResponseBody.isReadyPostEmpty &&
                previewInstagramResponseBody.isEmpty()
            )
    }

    override fun sortPosts() {
        postsResponseBody.initPostsWithSort(ComparatorHelper.IG_POST_PREVIEW_BY_SCHEDULED_TIME)
    }

    override fun scheduledPostsSize(): Int = postsResponseBody.scheduledPostSize

    override fun instagramPostsSize(): Int = previewInstagramResponseBody.postsSize()

    /**
     * The position is not range-checked here, so it must fall inside the scheduled posts.
     */
    override fun getScheduledPost(position: Int): Publishable? =
        postsResponseBody.posts?.get(position)

    /**
     * The scheduled count is subtracted first; with 3 scheduled posts, position 5 reads preview
     * index 2.
     */
    override fun getInstagramPost(position: Int): InstagramResponseBodyInterface.Companion.Item? =
        previewInstagramResponseBody.getPostAt(position - scheduledPostsSize())

    /**
     * A non-empty combination reports two more rows than getItemCountForPreview, and an empty one
     * reports a single row.
     */
    override fun getItemCount(): Int = if (isEmpty()) 1 else 2 + scheduledPostsSize() + instagramPostsSize()

    override fun getItemCountForPreview(): Int = if (isEmpty()) 1 else scheduledPostsSize() + instagramPostsSize()

    override fun isScheduledPost(position: Int): Boolean = position < scheduledPostsSize()

    /**
     * There is no upper bound, so any position at or past the scheduled count counts as a preview
     * post whenever at least one preview post exists.
     */
    override fun isInstagramPost(position: Int): Boolean = instagramPostsSize() != 0 && position >= scheduledPostsSize()
}
