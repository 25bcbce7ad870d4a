/*
 * Holds the posts parsed from a JSON reply and splits them into ready posts and remaining
 * scheduled posts. initPostsWithSort first moves items whose isReady() is true from posts into
 * readyPosts, then sorts both lists with the caller's comparator. The size, lookup and emptiness
 * members read those two lists, and give zero, null or empty when a list is null or an index is
 * out of range.
 */
package com.ralbelia.core.models.responses

import com.google.gson.annotations.SerializedName
import com.ralbelia.core.presentables.Publishable
import java.util.Collections
import java.util.Comparator

class PostsResponseBody {

    /**
     * Gains the ready subset of posts each time initPostsWithSort runs while posts is non-null;
     * earlier contents are kept.
     */
    var readyPosts: ArrayList<Publishable>? = ArrayList()
    /**
     * Gson fills this list from either the "posts" or the "grams" JSON key.
     */
    @SerializedName(alternate = ["grams"], value = "posts")
    var posts: ArrayList<Publishable>? = ArrayList()

    /**
     * Accommodates `readyPosts` with any posts, which `isReady` and
     * removes it from `posts`
     */
    private fun prepareReadyPosts() {
        posts?.let {
            // Example: posts [A ready, B not, C ready] becomes readyPosts + [A, C] and posts [B],
            // and each part keeps its original relative order.
            val (readyPosts, posts) = it.partition { it.isReady() }
            this.readyPosts = ArrayList(this.readyPosts.orEmpty() + readyPosts)
            this.posts = ArrayList(posts)
        }
    }

    /**
     * Sort post and ready posts
     */
    private fun sortPosts(comparator: Comparator<Publishable>) {
        Collections.sort(posts, comparator)
        Collections.sort(readyPosts, comparator)
    }

    fun getItemCountForPosted(): Int {
        return scheduledPostSize
    }

    val readyPostSize: Int
        get() {
            return readyPosts?.size ?: 0
        }

    fun getReadyPost(position: Int): Publishable? {
        return readyPosts?.getOrNull(position)
    }

    val scheduledPostSize: Int
        get() {
            return posts?.size ?: 0
        }

    fun getScheduledPost(position: Int): Publishable? {
        return posts?.getOrNull(position)
    }

    fun initPostsWithSort(comparator: Comparator<Publishable>) {
        // After prepareReadyPosts both lists are non-null ArrayLists, so sortPosts never sorts a
        // null list here; a null posts skips both steps.
        posts?.let {
            prepareReadyPosts()
            sortPosts(comparator)
        }
    }

    val isEmpty: Boolean
        get() = scheduledPostSize + readyPostSize == 0

    val isReadyPostEmpty: Boolean
        get() = readyPosts.isNullOrEmpty()

    val isScheduledPostsEmpty: Boolean
        get() = posts.isNullOrEmpty()

}
