/*
 * Writes and rebuilds a BasicDisplayCombinedPosts through an Android Parcel using Parceler's
 * IdentityCollection, so an object reached twice is written once and later referred to by its key.
 * write puts a key, then the posts body, then the preview body, and read consumes them in that
 * same order, so the two must change together. CREATOR and writeToParcel each start from a new
 * IdentityCollection, so sharing is tracked only within one top-level write or read.
 */
package com.ralbelia.core.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.android.core.models.responses.BasicDisplayCombinedPosts
import com.ralbelia.android.core.models.responses.`PostsResponseBody$$Parcelable`

import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

open class `BasicDisplayCombinedPosts$$Parcelable`(posts: BasicDisplayCombinedPosts) : Parcelable, ParcelWrapper<BasicDisplayCombinedPosts> {
    private val basicDisplayCombinedPosts: BasicDisplayCombinedPosts
    companion object {
        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): BasicDisplayCombinedPosts? {
            var posts: BasicDisplayCombinedPosts? = null
            // The first int is either a key already seen in this parcel or the key of a new
            // instance whose two bodies follow.
            val key = parcel.readInt()
            // An instance with this key was already read from the parcel: reuse it
            if (context.containsKey(key)) {
                // A key that is reserved but not yet filled belongs to an instance still being
                // built, so it cannot be handed back.
                if (context.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                posts = context.get(key) as BasicDisplayCombinedPosts
            } else {
                // The instance can only be built after both bodies are read, because its
                // constructor needs them. Its reserved slot is therefore filled last, under both
                // the reserved id and the key read from the parcel.
                val id = context.reserve()
                val postsBody = `PostsResponseBody$$Parcelable`.read(parcel, context)
                val previewBody = `BasicDisplayPreviewInstagramResponseBody$$Parcelable`.read(parcel, context)
                // Constructing the object runs its init block, so sortPosts() runs again on every
                // read.
                posts = BasicDisplayCombinedPosts(postsBody, previewBody)
                context.put(id, posts)
                context.put(key, posts)
            }
            return posts
        }

        @JvmStatic
        fun write(posts: BasicDisplayCombinedPosts, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this context.
            val id = context.getKey(posts)
            // An instance written before is stored as a reference only
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The key written here is the first int that read consumes, ahead of the two body
                // records.
                parcel.writeInt(context.put(posts))
                `PostsResponseBody$$Parcelable`.write(posts.postsResponseBody, parcel, flags, context)
                `BasicDisplayPreviewInstagramResponseBody$$Parcelable`.write(posts.previewInstagramResponseBody, parcel, flags, context)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<`BasicDisplayCombinedPosts$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `BasicDisplayCombinedPosts$$Parcelable` {
                return `BasicDisplayCombinedPosts$$Parcelable`(read(parcel, IdentityCollection())!!)
            }

            override fun newArray(size: Int): Array<`BasicDisplayCombinedPosts$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(basicDisplayCombinedPosts, parcel, flags, IdentityCollection())
    }

    /**
     * No file descriptors are written, so the contents bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): BasicDisplayCombinedPosts {
        return basicDisplayCombinedPosts
    }

    init {
        basicDisplayCombinedPosts = posts
    }
}
