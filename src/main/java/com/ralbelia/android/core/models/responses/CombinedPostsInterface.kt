/*
 * Contract for one list that shows scheduled posts followed by Instagram preview posts, which
 * BasicDisplayCombinedPosts implements. Callers use isScheduledPost and isInstagramPost to pick
 * which lookup applies to a position.
 */
package com.ralbelia.android.core.models.responses

import com.ralbelia.android.core.presentables.Publishable

interface CombinedPostsInterface {
    fun getInstagramPost(position: Int): InstagramResponseBodyInterface.Companion.Item?
    fun getItemCount(): Int
    fun getItemCountForPreview(): Int
    val postsResponseBody: PostsResponseBody
    val previewInstagramResponseBody: InstagramResponseBodyInterface
    fun getScheduledPost(position: Int): Publishable?
    fun instagramPostsSize(): Int
    fun isEmpty(): Boolean
    fun isInstagramPost(position: Int): Boolean
    fun isScheduledPost(position: Int): Boolean
    fun scheduledPostsSize(): Int
    fun sortPosts()
}
