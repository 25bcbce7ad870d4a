/*
 * Writes and rebuilds a LegacyCombinedPosts through a Parcel as a key followed by its posts body
 * and then its PreviewInstagramResponseBody, read back in the same order. The same context object
 * is passed through every nested read and write, so one context spans the whole object graph of a
 * single top-level call. Changing the order in write without changing read breaks every parcel of
 * this type.
 */
package com.ralbelia.core.models.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

open class `LegacyCombinedPosts$$Parcelable`(posts: LegacyCombinedPosts) : Parcelable, d_2<LegacyCombinedPosts> {
    private val legacyCombinedPosts: LegacyCombinedPosts
    companion object {
        @JvmStatic
        fun read(parcel: Parcel, context: a): LegacyCombinedPosts? {
            var posts: LegacyCombinedPosts? = null
            // The key is read before anything else, matching the first int that write puts down.
            val key = parcel.readInt()
            // An instance with this key was already read from the parcel: reuse it
            if (context.a(key)) {
                if (context.c(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                posts = context.b(key) as LegacyCombinedPosts
            } else {
                // The new instance is built only after both bodies are read, because its
                // constructor needs them. It is then stored in the context twice, under id and
                // under key.
                val id = context.a()
                val postsBody = `PostsResponseBody$$Parcelable`.read(parcel, context)
                val previewBody = `PreviewInstagramResponseBody$$Parcelable`.read(parcel, context)
                // Constructing it runs init, so sortPosts() runs again on every read.
                posts = LegacyCombinedPosts(postsBody!!, previewBody!!)
                context.a(id, posts)
                context.a(key, posts)
            }
            return posts
        }

        @JvmStatic
        fun write(posts: LegacyCombinedPosts, parcel: Parcel, flags: Int, context: a) {
            // An id other than -1 takes the reference branch and writes only that int.
            val id = context.a(posts)
            // An instance written before is stored as a reference only
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The int written here is the first int that read consumes, before the two bodies.
                parcel.writeInt(context.b(posts))
                `PostsResponseBody$$Parcelable`.write(posts.postsResponseBody, parcel, flags, context)
                `PreviewInstagramResponseBody$$Parcelable`.write(posts.previewInstagramResponseBody, parcel, flags, context)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<`LegacyCombinedPosts$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LegacyCombinedPosts$$Parcelable` {
                // Each top-level parcel gets a new context, so instances are shared only inside
                // one parcel.
                return `LegacyCombinedPosts$$Parcelable`(read(parcel, a()!!)!!)
            }

            override fun newArray(size: Int): Array<`LegacyCombinedPosts$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing also starts from a new context, so an object appears in full the first time it
        // is met within this one call.
        write(legacyCombinedPosts, parcel, flags, a())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): LegacyCombinedPosts {
        return legacyCombinedPosts
    }

    init {
        legacyCombinedPosts = posts
    }
}
