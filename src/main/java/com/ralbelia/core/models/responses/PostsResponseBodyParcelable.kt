/*
 * Lets a PostsResponseBody travel through an Android Parcel. write puts an int first, and only
 * when parcelWrapper.a returned -1 for the body does it follow with readyPosts and then posts,
 * each as its size and its items, or as -1 for a null list. read takes that same sequence in the
 * same order, so any change to one method must be made to the other as well. CREATOR rebuilds the
 * wrapper from a parcel, and getParcel returns the wrapped body.
 */
package com.ralbelia.core.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.core.presentables.Publishable
import com.ralbelia.core.presentables.`Publishable$$Parcelable`
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

/**
 * Parceler wrapper for [PostsResponseBody].
 */
class `PostsResponseBody$$Parcelable` constructor(private val postsResponseBody: PostsResponseBody?) : Parcelable, d_2<PostsResponseBody> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write creates a new a() and passes that same instance to every nested
        // Publishable write below.
        `PostsResponseBody$$Parcelable`.write(this.postsResponseBody, parcel, flags, a())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): PostsResponseBody? {
        return this.postsResponseBody
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<`PostsResponseBody$$Parcelable`> = object: Parcelable.Creator<`PostsResponseBody$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PostsResponseBody$$Parcelable` {
                val postsResponseBody: PostsResponseBody?
                postsResponseBody = `PostsResponseBody$$Parcelable`.read(parcel, a())
                // read assigns a non-null body in both of its branches, so the wrapper built here
                // holds whatever object read produced.
                return postsResponseBody.let { `PostsResponseBody$$Parcelable`(it) }
            }

            override fun newArray(size: Int): Array<`PostsResponseBody$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun read(parcel: Parcel, parcelWrapper: a): PostsResponseBody? {
            var postsresponsebody: PostsResponseBody? = null
            // This first int is the value write emitted, either the identity or the key, and it
            // decides between reusing an object and reading fields.
            val identity = parcel.readInt()
            if (parcelWrapper.a(identity)) {
                if (parcelWrapper.c(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // The object comes from parcelWrapper.b and no list data is read, which matches
                // write: in that case write emitted only the int.
                postsresponsebody = parcelWrapper.b(identity) as PostsResponseBody
            } else {
                val key = parcelWrapper.a()
                postsresponsebody = PostsResponseBody()
                // The new, still empty body is handed to parcelWrapper before its lists are read.
                // It is handed over again with identity once the lists are filled.
                parcelWrapper.a(key, postsresponsebody)
                var readyPosts1: MutableCollection<Publishable>?
                val readyPosts1_Size = parcel.readInt()
                // A negative size marks a null list, matching the -1 that write emits, and zero
                // gives an empty list. readyPosts must be read before posts because write emits
                // them in that order.
                if (readyPosts1_Size < 0) {
                    readyPosts1 = null
                } else {
                    readyPosts1 = java.util.ArrayList(readyPosts1_Size)
                    for (readyPosts1_i in 0..readyPosts1_Size - 1) {
                        readyPosts1.add(`Publishable$$Parcelable`.read(parcel, parcelWrapper))
                    }
                }
                postsresponsebody.readyPosts = readyPosts1 as java.util.ArrayList<Publishable>?
                var posts1: MutableCollection<Publishable>?
                val posts1_Size = parcel.readInt()
                if (posts1_Size < 0) {
                    posts1 = null
                } else {
                    posts1 = java.util.ArrayList(posts1_Size)
                    for (posts1_i in 0..posts1_Size - 1) {
                        posts1.add(`Publishable$$Parcelable`.read(parcel, parcelWrapper))
                    }
                }
                postsresponsebody.posts = posts1 as java.util.ArrayList<Publishable>?
                parcelWrapper.a(identity, postsresponsebody)
            }
            return postsresponsebody
        }

        @JvmStatic
        fun write(postsResponseBody: PostsResponseBody?, parcel: Parcel, flags: Int, parcelWrapper: a) {
            val identity = parcelWrapper.a(postsResponseBody)
            // Any value other than -1 means only this int goes into the parcel, which leads read
            // into its reuse branch.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val key = parcelWrapper.b(postsResponseBody)
                parcel.writeInt(key)
                // The !! throws NullPointerException if a null body reaches this branch.
                var readyPosts = postsResponseBody!!.readyPosts
                if (readyPosts == null) {
                    parcel.writeInt(-1)
                } else {
                    // Example: two ready posts write 2 and then both items; a null posts list then
                    // writes only -1.
                    parcel.writeInt(readyPosts.size)
                    for (publishable in readyPosts) {
                        `Publishable$$Parcelable`.write(publishable, parcel, flags, parcelWrapper)
                    }
                }
                var posts = postsResponseBody.posts
                if (posts == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(posts.size)
                    for (publishable in posts) {
                        `Publishable$$Parcelable`.write(publishable, parcel, flags, parcelWrapper)
                    }
                }
            }
        }
    }
}
