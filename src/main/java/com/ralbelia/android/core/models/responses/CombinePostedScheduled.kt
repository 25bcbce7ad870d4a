/*
 * Groups the scheduled, posted and draft post bodies so one list can count and look up posts
 * across them. Lookups are range-checked and return null instead of throwing. Sorting touches only
 * the scheduled body.
 */
package com.ralbelia.android.core.models.responses

import com.ralbelia.android.core.comparators.ComparatorHelper
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcel

@Parcel
class CombinePostedScheduled(
    override var scheduledResponseBody: PostsResponseBody,
    override var postedResponseBody: PostsResponseBody,
    override val draftPostsResponseBody: PostsResponseBody
) : CombinePostedScheduledInterface {
    override fun isEmpty(): Boolean {
        return (scheduledResponseBody.isEmpty && postedResponseBody.isEmpty && draftPostsResponseBody.isEmpty)
    }

    /**
     * The constructor does not call this, so scheduled posts stay in their received order until a
     * caller invokes it.
     */
    override fun sortPosts() {
        scheduledResponseBody.initPostsWithSort(ComparatorHelper.IG_POST_PREVIEW_BY_SCHEDULED_TIME)
    }

    override fun postedPostsSize(): Int {
        return postedResponseBody.postedPostSize
    }

    override fun scheduledPostsSize(): Int {
        return scheduledResponseBody.scheduledPostSize
    }

    override fun draftedPostsSize(): Int {
        return draftPostsResponseBody.draftedPostsSize
    }

    override fun getScheduledPost(position: Int): Publishable? {
        // With 4 scheduled posts, positions 0 to 3 are looked up, while 4 or -1 return null.
        return if (position in 0 until scheduledPostsSize()) {
            scheduledResponseBody.posts?.get(position)
        } else {
            null
        }
    }

    override fun getPostedPost(position: Int): Publishable? {
        // The check uses postedPostSize, so positions past that count return null.
        return if (position in 0 until postedPostsSize()) {
            postedResponseBody.posts?.get(position)
        } else {
            null
        }
    }

    /**
     * An all-empty combination reports 0 rows; otherwise the three sizes are summed with no extra
     * rows.
     */
    override fun getItemCount(): Int {
        return if (isEmpty()) {
            0
        } else {
            (scheduledPostsSize() + postedPostsSize() + draftedPostsSize())
        }
    }
}
