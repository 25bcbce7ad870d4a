/*
 * Contract for combining scheduled, posted and draft post bodies, which CombinePostedScheduled
 * implements. It exposes per-group sizes, guarded lookups for scheduled and posted posts, and one
 * overall item count.
 */
package com.ralbelia.android.core.models.responses

import com.ralbelia.android.core.presentables.Publishable

interface CombinePostedScheduledInterface {
    fun draftedPostsSize(): Int

    val draftPostsResponseBody: PostsResponseBody

    fun getItemCount(): Int

    /**
     * Draft posts have no matching lookup and are only counted.
     */
    fun getPostedPost(position: Int): Publishable?

    val postedResponseBody: PostsResponseBody

    fun getScheduledPost(position: Int): Publishable?

    val scheduledResponseBody: PostsResponseBody

    fun isEmpty(): Boolean

    fun postedPostsSize(): Int

    fun scheduledPostsSize(): Int

    fun sortPosts()
}
