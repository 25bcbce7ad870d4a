/*
 * Joins scheduled posts and Instagram posts into one position-indexed sequence. Positions below
 * scheduledPostsSize() map to scheduled posts, and later positions map to Instagram posts offset
 * by that count. Every position check, lookup and count reads the two bodies live, so replacing
 * either body changes every answer. Construction runs sortPosts() once.
 */
package com.ralbelia.core.models.responses

import com.ralbelia.core.comparators.ComparatorHelper
import com.ralbelia.core.presentables.Publishable

class BasicDisplayCombinedPosts(override var postsResponseBody: PostsResponseBody, override var previewInstagramResponseBody: BasicDisplayPreviewInstagramResponseBody):
    CombinedPostsInterface {
    override fun sortPosts() {
        postsResponseBody.initPostsWithSort(ComparatorHelper.IG_POST_GRID_BY_SCHEDULED_TIME)
    }

    override fun getInstagramPost(position: Int): InstagramResponseBodyInterface.Companion.Item? {
        // Instagram posts are listed after the scheduled ones
        return previewInstagramResponseBody.getPostAt(position - scheduledPostsSize())
    }


    /**
     * Two positions beyond the posts are counted unless everything is empty. For example, 3
     * scheduled and 4 Instagram posts give 9, while an empty result still reports 1.
     */
    override fun getItemCount(): Int {
        return if (isEmpty()) {
            1
        } else {
            scheduledPostsSize() + instagramPostsSize() + 2
        }
    }

    /**
     * Same as getItemCount without the two extra positions, so the earlier example gives 7.
     */
    override fun getItemCountForPreview(): Int {
        return if (isEmpty()) {
            1
        } else {
            scheduledPostsSize() + instagramPostsSize()
        }
    }


    override fun getScheduledPost(position: Int): Publishable? {
        return postsResponseBody.posts?.get(position)
    }

    override fun instagramPostsSize(): Int {
        return previewInstagramResponseBody.postsSize()
    }

    override fun isEmpty(): Boolean {
        return postsResponseBody.isScheduledPostsEmpty && postsResponseBody.isReadyPostEmpty && previewInstagramResponseBody.isEmpty()
    }

    override fun isInstagramPost(position: Int): Boolean {
        return instagramPostsSize() != 0 && position >= scheduledPostsSize()
    }

    override fun isScheduledPost(position: Int): Boolean {
        return position < scheduledPostsSize()
    }

    override fun scheduledPostsSize() = postsResponseBody.scheduledPostSize

    init {
        sortPosts()
    }
}
