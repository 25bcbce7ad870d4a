/*
 * Holds the posts from a response together with readyPosts, where either list may be null and null
 * counts as size 0 or empty. initPostsWithSort moves the posts marked ready out of posts into
 * readyPosts, then sorts both lists with the given comparator.
 */
package com.ralbelia.android.core.models.responses

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcel
import java.util.Collections
import java.util.Comparator

@Parcel
class PostsResponseBody {

    /**
     * Gson fills posts from either the "posts" or the "grams" JSON key.
     */
    @SerializedName(value = "posts", alternate = arrayOf("grams"))
    var posts: ArrayList<Publishable>? = ArrayList()

    var readyPosts: ArrayList<Publishable>? = ArrayList()

    val isEmpty: Boolean
        get() = scheduledPostSize + readyPostSize == 0

    val itemCountForPosted: Int
        get() = scheduledPostSize

    val postedPostSize: Int
        get() = posts?.size ?: 0

    //GET
    fun getReadyPost(position: Int): Publishable? {
        return readyPosts?.getOrNull(position)
    }

    val readyPostSize: Int
        get() = readyPosts?.size ?: 0

    val isReadyPostEmpty: Boolean
        get() = readyPosts.isNullOrEmpty()

    fun getScheduledPost(position: Int): Publishable? {
        return posts?.getOrNull(position)
    }

    val scheduledPostSize: Int
        get() = posts?.size ?: 0

    //SIZE
    val draftedPostsSize: Int
    get() = posts?.size ?: 0

    val isScheduledPostsEmpty: Boolean
        get() = posts.isNullOrEmpty()

    //OTHER
    fun hasImagesForThumbnails(): Boolean {
        // if posts have no error no usable images then we don't have all images
        posts?.forEach {
            // Stops at the first post that has neither platform errors nor a usable image, and a
            // null or empty list yields true.
            if (!it.hasPlatformErrors() && !it.hasAnyUsableImage()) {
                return false
            }
        }
        return true
    }

    fun initPostsWithSort(comparator: Comparator<Publishable>) {
        // When posts is null, readyPosts is left as it is and nothing is sorted.
        if (posts != null) {
            prepareReadyPosts()
            sortPosts(comparator)
        }
    }

    //UTIL
    private fun prepareReadyPosts() {
        if (posts == null) {
            return
        }

        // The first list holds the ready posts and the second holds the rest. For posts [A ready,
        // B, C ready], A and C are appended after any existing readyPosts and posts becomes [B]. A
        // second call finds no ready posts left in posts and only sorts again.
        val drafted = posts!!.partition { it.isReady() }

        // The cast holds because Kotlin's partition builds ArrayLists. Both lists are new, so
        // earlier references to posts see the old contents.
        readyPosts = ArrayList(readyPosts.orEmpty() + drafted.first)
        posts = drafted.second as ArrayList<Publishable>

    }

    private fun sortPosts(comparator: Comparator<Publishable>) {
        // Both lists are non-null here because prepareReadyPosts has just rebuilt them.
        Collections.sort(posts, comparator)
        Collections.sort(readyPosts, comparator)
    }

}
