/*
 * Declares what a combined post list must answer over a scheduled-post body and an Instagram body:
 * which kind of post sits at a position, how to fetch it, how many items to show, and how to sort
 * the scheduled posts.
 */
package com.ralbelia.core.models.responses

import com.ralbelia.core.presentables.Publishable

interface CombinedPostsInterface {
    val postsResponseBody: PostsResponseBody
    val previewInstagramResponseBody: InstagramResponseBodyInterface

    fun getInstagramPost(position: Int): InstagramResponseBodyInterface.Companion.Item?
    fun getItemCount(): Int
    fun getItemCountForPreview(): Int
    fun getScheduledPost(position: Int): Publishable?
    fun instagramPostsSize(): Int
    fun isEmpty(): Boolean
    fun isInstagramPost(position: Int): Boolean
    fun isScheduledPost(position: Int): Boolean
    fun scheduledPostsSize(): Int
    fun sortPosts()
}
